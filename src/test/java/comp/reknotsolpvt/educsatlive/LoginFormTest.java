/*
 * Tests LoginActivity's form. A valid entry posts an "authenticate" request with the trimmed name,
 * sends the mobile as "pwd" and closes the progress dialog. Invalid entries give a toast, checking
 * the name before the mobile, and open no dialog. The activity is also a Runnable, started on its
 * own thread in onCreate, and its logo animation must be set on the main thread. login() waits for
 * that animation, so the thread's work is done before a test continues.
 */
package comp.reknotsolpvt.educsatlive;

import android.app.Dialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginFormTest extends ScreenTest {

    private LoginActivity login() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // run(), on its own thread, has the logo animated on the main thread.
        runUntil(() -> activity.logo.getAnimation() != null);
        return activity;
    }

    @Test
    public void validLoginFormPostsTheEnteredNameAndNumberAndClosesItsDialog() throws Exception {
        LoginActivity activity = login();
        // Taken before the click, so its size counts only this form's posts.
        List<JSONObject> sent = sentBodies();
        activity.edtName.setText(" Asha ");
        activity.edtMobileNumber.setText("9876543210");
        // The progress dialog appears at once, before any reply.
        activity.btnNext.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Both conditions are needed: the dialog closes when the reply comes, and exactly one body
        // must have been posted by then.
        runUntil(() -> !progress.isShowing() && sent.size() == 1);
        assertEquals("authenticate", sent.get(0).getString("method"));
        assertEquals("Asha", sent.get(0).getString("name"));
        // The mobile number goes out as the "pwd" field.
        assertEquals("9876543210", sent.get(0).getString("pwd"));
    }

    @Test
    public void theLogoIsAnimatedFromTheMainThread() throws Exception {
        LoginActivity activity = login();
        activity.logo.clearAnimation();
        // The thread that onCreate starts leaves the logo to the main thread.
        Thread worker = new Thread(activity);
        worker.start();
        // Even when interrupted straight after start, the thread still leaves the animation to the
        // main thread.
        worker.interrupt();
        worker.join();
        // The animation is still null after join, so run() did not set it on its own thread; it
        // appears only once the main looper runs.
        assertNull(activity.logo.getAnimation());
        runUntil(() -> activity.logo.getAnimation() != null);
    }

    @Test
    public void loginFormChecksTrimmedNameThenMobile() throws Exception {
        LoginActivity activity = login();
        // "  A " trims to a single character, which is rejected as a name.
        activity.edtName.setText("  A ");
        activity.edtMobileNumber.setText("9876543210");
        activity.btnNext.performClick();
        assertEquals("Please enter correct name", ShadowToast.getTextOfLatestToast());

        activity.edtName.setText("Asha");
        // " 98765 " trims to five digits and is rejected.
        activity.edtMobileNumber.setText(" 98765 ");
        activity.btnNext.performClick();
        assertEquals("Please enter correct mobile number", ShadowToast.getTextOfLatestToast());
        // A failed check opens no dialog at all, so no request started.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
