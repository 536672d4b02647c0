/*
 * Robolectric tests of the brain-train section. Each test sets up users and attempts through the
 * test service over HTTP, starts QuestionActivity with fromNotes=braintrain, taps through its
 * menu, lists and dialogs, and checks text, visibility and what the app posted. The helpers build
 * on one another: open taps a menu entry and waits through showing, row waits for a laid-out list
 * row, and take combines both to enter a challenge. As the assertions show, row 0 of the time
 * challenge list is a past challenge and row 1 an open one.
 */
package comp.reknotsolpvt.educsatlive;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.fragments.DailyFormulaFragment;
import comp.reknotsolpvt.educsatlive.fragments.TimeChallengeFragment;
import comp.reknotsolpvt.educsatlive.fragments.TimeChallengeQuestionFragment;
import comp.reknotsolpvt.educsatlive.fragments.TopRankFragment;
import comp.reknotsolpvt.educsatlive.fragments.TrickyQuestionFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A tall window lets each list lay out several rows at once; row() relies on this because
 * findViewHolderForAdapterPosition returns null for rows that are not laid out.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class BrainTrainTest extends ScreenTest {

    /**
     * Sends a POST carrying body when one is given, otherwise a plain GET, and returns the whole
     * reply. The \A delimiter matches only the start of the input, so next() yields everything as
     * one token. An empty reply makes next() throw NoSuchElementException.
     */
    private static String fetch(URL url, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Posts to the service as the app does (for sign-ins and other users' attempts); gives any userId answered. */
    private String post(String... pairs) throws Exception {
        JSONObject body = new JSONObject();
        // pairs alternate key and value: (method, regguest) becomes {"method":"regguest"}. An odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) body.put(pairs[i], pairs[i + 1]);
        JSONObject answer = new JSONObject(fetch(new URL(service.authUrl()), body.toString()));
        // optString gives an empty string when the first data object has no userId, and an empty
        // data array also yields an empty string.
        return answer.getJSONArray("data").length() > 0 ? answer.getJSONArray("data").getJSONObject(0).optString("userId") : "";
    }

    private String register(String name) throws Exception {
        // Registers a new account with an email derived from the name and returns its userId.
        return post("method", "authreguser", "username", name, "emailid", name + "@mail.example");
    }

    private void attempt(String userId, String btqId, String iscorrect, String dur) throws Exception {
        // Records another user's attempt at one challenge, as the app would; the reply is ignored.
        post("method", "usertcscore", "userId", userId, "btqId", btqId, "iscorrect", iscorrect, "dur", dur);
    }

    private String signIn(String name) throws Exception {
        String userId = register(name);
        // commit() writes synchronously, so an activity built right after reads this userId and
        // the non-guest state.
        prefs().edit().putString("userId", userId).putBoolean("isGuest", false).commit();
        return userId;
    }

    private static QuestionActivity brainTrain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                .putExtra("fromNotes", "braintrain");
        // setup() takes the activity through create, start, resume and becoming visible, so its
        // menu can be used as soon as this returns.
        return Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
    }

    private static Fragment top(QuestionActivity a) {
        // The fragment currently in framelayout_main, which is the one most recently added or
        // replaced there.
        return a.getSupportFragmentManager().findFragmentById(R.id.framelayout_main);
    }

    private static <T extends Fragment> T showing(QuestionActivity a, Class<T> type) throws Exception {
        // Transactions are committed asynchronously, so this waits until the container holds the
        // wanted type before casting.
        runUntil(() -> type.isInstance(top(a)));
        return type.cast(top(a));
    }

    /** Taps a brain-train menu entry and waits for its screen. */
    private static <T extends Fragment> T open(QuestionActivity a, int entry, Class<T> type) throws Exception {
        // performClick fires the listener directly. The top fragment must be the menu when this is
        // called.
        top(a).getView().findViewById(entry).performClick();
        return showing(a, type);
    }

    private static View row(View root, int position) throws Exception {
        RecyclerView list = root.findViewById(R.id.recylv_subject);
        // Waits for both the adapter and a laid-out holder at position, because the data arrives
        // over HTTP after the screen shows.
        runUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the time challenge list and the challenge at a row, by tapping the given view of that row. */
    private static TimeChallengeQuestionFragment take(QuestionActivity a, int position, int tap) throws Exception {
        // Row 1 tapped on imgv_start enters the open challenge; row 0 tapped on tv_view_answer
        // enters the past one.
        row(open(a, R.id.ll_time_challenge, TimeChallengeFragment.class).getView(), position)
                .findViewById(tap).performClick();
        return showing(a, TimeChallengeQuestionFragment.class);
    }

    /** A finger's tap, which a view that is not clickable ignores. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // The up event posts the click to the main looper, so idling runs the click before the
        // caller checks the result.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private List<JsonObject> scoresSent() {
        // Score requests as service.posted reports them, read by index in the order they were
        // sent.
        return service.posted("usertcscore");
    }

    @Test
    public void homeTileOpensTheBrainTrainMenu() throws Exception {
        signIn("Asha");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.getSupportFragmentManager().findFragmentByTag("dashBoardFragment").getView()
                .findViewById(R.id.ll_braintrain).performClick();
        QuestionActivity a = openStarted(home, QuestionActivity.class);

        // The toolbar title and the three visible tiles together show the activity opened in
        // brain-train mode.
        assertEquals("CSAT Brain Train", a.txt_common_toolbar.getText().toString());
        View menu = top(a).getView();
        assertTrue(shown(menu, R.id.ll_tricky_quest) && shown(menu, R.id.ll_time_challenge) && shown(menu, R.id.ll_daily_formula));
    }

    @Test
    public void trickyQuestionShowsAndHidesItsAnswer() throws Exception {
        QuestionActivity a = brainTrain();
        View card = row(open(a, R.id.ll_tricky_quest, TrickyQuestionFragment.class).getView(), 0);
        // Row 0 is the first tricky question the service returns; its answer block starts
        // collapsed.
        assertTrue(text(card, R.id.tv_quest_desc).startsWith("A bat and a ball cost 110 together"));
        assertEquals("2024-03-10 00:00:00", text(card, R.id.tv_date));
        assertFalse(shown(card, R.id.ll_todisplay));

        // Tapping the card expands it; tv_view_answer then toggles the same block each time,
        // closed and then open again.
        card.performClick();
        assertTrue(shown(card, R.id.ll_todisplay));
        assertEquals("Answer: 5", text(card, R.id.tv_answer));
        assertEquals("Description: Ball x, bat x + 100: 2x + 100 = 110.", text(card, R.id.tv_deatil));
        card.findViewById(R.id.tv_view_answer).performClick();
        assertFalse(shown(card, R.id.ll_todisplay));
        card.findViewById(R.id.tv_view_answer).performClick();
        assertTrue(shown(card, R.id.ll_todisplay));
    }

    @Test
    public void aScreenOverTheMenuCoversItAndKeepsItsTaps() throws Exception {
        QuestionActivity a = brainTrain();
        View menu = top(a).getView();
        View list = open(a, R.id.ll_time_challenge, TimeChallengeFragment.class).getView();
        // Without a signed-in user the list ends at tv_no_data, so waiting for it means the list
        // screen has finished loading.
        runUntil(() -> shown(list, R.id.tv_no_data));
        for (int tile : new int[]{R.id.ll_tricky_quest, R.id.ll_time_challenge, R.id.ll_daily_formula}) {
            // tapWindowAt taps the window where each menu tile lies; with the list on top, these
            // taps must not reach the tiles.
            tapWindowAt(a, menu.findViewById(tile));
        }
        // Two fragments are the menu and the list; a tap that reached a tile would have added a
        // third.
        assertEquals(2, a.getSupportFragmentManager().getFragments().size());
    }

    /** Binds a list's row at one position to another, as the list does with a row scrolled off the screen. */
    private static View reuse(View root, int from, int to) throws Exception {
        RecyclerView list = root.findViewById(R.id.recylv_subject);
        // Called first so the holder at from is laid out before it is rebound.
        row(root, from);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        // Rebinds that same holder to position to, so any state from the earlier binding survives
        // unless the adapter's bind resets it.
        list.getAdapter().bindViewHolder(holder, to);
        return holder.itemView;
    }

    @Test
    public void aReusedRowTakesTheStateOfItsNewQuestion() throws Exception {
        // A signed-in user is needed because the time challenge list shows no rows without one.
        signIn("Dev");
        View tricky = open(brainTrain(), R.id.ll_tricky_quest, TrickyQuestionFragment.class).getView();
        // Expands question 0; rebinding its row to question 1 must then show question 1's
        // collapsed state, not question 0's expansion.
        row(tricky, 0).performClick();
        assertFalse(shown(reuse(tricky, 0, 1), R.id.ll_todisplay));

        // Row 0 is a past challenge without a start button; bound to the open row 1, it must show
        // start and hide the result.
        View untried = reuse(open(brainTrain(), R.id.ll_time_challenge, TimeChallengeFragment.class).getView(), 0, 1);
        assertTrue(shown(untried, R.id.imgv_start));
        assertFalse(shown(untried, R.id.tv_result));
    }

    @Test
    public void timeChallengeListShowsResultsAndTopRankersFastestFirst() throws Exception {
        String asha = signIn("Asha");
        // Three attempts at challenge 201: one correct in 7, one incorrect in 2, and the signed-in
        // user's correct attempt in 4.
        attempt(register("Bo"), "201", "1", "7");
        attempt(register("Chen"), "201", "0", "2");
        attempt(asha, "201", "1", "4");
        QuestionActivity a = brainTrain();
        View list = open(a, R.id.ll_time_challenge, TimeChallengeFragment.class).getView();

        View past = row(list, 0);
        assertTrue(text(past, R.id.tv_quest_desc).startsWith("If 3x + 5 = 20, x is"));
        assertEquals("Challenge End Date: 2024-01-07 21:00:00", text(past, R.id.tv_end_date));
        assertEquals("Your Time: 4", text(past, R.id.tv_your_time));
        // The incorrect attempt is left out and the rest are ordered by time, so 4 beats 7 and the
        // user ranks 1.
        assertEquals("Your rank: 1", text(past, R.id.tv_your_rank));
        assertEquals("Your Result date 2024-01-07 21:00:00", text(past, R.id.tv_result));
        assertFalse(shown(past, R.id.imgv_start));
        View open = row(list, 1);
        assertTrue(shown(open, R.id.imgv_start));
        assertFalse(shown(open, R.id.tv_result));

        past.findViewById(R.id.tv_top_rank).performClick();
        // The top-rank screen is found under an empty tag, the tag it is added with.
        runUntil(() -> a.getSupportFragmentManager().findFragmentByTag("") instanceof TopRankFragment);
        View ranks = ((TopRankFragment) a.getSupportFragmentManager().findFragmentByTag("")).getView();
        View first = row(ranks, 0), second = row(ranks, 1);
        // Names come back upper-cased, and rows list correct attempts by ascending duration: 4,
        // then 7.
        assertEquals("ASHA", text(first, R.id.tv_sub_desc));
        assertEquals("Dur: 4", text(first, R.id.tv_sub_score));
        assertEquals("BO", text(second, R.id.tv_sub_desc));
        assertEquals("Dur: 7", text(second, R.id.tv_sub_score));
        // Exactly two rows: the incorrect 2-second attempt is not ranked, although it is the
        // fastest.
        assertEquals(2, ((RecyclerView) ranks.findViewById(R.id.recylv_subject)).getAdapter().getItemCount());
    }

    @Test
    public void pastChallengeShowsFailedOrNotAppeared() throws Exception {
        // An incorrect attempt shows Failed for both rank and result.
        attempt(signIn("Chen"), "201", "0", "2");
        View failed = row(open(brainTrain(), R.id.ll_time_challenge, TimeChallengeFragment.class).getView(), 0);
        assertEquals("Your rank: Failed", text(failed, R.id.tv_your_rank));
        assertEquals("Your Result Failed", text(failed, R.id.tv_result));

        // A fresh account with no attempt at 201 gets NA and Not Appeared, and the past challenge
        // offers no start.
        signIn("Dev");
        View absent = row(open(brainTrain(), R.id.ll_time_challenge, TimeChallengeFragment.class).getView(), 0);
        assertEquals("Your rank: NA", text(absent, R.id.tv_your_rank));
        assertEquals("Not Appeared", text(absent, R.id.tv_result));
        assertFalse(shown(absent, R.id.imgv_start));
    }

    @Test
    public void timeChallengeListWithoutAUserShowsNoData() throws Exception {
        View list = open(brainTrain(), R.id.ll_time_challenge, TimeChallengeFragment.class).getView();
        // Waits until the list request has been sent as well as for tv_no_data, so the check
        // follows the request.
        runUntil(() -> !service.posted("listoftcquest").isEmpty() && shown(list, R.id.tv_no_data));
        // No adapter is ever set, so the list stays empty instead of showing empty rows.
        assertNull(((RecyclerView) list.findViewById(R.id.recylv_subject)).getAdapter());
    }

    @Test
    public void guestCompletesTheProfileBeforeTheChallenge() throws Exception {
        // regguest creates a guest account; stored with isGuest true, it makes starting a
        // challenge ask for a profile first.
        String guest = post("method", "regguest");
        prefs().edit().putString("userId", guest).putBoolean("isGuest", true).commit();
        QuestionActivity a = brainTrain();
        row(open(a, R.id.ll_time_challenge, TimeChallengeFragment.class).getView(), 1)
                .findViewById(R.id.imgv_start).performClick();
        Dialog profile = ShadowDialog.getLatestDialog();
        assertTrue(profile.isShowing());
        TextView name = profile.findViewById(R.id.edt_name), mobile = profile.findViewById(R.id.edt_mobile_number);
        View next = profile.findViewById(R.id.tv_next);

        // Each Next press reports the first missing field, in the order name, mobile, email. A
        // five-digit mobile number is refused and a ten-digit one passes.
        mobile.setText("98765");
        next.performClick();
        assertEquals("Please enter Name", ShadowToast.getTextOfLatestToast());
        name.setText("Gita");
        next.performClick();
        assertEquals("Please enter Mobile Number", ShadowToast.getTextOfLatestToast());
        mobile.setText("9876543210");
        next.performClick();
        assertEquals("Please enter Email ID", ShadowToast.getTextOfLatestToast());
        // No profile update is sent while any field is refused.
        assertTrue(service.posted("updateprofile").isEmpty());

        ((TextView) profile.findViewById(R.id.edt_email)).setText("gita@mail.example");
        next.performClick();
        assertFalse(profile.isShowing());
        TimeChallengeQuestionFragment question = showing(a, TimeChallengeQuestionFragment.class);
        assertEquals("TEST: Weekly Challenge 2", text(question.getView(), R.id.tv_test_name));
        // The service now holds the entered profile under the guest's id. Reading the flag with a
        // default of true proves that false was stored.
        assertEquals("Gita", service.user(guest).get("username"));
        assertEquals("9876543210", service.user(guest).get("contactno"));
        assertEquals("gita@mail.example", service.user(guest).get("emailid"));
        assertFalse(prefs().getBoolean("isGuest", true));
    }

    @Test
    public void takingATimeChallengeSendsOneAnswerWithItsTime() throws Exception {
        signIn("Asha");
        QuestionActivity a = brainTrain();
        View question = take(a, 1, R.id.imgv_start).getView();
        assertEquals("Q.1) Square root of 144 is", text(question, R.id.tv_question));
        // Opening the challenge alone sends a first score with iscorrect 2, before any answer.
        runUntil(() -> scoresSent().size() == 1);
        assertEquals("2", scoresSent().get(0).get("iscorrect").getAsString());
        assertTrue(a.timeChallengeStarted);
        String before = text(question, R.id.tv_timer);
        // Advancing the main looper's clock by three seconds must change the timer text.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String timer = text(question, R.id.tv_timer);
        assertTrue(timer.matches("Time: \\d+ sec") && !timer.equals(before));

        question.findViewById(R.id.btn_next).performClick();
        // Next without a chosen option only shows a toast.
        assertEquals("Please select option", ShadowToast.getTextOfLatestToast());
        question.findViewById(R.id.tab_b).performClick();
        question.findViewById(R.id.btn_next).performClick();
        runUntil(a::isFinishing);
        // Sleeps, then drains the main looper, before the sent scores are counted.
        Thread.sleep(300);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Exactly two scores: the one sent on opening and the answer. Option b is correct for
        // challenge 202, and the sent dur equals the seconds the timer last showed.
        assertEquals(2, scoresSent().size());
        JsonObject answer = scoresSent().get(1);
        assertEquals("1", answer.get("iscorrect").getAsString());
        assertEquals("202", answer.get("btqId").getAsString());
        assertEquals(timer, "Time: " + answer.get("dur").getAsString() + " sec");
        // Finishing the challenge starts a new brain-train menu.
        assertEquals("CSAT Brain Train", openStarted(a, QuestionActivity.class).txt_common_toolbar.getText().toString());
    }

    @Test
    public void wrongAnswerIsSentAsIncorrectAndTheChallengeShowsAsTried() throws Exception {
        signIn("Asha");
        QuestionActivity a = brainTrain();
        View question = take(a, 1, R.id.imgv_start).getView();
        runUntil(() -> scoresSent().size() == 1);
        // Option a is wrong here, so the answer is sent with iscorrect 0.
        question.findViewById(R.id.tab_a).performClick();
        question.findViewById(R.id.btn_next).performClick();
        runUntil(a::isFinishing);
        assertEquals("0", scoresSent().get(1).get("iscorrect").getAsString());

        // Opened again from the new menu, row 1 now counts as tried: no start button and a result
        // date.
        View tried = row(open(openStarted(a, QuestionActivity.class), R.id.ll_time_challenge, TimeChallengeFragment.class).getView(), 1);
        assertFalse(shown(tried, R.id.imgv_start));
        assertEquals("Your Result date 2099-12-31 21:00:00", text(tried, R.id.tv_result));
    }

    @Test
    public void backDuringAChallengeAsksToSubmit() throws Exception {
        signIn("Asha");
        QuestionActivity a = brainTrain();
        take(a, 1, R.id.imgv_start);
        // Back while a challenge runs opens a submit dialog instead of leaving.
        a.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Submit TimeChallenge...", ((TextView) ask.findViewById(R.id.alertTitle)).getText().toString());
        // The negative button keeps the question on screen; the positive one, after the second
        // back, submits and finishes.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runUntil(() -> !ask.isShowing());
        assertFalse(a.isFinishing());
        assertTrue(top(a) instanceof TimeChallengeQuestionFragment);

        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(a::isFinishing);
        assertEquals("CSAT Brain Train", openStarted(a, QuestionActivity.class).txt_common_toolbar.getText().toString());
    }

    @Test
    public void pastChallengeShowsItsAnswerWithOptionsLocked() throws Exception {
        signIn("Asha");
        QuestionActivity a = brainTrain();
        View question = take(a, 0, R.id.tv_view_answer).getView();
        assertEquals("Answer is option: b", text(question, R.id.tv_answer));
        // tv_attempt stays empty after a real tap, so the options accept no choice on a past
        // challenge.
        tap(question.findViewById(R.id.tab_a));
        assertEquals("", text(question, R.id.tv_attempt));
        assertFalse(shown(question, R.id.ll_nextprev));
        // Viewing an answer does not start the challenge.
        assertFalse(a.timeChallengeStarted);

        a.onBackPressed();
        showing(a, TimeChallengeFragment.class);
        // Leaving returns to the list and never sends a score, unlike an open challenge.
        assertTrue(scoresSent().isEmpty());
    }

    @Test
    public void dailyFormulaOpensItsPage() throws Exception {
        QuestionActivity a = brainTrain();
        View list = open(a, R.id.ll_daily_formula, DailyFormulaFragment.class).getView();
        assertEquals("Formula Daily", text(list, R.id.tv_title));
        assertEquals("Simple interest", text(row(list, 0), R.id.tv_sub_desc));
        // Tapping the card of row 1 opens a web page for formula id 2.
        row(list, 1).findViewById(R.id.crd).performClick();

        WebViewActivity page = openStarted(a, WebViewActivity.class);
        assertEquals("CSAT Daily Formula", page.txt_common_toolbar.getText().toString());
        String url = Shadows.shadowOf(page.framelayoutWebview).getLastLoadedUrl();
        assertEquals(UrlConstant.baseUrl + "viewformula.php?fid=2", url);
        // Fetching the loaded address confirms that the service serves that formula's page.
        assertTrue(fetch(new URL(url), null).contains("<h3>Compound interest</h3>"));
    }

    @Test
    public void turningTheScreenWhileTrickyQuestionsLoadClosesTheirDialog() throws Exception {
        // silentService stays open for the whole block; the progress dialog still showing means
        // the tricky list has not loaded.
        try (ServerSocket silent = silentService()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)
                    .putExtra("fromNotes", "braintrain");
            ActivityController<QuestionActivity> screen = Robolectric.buildActivity(QuestionActivity.class, intent).setup();
            open(screen.get(), R.id.ll_tricky_quest, TrickyQuestionFragment.class);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // recreate rebuilds the activity as a configuration change would; the old activity's
            // dialog must be dismissed along with it.
            screen.recreate();
            assertFalse(progress.isShowing());
        }
    }

    @Test
    public void trickyQuestionsWithoutTheServiceToastAndListNothing() throws Exception {
        // Points the service address somewhere the request cannot complete, so the list call
        // fails.
        UrlConstant.authUrl = "http://127.0.0.1:1/ws/csatauth.php";
        QuestionActivity a = brainTrain();
        View list = open(a, R.id.ll_tricky_quest, TrickyQuestionFragment.class).getView();
        runUntil(() -> a.getString(R.string.internet_conn).equals(ShadowToast.getTextOfLatestToast()));
        // On failure the internet_conn toast shows and no adapter is set.
        assertNull(((RecyclerView) list.findViewById(R.id.recylv_subject)).getAdapter());
    }
}
