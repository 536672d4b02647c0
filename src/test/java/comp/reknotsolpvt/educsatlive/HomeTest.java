/*
 * Covers the home screen as reached after a guest sign-in. That includes the title, the
 * self-advancing slides with their dots, and tiles, drawer rows and the notification icon that
 * start sections with a "fromNotes" extra. It also covers back with an open drawer, one-time
 * Firebase token registration, the profile dialog and the forced-update prompt. home() is the
 * shared entry point and returns only once the token send has ended. Remote-config values come
 * from a file named in a system property. The @After method empties that file and fetches again,
 * so the values a test set do not carry into the next test.
 */
package comp.reknotsolpvt.educsatlive;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends ScreenTest {

    /**
     * Key of the system property that holds the path of the values file. resetRemoteConfig treats
     * its presence as the sign that a test changed the values.
     */
    private static final String REMOTE_CONFIG = "firebase.remoteconfig.file";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The app starts again with these remote-config values at hand; the fetch activates them. */
    private void startAppWithRemoteConfig(String values) throws Exception {
        // The file sits in the rule's temporary folder, which is removed after the test. It holds
        // key=value lines separated by \n, as the update tests pass them.
        File file = folder.newFile();
        Files.write(file.toPath(), values.getBytes(StandardCharsets.ISO_8859_1));
        System.setProperty(REMOTE_CONFIG, file.getPath());
        // Running the application's onCreate again repeats start-up, so the fetch picks up the
        // file just written.
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** FirebaseRemoteConfig outlives the test: fetching no values puts the defaults back in force. */
    @After
    public void resetRemoteConfig() throws Exception {
        // Runs only after a test called startAppWithRemoteConfig; other tests leave the config
        // alone.
        if (System.getProperty(REMOTE_CONFIG) != null) {
            // The file is emptied while the property still points at it, so the fetch sees no
            // values. Clearing the property first would leave the fetch without this file.
            Files.write(Paths.get(System.getProperty(REMOTE_CONFIG)), new byte[0]);
            FirebaseRemoteConfig.getInstance().fetch(0);
            FirebaseRemoteConfig.getInstance().activateFetched();
            System.clearProperty(REMOTE_CONFIG);
        }
    }

    /**
     * Returns the first AlertDialog still showing among every dialog shown so far, or null if
     * there is none. Closed or other dialogs, such as progress dialogs, are skipped.
     */
    private static AlertDialog updatePrompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) return (AlertDialog) dialog;
        }
        return null;
    }

    /** Signs in as a guest and opens the home screen that sign-in starts, once its token is sent. */
    private MainActivity home() throws Exception {
        // Signs in through the real sign-in screen as a guest, so prefs hold the guest's user id,
        // just as after a first start.
        LoginSocialActivity login = Robolectric.buildActivity(LoginSocialActivity.class).setup().get();
        login.btnGuestSignin.performClick();
        // Sign-in finishes its screen once it has started home, so home can only be opened after
        // that.
        runUntil(login::isFinishing);
        MainActivity home = openStarted(login, MainActivity.class);
        // Waiting for SENT-TOKEN lets the token request end before the test acts, so its dialog
        // and toasts don't mix with what the test checks.
        runUntil(() -> prefs().getBoolean("SENT-TOKEN", false));
        return home;
    }

    private static void assertDotsFollow(ViewGroup dots, int page) {
        // There are four dots, one for each slide. The dot at the current page carries colorAccent
        // and all the others carry colorPrimary, each as an SRC_ATOP filter.
        for (int i = 0; i < 4; i++) {
            int colour = i == page ? R.color.colorAccent : R.color.colorPrimary;
            assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(dots.getContext(), colour), PorterDuff.Mode.SRC_ATOP),
                    ((ImageView) dots.getChildAt(i)).getColorFilter());
        }
    }

    @Test
    public void homeShowsTitleAndSlidesWithDotsThatFollowThePage() throws Exception {
        MainActivity home = home();
        assertEquals("CSAT Ravi", home.txt_common_toolbar.getText().toString());
        ViewPager pager = home.findViewById(R.id.viewPager);
        ViewGroup dots = home.findViewById(R.id.layout_circles);
        assertEquals(4, dots.getChildCount());
        assertEquals(0, pager.getCurrentItem());
        assertNull(updatePrompt());
        assertDotsFollow(dots, 0);

        Map<String, ImageView> slides = new HashMap<>();
        // Every 2 seconds of looper time moves the pager one page on, and it wraps from 3 back to
        // 0. Over the four steps every slide is at some point a child of the pager.
        for (int page : new int[]{1, 2, 3, 0}) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(page, pager.getCurrentItem());
            assertDotsFollow(dots, page);
            // The pager keeps only some pages as children at a time. Image views are therefore
            // collected by caption on each step until all four have been seen.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View slide = pager.getChildAt(i);
                slides.put(((TextView) slide.findViewById(R.id.tv_tab_indicator)).getText().toString(),
                        slide.findViewById(R.id.img_dashboard_pager));
            }
        }
        String[] captions = {"CSAT redefined", "sparkling sessions", "smart learning", "result oriented"};
        int[] images = {R.drawable.slcpsd, R.drawable.sdnew, R.drawable.csatgbatch, R.drawable.csatoclass};
        // Picasso hands its results over in batches on a delay of the looper's clock.
        runUntil(() -> {
            // Each round advances the looper clock by 100 ms so Picasso's batched deliveries reach
            // the views. The wait ends once all four hold a PicassoDrawable.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (String caption : captions) {
                if (!slides.get(caption).getDrawable().getClass().getSimpleName().equals("PicassoDrawable")) return false;
            }
            return true;
        });
        for (int i = 0; i < 4; i++) {
            // The cast relies on the delivered drawable being a BitmapDrawable. Captions and
            // images match by index, so "smart learning" must show R.drawable.csatgbatch.
            BitmapDrawable image = (BitmapDrawable) slides.get(captions[i]).getDrawable();
            assertEquals(images[i], Shadows.shadowOf(image.getBitmap()).getCreatedFromResId());
        }
    }

    @Test
    public void tilesAndDrawerRowsOpenTheirSections() throws Exception {
        MainActivity home = home();
        View tiles = home.getSupportFragmentManager().findFragmentById(R.id.framelayout_main).getView();
        View drawer = home.findViewById(R.id.nav_view);
        // Each row gives the view to search, the id to click, the screen class that must start,
        // and the "fromNotes" extra expected, null where none is sent. The notification icon sits
        // in the toolbar, so it is found from the window's decor view.
        Object[][] targets = {
                {tiles, R.id.ll_video_lecture, VideoLectureActivity.class, null},
                {tiles, R.id.ll_questionbank, QuestionActivity.class, null},
                {tiles, R.id.ll_sendquery, SendQueryActivity.class, null},
                {tiles, R.id.ll_notes, QuestionActivity.class, "notes"},
                {tiles, R.id.ll_batch, QuestionActivity.class, "batches"},
                {tiles, R.id.ll_about_academy, QuestionActivity.class, "aboutus"},
                {tiles, R.id.ll_mock, QuestionActivity.class, "mock"},
                {tiles, R.id.ll_braintrain, QuestionActivity.class, "braintrain"},
                {tiles, R.id.ll_publication, QuestionActivity.class, "publication"},
                {drawer, R.id.ll_questionbank, QuestionActivity.class, null},
                {drawer, R.id.ll_notes, QuestionActivity.class, "notes"},
                {drawer, R.id.ll_mocktest, QuestionActivity.class, "mock"},
                {drawer, R.id.ll_braintrain, QuestionActivity.class, "braintrain"},
                {drawer, R.id.ll_batch, QuestionActivity.class, "batches"},
                {drawer, R.id.ll_video_lecture, VideoLectureActivity.class, null},
                {drawer, R.id.ll_sendquery, SendQueryActivity.class, null},
                {drawer, R.id.ll_about_academy, QuestionActivity.class, "aboutus"},
                {home.getWindow().getDecorView(), R.id.img_notification, QuestionActivity.class, "notification"},
        };
        for (Object[] target : targets) {
            // performClick returns true only when a click listener ran, so a row with no listener
            // fails here rather than at the intent check.
            assertTrue(((View) target[0]).findViewById((int) target[1]).performClick());
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent.
            Intent started = Shadows.shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) target[2]).getName(), started.getComponent().getClassName());
            assertEquals(target[3], started.getStringExtra("fromNotes"));
        }
    }

    @Test
    public void backClosesAnOpenDrawerFirst() throws Exception {
        MainActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opening without animation makes the drawer fully open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The first back only closes the drawer; the screen must stay open.
        home.onBackPressed();
        // The slide runs on the looper's clock; Robolectric draws no frames, so its draw pass is done here.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // computeScroll is the step of the settle animation that a draw pass would normally run;
        // without it the drawer stays reported as open.
        drawer.computeScroll();
        ShadowLooper.idleMainLooper();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        // With the drawer closed, back now finishes the screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void firstStartRegistersTheTokenOnce() throws Exception {
        home();
        String userId = prefs().getString("userId", "");
        String token = FirebaseInstanceId.getInstance().getToken();
        // The service's record for this user holds the same Firebase token the app got, and prefs
        // keep a copy under token_number.
        assertEquals(token, service.user(userId).get("firebaseid"));
        assertTrue(prefs().getBoolean("SENT-TOKEN", false));
        assertEquals(token, prefs().getString("token_number", ""));

        // A stored "token" is what a new send would carry; SENT-TOKEN keeps it from going out.
        prefs().edit().putString("token", "another-token").commit();
        // After reset, a null latest dialog means the new screen showed no dialog at all, so no
        // token send started.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        // The service still holds the first token, so "another-token" was never sent.
        assertEquals(token, service.user(userId).get("firebaseid"));
    }

    @Test
    public void turningHomeWhileTheTokenIsBeingSentClosesItsDialog() throws Exception {
        // silentService() stays open for the whole block, so the token send cannot finish while
        // the checks run.
        try (ServerSocket silent = silentService()) {
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            Dialog progress = ShadowDialog.getLatestDialog();
            // The progress dialog is still up, which shows the send has not ended.
            assertTrue(progress.isShowing());
            home.recreate();
            // Recreating the screen destroys the old instance, and its pending progress dialog
            // must be dismissed with it.
            assertFalse(progress.isShowing());
        }
    }

    private Dialog openProfile(MainActivity home) {
        // llSetting opens the profile dialog, which is then the latest dialog shown.
        home.llSetting.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void fill(Dialog profile, String name, String mobile, String email) {
        ((TextView) profile.findViewById(R.id.edt_name)).setText(name);
        ((TextView) profile.findViewById(R.id.edt_mobile_number)).setText(mobile);
        ((TextView) profile.findViewById(R.id.edt_email)).setText(email);
        // Every call ends with tv_next, so each fill is a submit attempt.
        profile.findViewById(R.id.tv_next).performClick();
    }

    @Test
    public void profileDialogSavesAndSendsTheProfile() throws Exception {
        MainActivity home = home();
        Dialog profile = openProfile(home);
        // " Asha Rao " is saved and sent trimmed, as "Asha Rao".
        fill(profile, " Asha Rao ", "9876543210", "asha@mail.example");
        // The dialog closes and prefs are written before the service replies; the toast below
        // arrives later.
        assertFalse(profile.isShowing());
        assertEquals("Asha Rao", prefs().getString("userName", ""));
        assertEquals("9876543210", prefs().getString("userMobile", ""));
        assertEquals("asha@mail.example", prefs().getString("userEmail", ""));
        runUntil(() -> "Profile updated successfuly".equals(ShadowToast.getTextOfLatestToast()));
        // isGuest is cleared only after the service has taken the profile, so it is checked after
        // the success toast.
        assertFalse(prefs().getBoolean("isGuest", true));
        Map<String, String> user = service.user(prefs().getString("userId", ""));
        assertEquals("Asha Rao", user.get("username"));
        assertEquals("9876543210", user.get("contactno"));
        assertEquals("asha@mail.example", user.get("emailid"));

        // Opening the dialog again fills it from the saved prefs.
        Dialog again = openProfile(home);
        assertEquals("Asha Rao", ((TextView) again.findViewById(R.id.edt_name)).getText().toString());
        assertEquals("9876543210", ((TextView) again.findViewById(R.id.edt_mobile_number)).getText().toString());
        assertEquals("asha@mail.example", ((TextView) again.findViewById(R.id.edt_email)).getText().toString());
    }

    @Test
    public void profileDialogChecksNameThenMobileThenEmail() throws Exception {
        Dialog profile = openProfile(home());
        // Name is checked first, and spaces alone count as no name. The short mobile and empty
        // email are reached only once the name passes.
        fill(profile, "  ", "98765", "");
        assertEquals("Please enter Name", ShadowToast.getTextOfLatestToast());
        fill(profile, "Asha", "98765", "");
        assertEquals("Please enter Mobile Number", ShadowToast.getTextOfLatestToast());
        // An email of a single space is rejected as empty.
        fill(profile, "Asha", "9876543210", " ");
        assertEquals("Please enter Email ID", ShadowToast.getTextOfLatestToast());
        assertTrue(profile.isShowing());
        // Failed checks save nothing, and the user stays a guest as home() left them.
        assertEquals("", prefs().getString("userName", ""));
        assertTrue(prefs().getBoolean("isGuest", false));
    }

    @Test
    public void anUnknownUserIsToldToTryAgainAndItsTokenStaysUnsent() throws Exception {
        // No sign-in happens here; "999" is placed in prefs directly and is a user the service
        // does not know.
        prefs().edit().putString("userId", "999").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The token send ends, closing its dialog, but SENT-TOKEN stays unset, so it would be
        // tried again on a later start.
        runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(prefs().getBoolean("SENT-TOKEN", false));

        fill(openProfile(home), "Asha", "9876543210", "asha@mail.example");
        // A profile send for the unknown user brings the "Please try again" toast.
        runUntil(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anUpdateRequiredForAnotherVersionAsksToUpdate() throws Exception {
        // An update is required and the current version is 2.0.0, with a store address to open.
        startAppWithRemoteConfig("force_update_required=true\nforce_update_current_version=2.0.0\n"
                + "force_update_store_url=https://store.example/educsat\n");
        MainActivity home = home();
        AlertDialog prompt = updatePrompt();
        assertEquals("New version available", ((TextView) prompt.findViewById(R.id.alertTitle)).getText().toString());
        // The prompt cannot be dismissed with back or an outside tap.
        assertFalse(Shadows.shadowOf(prompt).isCancelable());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the button run before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent store = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the store address from remote config in a viewing intent.
        assertEquals("https://store.example/educsat", store.getDataString());
    }

    @Test
    public void noUpdatePromptWhenThisVersionIsCurrent() throws Exception {
        // The same required flag but current version 1.0.0, taken here as this build's version,
        // shows no prompt.
        startAppWithRemoteConfig("force_update_required=true\nforce_update_current_version=1.0.0\n");
        home();
        assertNull(updatePrompt());
    }
}
