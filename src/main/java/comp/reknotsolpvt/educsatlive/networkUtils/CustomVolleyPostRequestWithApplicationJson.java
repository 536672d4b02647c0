package comp.reknotsolpvt.educsatlive.networkUtils;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley Request to handle JSON posts and get the response
 *
 */
public class CustomVolleyPostRequestWithApplicationJson extends StringRequest {

    private static final String TAG = CustomVolleyPostRequestWithApplicationJson.class.getSimpleName();
    private static RequestQueue requestQueue;
    private String url;


    private String body;


    /**
     * Ctor
     *
     * @param method        - Request method
     * @param url           - URL
     * @param body          - POST body
     * @param listener      - Response listener
     * @param errorListener - Error listener
     */
    public CustomVolleyPostRequestWithApplicationJson(int method, final String url, final String body, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // body and url are kept for getBody, which Volley calls when sending the request, not at
        // construction.
        super(method, url, listener, errorListener);
        this.body = body;
        this.url = url;
    }


    /**
     * This map replaces any base-class headers, so only Content-Type is sent from here.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        return headers;
    }


    /**
     * Returns the POST body encoded as UTF-8
     *
     * @return - body
     */
    @Override
    public byte[] getBody() {
        // Starts as an empty array, so an encoding failure sends an empty body rather than null.
        byte[] body = new byte[0];
        try {
            String bodyString = addDeviceInfo(this.body, this.url);
            body = bodyString.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        return body;
    }


    /**
     * @return - requestQueue
     */
    public RequestQueue getRequestQueue() {
        // lazy initialize the request queue, the queue instance will be
        // created when it is accessed for the first time
        if (requestQueue == null) {
            // One queue serves every request of the app and uses NoCache, so no responses are
            // cached. start() launches its dispatcher threads at once.
            HurlStack stack = createHurlStack();
            BasicNetwork network = new BasicNetwork(stack);
            requestQueue = new RequestQueue(new NoCache(), network);
            requestQueue.start();
        }

        return requestQueue;
    }


    /**
     * Add request to a queue
     *
     * @param req - request object
     * @param tag - request tag
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to the class simple name, so cancelAll with that name
        // also reaches untagged requests.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }


    /**
     * Only https URLs get the custom socket factory and hostname verifier. All other protocols use
     * the plain HurlStack connection.
     */
    public static HurlStack createHurlStack() {
        return new HurlStack() {
            protected HttpURLConnection createConnection(URL url) throws IOException {
                if ("https".equals(url.getProtocol())) {
                    // This sets the process-wide default, so every later HttpsURLConnection in the
                    // app uses this factory, not just this one.
                    HttpsURLConnection.setDefaultSSLSocketFactory(createSslSocketFactory());
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) super.createConnection(url);
                    try {
                        httpsURLConnection.setHostnameVerifier(createHostnameVerifier());
                    } catch (Exception e) {
                    }

                    return httpsURLConnection;
                } else if ("http".equals(url.getProtocol())) {
                    return super.createConnection(url);
                } else {
                    return super.createConnection(url);
                }
            }
        };
    }


    public static SSLSocketFactory createSslSocketFactory() {
        SSLContext sslContext = null;

        try {
            sslContext = SSLContext.getInstance("SSL");
            // default trust managers, so server certificates are validated
            sslContext.init(null, null, new SecureRandom());
        } catch (KeyManagementException e) {
        } catch (NoSuchAlgorithmException e) {
        }

        return sslContext.getSocketFactory();
    }


    /**
     * Returns the platform default verifier, so hostnames are checked as they would be on a plain
     * HttpsURLConnection.
     */
    public static HostnameVerifier createHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }


    // Adds device fields to the body; a body that is not a JSON object is returned unchanged.
    private String addDeviceInfo(String preFilledRequestBody, String url) {

        final String ANDROID = "Android";
        final String osVersion = "1.0.1";

        if (!TextUtils.isEmpty(preFilledRequestBody)) {

            JSONObject jsonObject = null;

            try {
                jsonObject = new JSONObject(preFilledRequestBody);
                jsonObject.put("osVersion", osVersion);
                jsonObject.put("osType", ANDROID);
                jsonObject.put("deviceID", "45");
                return jsonObject.toString();
            } catch (JSONException e) {
            }

            return preFilledRequestBody;
        } else {
            return preFilledRequestBody;
        }
    }


    /**
     * Matches the Content-Type header set in getHeaders. Volley uses this value as the body type
     * when writing the request.
     */
    @Override
    public String getBodyContentType() {
        return "application/json";
    }
}
