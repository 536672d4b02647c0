package comp.reknotsolpvt.educsatlive.constants;

/**
 * authUrl is built from baseUrl once, when the class loads, so a later change to baseUrl does not
 * reach it.
 */
public class UrlConstant {

    /*this is base url*/
    public static String baseUrl = "http://backend.example/";

    /*this is param for method*/
    public static String registerUserMethod = "registerUser";
    /*web service endpoint*/
    public static String authUrl = baseUrl + "ws/csatauth.php";


}
