/*
 * Checks each section reached from the home screen: question bank, notes, batches with their call
 * permissions, about, publication and notifications. A test starts MainActivity through fromHome,
 * taps a tile or the bell, and opens the QuestionActivity it starts. It then waits with row and
 * runUntil for lists that the test's web service fills. Texts, drawable resource ids and started
 * intents are compared with fixed values. Notification tests write rows through
 * NotificationDataSource before opening the list, and the permission tests feed results back
 * through answer.
 */
package comp.reknotsolpvt.educsatlive;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import comp.reknotsolpvt.educsatlive.database.NotificationDataSource;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SectionsTest extends ScreenTest {

    /**
     * The four permissions the call button asks for, in the order the request must list them;
     * answer sends one result per entry in this same order.
     */
    private static final String[] CALL_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE};
    /** What Android starts to ask the user for permissions. */
    private static final String ASK = "android.content.pm.action.REQUEST_PERMISSIONS";

    /** Taps a dashboard tile (or the home toolbar's bell) and opens the section it starts. */
    private QuestionActivity fromHome(int tile) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Dashboard tiles sit in the fragment in framelayout_main, while the bell sits in the home
        // toolbar. When the fragment lookup returns null, the activity lookup is used instead.
        View view = home.getSupportFragmentManager().findFragmentById(R.id.framelayout_main).getView().findViewById(tile);
        (view != null ? view : home.findViewById(tile)).performClick();
        return openStarted(home, QuestionActivity.class);
    }

    /**
     * Robolectric runs no layout pass by itself, so the list is measured and laid out at 1080 by
     * 1920 on each try. This repeats until a holder exists for the position, which also waits for
     * data from the service. Rows below that height appear only after scrollToPosition.
     */
    private static View row(Activity a, int listId, int position) throws Exception {
        RecyclerView list = a.findViewById(listId);
        runUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // Looked up again because the wait returns only a Boolean.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Compares backgrounds by the resource id they were created from, so tests can assert
     * R.drawable values.
     */
    private static int paint(Activity a, int tab) {
        return Shadows.shadowOf(a.findViewById(tab).getBackground()).getCreatedFromResId();
    }

    private static int icon(View row) {
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.img_desc)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Positions count from 0. The same QuestionActivity is returned because a chapter's questions
     * open inside it rather than in a new screen.
     */
    private QuestionActivity openChapter(int position) throws Exception {
        QuestionActivity bank = fromHome(R.id.ll_questionbank);
        row(bank, R.id.recylv_subject, position).findViewById(R.id.tv_sub_desc).performClick();
        return bank;
    }

    @Test
    public void questionBankListsChaptersAndMarksAnswers() throws Exception {
        QuestionActivity bank = fromHome(R.id.ll_questionbank);
        assertEquals("CSAT Question Bank", text(bank, R.id.txt_common_toolbar));
        View percentage = row(bank, R.id.recylv_subject, 1);
        assertEquals("Percentage", text(percentage, R.id.tv_sub_desc));
        assertEquals(R.drawable.mrlogo, icon(percentage));
        row(bank, R.id.recylv_subject, 0).findViewById(R.id.tv_sub_desc).performClick();
        // The question counter changes only once the chapter's questions have arrived, so it
        // serves as the load signal.
        runUntil(() -> text(bank, R.id.tv_qno).equals("QNo. 1/3"));
        assertEquals("Topic: Number System", text(bank, R.id.tv_test_name));
        assertEquals("Q.1) What is the smallest prime number?", text(bank, R.id.tv_question));

        // Option a is wrong here: it is painted wrong, the right answer c is painted right, and
        // the untouched b stays plain.
        bank.findViewById(R.id.tab_a).performClick();
        assertEquals(R.drawable.button_background_wrong, paint(bank, R.id.tab_a));
        assertEquals(R.drawable.button_background_right, paint(bank, R.id.tab_c));
        assertEquals(R.drawable.button_background, paint(bank, R.id.tab_b));
        assertEquals("Q Attempted 1/3", text(bank, R.id.tv_attempt));
        // No correct answers yet, so the correct counter is empty rather than showing zero.
        assertEquals("", text(bank, R.id.tv_correct));

        // Option a is the right answer on the second question, so both counters rise.
        bank.findViewById(R.id.btn_next).performClick();
        bank.findViewById(R.id.tab_a).performClick();
        assertEquals(R.drawable.button_background_right, paint(bank, R.id.tab_a));
        assertEquals("Q Attempted 2/3", text(bank, R.id.tv_attempt));
        assertEquals("Correct 1", text(bank, R.id.tv_correct));
    }

    @Test
    public void questionsStopAtTheEndsAndAnsweredOnesStayLocked() throws Exception {
        QuestionActivity bank = openChapter(1);
        runUntil(() -> text(bank, R.id.tv_qno).equals("QNo. 1/2"));
        // Previous on the first question leaves the counter unchanged.
        bank.findViewById(R.id.btn_prev).performClick();
        assertEquals("QNo. 1/2", text(bank, R.id.tv_qno));
        bank.findViewById(R.id.tab_b).performClick();
        // Once answered, a question's options stop taking clicks.
        assertFalse(bank.findViewById(R.id.tab_a).isClickable());

        // Moving on restores clickable options and plain paints for the unanswered question.
        bank.findViewById(R.id.btn_next).performClick();
        assertTrue(bank.findViewById(R.id.tab_a).isClickable());
        assertEquals(R.drawable.button_background, paint(bank, R.id.tab_b));
        // Next on the last question stays on 2 of 2.
        bank.findViewById(R.id.btn_next).performClick();
        assertEquals("Q No. 2/2", text(bank, R.id.tv_qno));
        assertEquals("Q.2) A price rises from 80 to 100. The rise is", text(bank, R.id.tv_question));

        // Going back restores the earlier answer's paints and keeps all four options locked, and
        // the attempted count still shows one.
        bank.findViewById(R.id.btn_prev).performClick();
        assertEquals("Q No. 1/2", text(bank, R.id.tv_qno));
        assertEquals(R.drawable.button_background_wrong, paint(bank, R.id.tab_b));
        assertEquals(R.drawable.button_background_right, paint(bank, R.id.tab_c));
        for (int tab : new int[]{R.id.tab_a, R.id.tab_b, R.id.tab_c, R.id.tab_d})
            assertFalse(bank.findViewById(tab).isClickable());
        assertEquals("Q Attempted 1/2", text(bank, R.id.tv_attempt));
    }

    @Test
    public void chapterWithoutQuestionsOrAnswerShowsNoData() throws Exception {
        // Chapter 2 yields no questions. The card may not exist until the layout changes, so the
        // wait checks for null before checking visibility.
        QuestionActivity bank = openChapter(2);
        Callable<Boolean> noData = () -> bank.findViewById(R.id.crd) != null
                && bank.findViewById(R.id.crd).getVisibility() == View.GONE;
        runUntil(noData);
        assertEquals(View.VISIBLE, bank.findViewById(R.id.tv_no_data).getVisibility());

        // Back returns to the chapter list inside the same activity.
        bank.onBackPressed();
        View first = row(bank, R.id.recylv_subject, 0);
        // Ensures no earlier toast could satisfy the later toast check.
        assertNull(ShadowToast.getTextOfLatestToast());
        // With the service stopped, the chapter request fails, which must show the no-data state
        // and the internet_conn toast.
        service.stop();
        first.findViewById(R.id.tv_sub_desc).performClick();
        runUntil(noData);
        assertEquals(View.VISIBLE, bank.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(bank.getString(R.string.internet_conn), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChapterKeepsItsDialogUntilItsQuestionsCome() throws Exception {
        QuestionActivity bank = fromHome(R.id.ll_questionbank);
        View chapter = row(bank, R.id.recylv_subject, 0);
        // The socket is closed when the block ends, releasing the hanging request. Until then the
        // progress dialog must stay showing, even after the question layout exists.
        try (ServerSocket silent = silentService()) {
            chapter.findViewById(R.id.tv_sub_desc).performClick();
            runUntil(() -> bank.findViewById(R.id.tv_qno) != null);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void notesOpenAChaptersNoteInTheDriveViewer() throws Exception {
        QuestionActivity notes = fromHome(R.id.ll_notes);
        assertEquals("CSAT Notes", text(notes, R.id.txt_common_toolbar));
        View chapter = row(notes, R.id.recylv_subject, 1);
        assertEquals(R.drawable.csatnotesimg, icon(chapter));
        chapter.findViewById(R.id.tv_sub_desc).performClick();
        // The chapter's notes replace the chapters in the same list, so the wait watches the first
        // row's text.
        runUntil(() -> text(row(notes, R.id.recylv_subject, 0), R.id.tv_sub_desc).equals("Percentage basics"));
        View note = row(notes, R.id.recylv_subject, 1);
        assertEquals("Profit and loss", text(note, R.id.tv_sub_desc));
        note.findViewById(R.id.tv_sub_desc).performClick();

        WebViewActivity viewer = openStarted(notes, WebViewActivity.class);
        assertEquals("CSAT Notes", text(viewer, R.id.txt_common_toolbar));
        // The note's path is appended to the service's base URL, and that address follows the
        // viewer prefix without being encoded.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=" + service.baseUrl() + "notes/profit-loss.pdf",
                Shadows.shadowOf((WebView) viewer.findViewById(R.id.framelayout_webview)).getLastLoadedUrl());
    }

    @Test
    public void batchesListAndCallTheAcademy() throws Exception {
        QuestionActivity batches = fromHome(R.id.ll_batch);
        assertEquals("CSAT Batches", text(batches, R.id.txt_common_toolbar));
        View batch = row(batches, R.id.recylv_subject, 0);
        assertEquals("Morning Batch", text(batch, R.id.tv_batch_name));
        assertEquals("Start Date : 2026-07-01", text(batch, R.id.tv_batch_start));
        assertEquals("Time : 07:00 AM - Mon to Fri", text(batch, R.id.tv_batch_time));

        // With permissions granted before the tap, the call button dials at once instead of
        // asking.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PERMISSIONS);
        batch.findViewById(R.id.img_call).performClick();
        Intent dial = Shadows.shadowOf(batches).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+910000000000"), dial.getData());
    }

    @Test
    public void customRomOpensAutoStartSettingsOnTheFirstCall() throws Exception {
        String maker = Build.MANUFACTURER;
        // Build.MANUFACTURER is a static field, so it is swapped here and restored in finally to
        // keep other tests on the real value.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "xiaomi");
        try {
            QuestionActivity batches = fromHome(R.id.ll_batch);
            View call = row(batches, R.id.recylv_subject, 1).findViewById(R.id.img_call);
            // This first tap has no permissions, so it starts the permission request that answer
            // then grants.
            call.performClick();
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CALL_PERMISSIONS);
            answer(batches, Shadows.shadowOf(batches).getNextStartedActivity(), PackageManager.PERMISSION_GRANTED);
            // After the grant, that package's settings screen opens instead of the dialer, and
            // autoStart is saved as true.
            assertEquals("com.miui.securitycenter",
                    Shadows.shadowOf(batches).getNextStartedActivity().getComponent().getPackageName());
            assertTrue(prefs().getBoolean("autoStart", false));
            // With autoStart already true, a second tap skips the settings screen and dials.
            call.performClick();
            assertEquals(Intent.ACTION_DIAL, Shadows.shadowOf(batches).getNextStartedActivity().getAction());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
    }

    /** Answers the permission request that the screen started, as Android's permission screen does. */
    private static void answer(Activity a, Intent ask, int result) {
        // One result per requested permission, all the same value. They are sent under the names
        // and results extras of the platform's permission result, paired with the intent the
        // screen started.
        int[] results = new int[CALL_PERMISSIONS.length];
        Arrays.fill(results, result);
        Shadows.shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", CALL_PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void deniedCallPermissionsAskAgainOrOpenAppSettings() throws Exception {
        QuestionActivity batches = fromHome(R.id.ll_batch);
        row(batches, R.id.recylv_subject, 0).findViewById(R.id.img_call).performClick();
        // Robolectric records the request, so the test can check all four permissions were asked
        // for in order.
        assertArrayEquals(CALL_PERMISSIONS, Shadows.shadowOf(batches).getLastRequestedPermission().requestedPermissions);
        Intent ask = Shadows.shadowOf(batches).getNextStartedActivity();
        assertEquals(ASK, ask.getAction());

        // While rationale is reported as needed, a denial must show the rationale dialog. Its
        // positive button asks again, and the wait covers that request being posted.
        Shadows.shadowOf(batches.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        answer(batches, ask, PackageManager.PERMISSION_DENIED);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(batches.getString(R.string.permission_rationale),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> Shadows.shadowOf(batches).peekNextStartedActivity() != null);
        Intent again = Shadows.shadowOf(batches).getNextStartedActivity();
        assertEquals(ASK, again.getAction());

        // With no rationale needed, a denial is treated as final and opens the app details
        // settings for this package.
        Shadows.shadowOf(batches.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
        answer(batches, again, PackageManager.PERMISSION_DENIED);
        Intent settings = Shadows.shadowOf(batches).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:" + batches.getPackageName()), settings.getData());
    }

    @Test
    public void aboutAcademyShowsItsTextAndContacts() {
        QuestionActivity about = fromHome(R.id.ll_about_academy);
        assertEquals("CSAT About Academy", text(about, R.id.txt_common_toolbar));
        assertTrue(text(about, R.id.tv_about).startsWith("The academy prepares students"));
        assertEquals("Phone: +91 00000 00000", text(about, R.id.tv_con1));
        assertEquals("Email: academy@mail.example", text(about, R.id.tv_con2));
        // The no-data text stays hidden once the about text has loaded.
        assertEquals(View.GONE, about.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void publicationOpensTheShopAndKeepsLinksInside() {
        QuestionActivity publication = fromHome(R.id.ll_publication);
        assertEquals("CSAT Publication", text(publication, R.id.txt_common_toolbar));
        publication.findViewById(R.id.ll_saravprashna).performClick();

        WebViewPublicationActivity shop = openStarted(publication, WebViewPublicationActivity.class);
        assertEquals("CSAT Publication", text(shop, R.id.txt_common_toolbar));
        WebView page = shop.findViewById(R.id.framelayout_webview);
        assertEquals("https://shop.example/publisher/csat-book", Shadows.shadowOf(page).getLastLoadedUrl());
        // This proxy answers only getUrl and returns null for every other method. A call to a
        // method with a primitive result, such as isForMainFrame, would therefore throw on
        // unboxing.
        WebResourceRequest link = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://shop.example/cart") : null);
        // A true result, together with the new address loaded in the same WebView and no started
        // activity, shows that links stay inside the shop screen.
        assertTrue(Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        assertEquals("https://shop.example/cart", Shadows.shadowOf(page).getLastLoadedUrl());
        assertNull(Shadows.shadowOf(shop).getNextStartedActivity());
    }

    /**
     * The row is filled through setters, then written through a second NotificationDataSource
     * instance.
     */
    private static void notify(String title, String message, int catId, String time) {
        NotificationDataSource n = new NotificationDataSource();
        n.setTitle(title);
        n.setMessage(message);
        n.setCatId(catId);
        n.setTimestamp(time);
        new NotificationDataSource().insert(n);
    }

    @Test
    public void notificationsListNewestFirstAndOpenTheirSection() throws Exception {
        // Rows are inserted out of time order, so the list's order can only come from sorting by
        // timestamp. The bold tags in the message must render as plain text.
        notify("New batch", "<b>Weekend</b> batch opens", 201, "2024-05-02 10:00:00");
        notify("Welcome", "Hello", 101, "2024-05-01 08:00:00");
        notify("New lecture", "Percentage lecture", 401, "2024-05-03 09:00:00");
        QuestionActivity list = fromHome(R.id.img_notification);
        assertEquals("CSAT Notification", text(list, R.id.txt_common_toolbar));
        View top = row(list, R.id.recylv_notification, 0);
        assertEquals("New lecture", text(top, R.id.tv_title));
        // The icon follows the category: 401 shows the lecture image, 201 the batches image and
        // 101 the logo.
        assertEquals(R.drawable.csatimgvideolecture, icon(top));
        View batch = row(list, R.id.recylv_notification, 1);
        assertEquals("Weekend batch opens", text(batch, R.id.tv_message));
        assertEquals("2024-05-02 10:00:00", text(batch, R.id.tv_time));
        assertEquals(R.drawable.castimgbatches, icon(batch));
        assertEquals(R.drawable.mrlogo, icon(row(list, R.id.recylv_notification, 2)));

        // Tapping a batch notification opens QuestionActivity with fromNotes set to batches.
        batch.findViewById(R.id.crd).performClick();
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("batches", open.getStringExtra("fromNotes"));
    }

    @Test
    public void notificationTapsRouteByCategory() throws Exception {
        // Index i pairs with category 101 + 100 × i. For example, i = 0 is category 101, expected
        // to open MainActivity with no section extra.
        String[] sections = {null, "batches", "notes", null, "mock", "braintrain"};
        Class<?>[] screens = {MainActivity.class, QuestionActivity.class, QuestionActivity.class,
                VideoLectureActivity.class, QuestionActivity.class, QuestionActivity.class};
        // The day is 9 minus i, so row i is the i-th newest and lands at position i.
        for (int i = 0; i < 6; i++) notify("Row " + i, "", 101 + 100 * i, "2024-05-0" + (9 - i));
        QuestionActivity list = fromHome(R.id.img_notification);
        for (int i = 0; i < 6; i++) {
            row(list, R.id.recylv_notification, i).findViewById(R.id.crd).performClick();
            Intent open = Shadows.shadowOf(list).getNextStartedActivity();
            assertEquals(screens[i].getName(), open.getComponent().getClassName());
            assertEquals(sections[i], open.getStringExtra("fromNotes"));
        }
    }

    @Test
    public void scrolledNotificationRowsShowTheirOwnIcons() throws Exception {
        // Sixty rows, i from 10 to 69, alternate between category 201 for even i and 101 for odd
        // i. The minute strings sort as two digits, so i = 69 is newest at position 0, and odd i
        // gives the logo. Each even position therefore expects the logo and each odd one the
        // batches image.
        for (int i = 10; i < 70; i++) notify("Row " + i, "", i % 2 == 0 ? 201 : 101, "2024-05-01 10:" + i);
        QuestionActivity list = fromHome(R.id.img_notification);
        RecyclerView rows = list.findViewById(R.id.recylv_notification);
        for (int p = 0; p < 60; p++) {
            // Scrolling brings later positions into the laid-out area and makes the list reuse
            // holders, so each row must bind its own icon.
            rows.scrollToPosition(p);
            assertEquals(p % 2 == 0 ? R.drawable.mrlogo : R.drawable.castimgbatches, icon(row(list, R.id.recylv_notification, p)));
        }
    }

    @Test
    public void noNotificationsShowTheNoDataText() {
        // With no stored notifications, the no-data text shows and the list gets no adapter.
        QuestionActivity list = fromHome(R.id.img_notification);
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_no_data).getVisibility());
        assertNull(((RecyclerView) list.findViewById(R.id.recylv_notification)).getAdapter());
    }
}
