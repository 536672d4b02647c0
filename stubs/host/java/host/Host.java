/*
 * Stand-in for the parts of the Android host that Robolectric does not do by itself: it creates
 * the manifest's content providers (Picasso's), lets the framework run view animations as a device
 * does (from any thread), points the app at the web-service stand-in, and runs the main looper
 * until a screen has what it waits for.
 */
package host;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import comp.reknotsolpvt.educsatlive.constants.UrlConstant;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowView;

import java.util.concurrent.Callable;

import webservice.WebService;

public final class Host {

    private Host() {
    }

    /** Starts the web-service stand-in on a free loopback port and points the app at it. */
    public static WebService startWebService() {
        WebService service = WebService.start(0);
        UrlConstant.baseUrl = service.baseUrl();
        UrlConstant.authUrl = service.authUrl();
        return service;
    }

    /** What Android does and Robolectric doesn't: the manifest's providers, real view animations. */
    public static void prepare() {
        Robolectric.setupContentProvider(PicassoProvider.class,
                "comp.reknotsolpvt.educsatlive.com.squareup.picasso");
        ShadowView.setUseRealViewAnimations(true);
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the screen did not get there in time");
            }
            Thread.sleep(20);
        }
    }
}
