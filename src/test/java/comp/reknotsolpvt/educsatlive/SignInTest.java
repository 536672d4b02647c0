package comp.reknotsolpvt.educsatlive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.android.volley.NetworkDispatcher;
import com.google.android.gms.auth.api.Auth;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignInTest extends ScreenTest {

    /**
     * setup() takes the activity through create, start and resume, so its buttons and fields can
     * be clicked at once; each test gets a fresh instance.
     */
    private LoginSocialActivity signIn() {
        return Robolectric.buildActivity(LoginSocialActivity.class).setup().get();
    }

    @Test
    public void guestSignInStoresTheNewUserAndOpensHome() throws Exception {
        LoginSocialActivity activity = signIn();
        activity.btnGuestSignin.performClick();
        // The preferences and the next started activity are checked only after the screen has
        // finished itself.
        runUntil(activity::isFinishing);

        String userId = prefs().getString("userId", "");
        assertTrue(service.user(userId) != null);
        assertTrue(prefs().getBoolean("isGuest", false));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleSignInRegistersTheChosenAccount() throws Exception {
        LoginSocialActivity activity = signIn();
        activity.btnGoogleSignin.performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Auth.SignInApi.ACTION_SIGN_IN, request.intent.getAction());

        Intent account = new Intent()
                .putExtra(Auth.SignInApi.EXTRA_DISPLAY_NAME, "Asha Rao")
                .putExtra(Auth.SignInApi.EXTRA_EMAIL, "asha@mail.example");
        // Delivers RESULT_OK for that same request intent, as the system would when the picker
        // returns.
        Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, account);
        runUntil(activity::isFinishing);

        String userId = prefs().getString("userId", "");
        assertEquals("Asha Rao", service.user(userId).get("username"));
        assertEquals("asha@mail.example", service.user(userId).get("emailid"));
        assertFalse(prefs().getBoolean("isGuest", true));
        // The device token must have been sent, and the firebaseid the service stored for this
        // user must equal the token kept locally.
        assertTrue(prefs().getBoolean("SENT-TOKEN", false));
        assertEquals(service.user(userId).get("firebaseid"), prefs().getString("token_number", ""));
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleSignInWithoutAnAccountToasts() {
        LoginSocialActivity activity = signIn();
        activity.btnGoogleSignin.performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // Null data gives a GoogleSignInResult with no account, so isSuccess is false and the
        // screen takes its failure branch.
        Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);

        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // Checked without running the looper: the failure is handled within the result callback,
        // and the screen stays open.
        assertFalse(activity.isFinishing());
        // getString returns its fallback here, so no user id was saved.
        assertEquals("", prefs().getString("userId", ""));
    }

    @Test
    public void signInFormChecksNameThenMobile() {
        LoginSocialActivity activity = signIn();
        // A one-letter name fails even with a valid ten-digit number, which shows that the name is
        // checked before the mobile number.
        activity.edtName.setText("A");
        activity.edtMobileNumber.setText("9876543210");
        activity.btnNext.performClick();
        assertEquals("Please enter correct name", ShadowToast.getTextOfLatestToast());

        activity.edtName.setText("Asha");
        // With a good name, the five-digit number now trips the mobile check.
        activity.edtMobileNumber.setText("98765");
        activity.btnNext.performClick();
        assertEquals("Please enter correct mobile number", ShadowToast.getTextOfLatestToast());
        // Neither failure may open the progress dialog, so validation finishes before any request
        // starts.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void validSignInFormPostsTheEnteredNameAndClosesItsDialog() throws Exception {
        LoginSocialActivity activity = signIn();
        // The list fills as request bodies reach the service, so runUntil can poll its size.
        List<JSONObject> sent = sentBodies();
        activity.edtName.setText("Asha");
        activity.edtMobileNumber.setText("9876543210");
        activity.btnNext.performClick();
        // The latest dialog straight after the click is the progress dialog the form shows while
        // it posts.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Both must hold: the dialog has closed after the reply, and exactly one body has reached
        // the service.
        runUntil(() -> !progress.isShowing() && sent.size() == 1);
        assertEquals("authreguser", sent.get(0).getString("method"));
        assertEquals("Asha", sent.get(0).getString("username"));
    }

    /**
     * Counts every live Volley NetworkDispatcher thread in the JVM, including any left over from
     * earlier tests, so callers compare a before and after difference.
     */
    private static int networkDispatchers() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof NetworkDispatcher) count++;
        }
        return count;
    }

    @Test
    public void signInRequestsShareOneQueue() throws Exception {
        // Taken before the screen opens, so only dispatchers started during this test count.
        int before = networkDispatchers();
        LoginSocialActivity activity = signIn();
        List<JSONObject> sent = sentBodies();
        activity.edtName.setText("Asha");
        activity.edtMobileNumber.setText("9876543210");
        activity.btnNext.performClick();
        // The form request must reach the service before the guest click, so two separate requests
        // are made.
        runUntil(() -> sent.size() == 1);
        // A second request through a shared queue adds no dispatchers, so the difference stays at
        // 4, where a queue per request would raise it to 8.
        activity.btnGuestSignin.performClick();
        runUntil(activity::isFinishing);
        // Volley's queue runs four network dispatchers; a queue per request would start four each time.
        assertTrue(networkDispatchers() - before <= 4);
    }
}
