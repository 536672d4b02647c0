/*
 * Gives each screen test a WebService of its own, started in startHost before Host.prepare and
 * stopped in stopHost after the test. Subclasses reach that service through the protected field
 * and drive the app with the static helpers. openStarted and tapWindowAt act as Android would.
 * silentService changes the static UrlConstant.authUrl. sentBodies listens on the app's request
 * queue.
 */
package comp.reknotsolpvt.educsatlive;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.Request;

import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import host.Host;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import webservice.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Runs each test against a fresh web-service stand-in, with the host prepared as on a device. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Set before every test and stopped after it; a test may stop it earlier to make the app's
     * requests fail.
     */
    protected WebService service;

    @Before
    public void startHost() {
        service = Host.startWebService();
        Host.prepare();
    }

    @After
    public void stopHost() {
        service.stop();
    }

    /**
     * Preferences of the application Robolectric builds for the current test, so values written by
     * the app are read back here.
     */
    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Callers pass conditions that may throw, such as view lookups; Host.runUntil decides how long
     * to wait.
     */
    protected static void runUntil(Callable<Boolean> condition) throws Exception {
        Host.runUntil(condition);
    }

    /** Points the app at a service that takes requests and never answers: they stay pending until it closes. */
    protected static ServerSocket silentService() throws IOException {
        // Port 0 lets the system pick a free port, and binding to loopback keeps it local.
        // Connections queue in the backlog of 50 but are never accepted, so a request hangs until
        // the caller closes the socket.
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Only the port changes between runs; the path is kept so the app builds the same request.
        UrlConstant.authUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/ws/csatauth.php";
        return socket;
    }

    /** The bodies of the requests that the app's request queue finishes from now on, as sent. */
    protected static List<JSONObject> sentBodies() {
        List<JSONObject> bodies = new ArrayList<>();
        // This request is never queued; it is built only to reach getRequestQueue, whose listener
        // then sees every request that finishes afterwards.
        new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST, "", "", null, null).getRequestQueue()
                .addRequestFinishedListener(request -> {
                    try {
                        // Each finished request's body is decoded as UTF-8 and parsed as a JSON
                        // object; a body that is not an object throws here.
                        bodies.add(new JSONObject(new String(request.getBody(), StandardCharsets.UTF_8)));
                    } catch (Exception e) {
                        // Any parse failure becomes an AssertionError.
                        throw new AssertionError(e);
                    }
                });
        // The list fills only as requests finish, so callers read it after waiting with runUntil.
        return bodies;
    }

    /** Opens the screen that the given activity started last, as Android would. */
    protected static <T extends Activity> T openStarted(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the queue, so a second call returns the next
        // start or null.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume with the started intent, so its extras reach the new
        // screen.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A finger's tap through the activity's window, at the middle of where the given view lies. */
    protected static void tapWindowAt(Activity activity, View place) {
        int[] at = new int[2];
        place.getLocationInWindow(at);
        // Centre of the view in window coordinates: a view at (100, 200) that is 80 wide and 40
        // high gives x 140 and y 220.
        float x = at[0] + place.getWidth() / 2f, y = at[1] + place.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and meta state 0, which makes a plain tap rather than a long
        // press.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs click handlers posted by the touch before the method
        // returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
