/*
 * Video entry of three strings, title, url and tnurl, with read-only getters; absent keys give
 * null.
 */
package comp.reknotsolpvt.educsatlive.model;

/**
 * Plain holder. Gson fills the fields by matching JSON keys to these names.
 */
public class VideoList {
    String title;
    String url;
    String tnurl;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getTnurl() {
        return tnurl;
    }
}
