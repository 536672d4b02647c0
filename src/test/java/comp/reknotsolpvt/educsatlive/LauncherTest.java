/*
 * Starts whatever activity the package's launcher intent names, as the system launcher would, and
 * checks that it is the sign-in screen. It also checks that the screen has its name and mobile
 * fields, its Google and guest buttons, and that the application object is an AppContext.
 */
package comp.reknotsolpvt.educsatlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensTheSignInScreen() throws Exception {
        Host.prepare();
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof AppContext);
        // The launcher intent comes from the manifest's launcher entry, so changing that entry
        // changes the screen this test starts.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is looked up from the intent's component, so the test follows the manifest
        // rather than naming a screen itself.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        assertTrue(activity instanceof LoginSocialActivity);
        assertNotNull(activity.findViewById(R.id.edt_name));
        assertNotNull(activity.findViewById(R.id.edt_mobile_number));
        assertNotNull(activity.findViewById(R.id.btn_google_signin));
        assertNotNull(activity.findViewById(R.id.btn_guest_signin));
        // AppContext.getAppContext must return the same application object that Robolectric
        // created.
        assertEquals(context, AppContext.getAppContext());
    }
}
