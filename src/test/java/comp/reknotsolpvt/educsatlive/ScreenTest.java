package comp.reknotsolpvt.educsatlive;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.concurrent.Callable;

import webservice.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Runs each test against a fresh web-service stand-in, with the host prepared as on a device. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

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

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    protected static void runUntil(Callable<Boolean> condition) throws Exception {
        Host.runUntil(condition);
    }

    /** Opens the screen that the given activity started last, as Android would. */
    protected static <T extends Activity> T openStarted(Activity from, Class<T> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
