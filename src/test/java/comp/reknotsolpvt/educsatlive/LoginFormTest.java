package comp.reknotsolpvt.educsatlive;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginFormTest extends ScreenTest {

    private LoginActivity login() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // run() animates the logo from its own thread; a failure there would end the JVM.
        runUntil(() -> activity.logo.getAnimation() != null);
        return activity;
    }

    @Test
    public void validLoginFormPostsAndClosesItsDialog() throws Exception {
        LoginActivity activity = login();
        activity.edtName.setText("Asha");
        activity.edtMobileNumber.setText("9876543210");
        activity.btnNext.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        runUntil(() -> !progress.isShowing());
    }

    @Test
    public void loginFormChecksTrimmedNameThenMobile() throws Exception {
        LoginActivity activity = login();
        activity.edtName.setText("  A ");
        activity.edtMobileNumber.setText("9876543210");
        activity.btnNext.performClick();
        assertEquals("Please enter correct name", ShadowToast.getTextOfLatestToast());

        activity.edtName.setText("Asha");
        activity.edtMobileNumber.setText(" 98765 ");
        activity.btnNext.performClick();
        assertEquals("Please enter correct mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
