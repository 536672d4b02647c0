/*
 * Exercises the mock-test section of QuestionActivity, which opens with "fromNotes" set to "mock".
 * It covers the test list, the profile step a guest must complete, taking and submitting a test,
 * back during a test, history with answers shown only once due, top ranks and failed connections.
 * Users and scores are set up by posting JSON straight to the service with the methods the app
 * uses: authreguser, regguest and usermcqscore. Results are read back with testhistory. The tall
 * screen from @Config lets lists lay out the rows that row() waits for. current() names whichever
 * fragment holds framelayout_main at that moment.
 */
package comp.reknotsolpvt.educsatlive;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import comp.reknotsolpvt.educsatlive.fragments.MockFragment;
import comp.reknotsolpvt.educsatlive.fragments.MockHistoryFragment;
import comp.reknotsolpvt.educsatlive.fragments.QuestionFragment;
import comp.reknotsolpvt.educsatlive.fragments.TopRankFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w400dp-h2000dp")
public class MockTestTest extends ScreenTest {

    /** Posts to the stand-in as the app does; gives its JSON answer. */
    private JsonObject post(String... kv) throws Exception {
        // Arguments alternate between key and value, so ("method", "regguest") becomes
        // {"method":"regguest"}. An odd count throws on the missing value.
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) body.addProperty(kv[i], kv[i + 1]);
        // Each call opens its own connection. setDoOutput makes it a POST, and the output stream
        // is closed before the answer is read.
        HttpURLConnection c = (HttpURLConnection) new URL(service.authUrl()).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so a failed call ends the test here.
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static String firstOf(JsonObject answer, String key) {
        // Expects answers shaped as {"data":[{...}]} and reads a string from the first entry. A
        // missing key throws.
        return answer.getAsJsonArray("data").get(0).getAsJsonObject().get(key).getAsString();
    }

    /** Registers a user (by the stand-in's authreguser) with scores given as test id, score pairs. */
    private String register(String name, String... scores) throws Exception {
        String id = firstOf(post("method", "authreguser", "username", name, "emailid", name + "@mail.example", "firebaseid", ""), "userId");
        // Scores come in pairs. register("asha", "1", "2", "2", "1") records 2 on test 1 and 1 on
        // test 2, each with a duration of "20".
        for (int i = 0; i < scores.length; i += 2)
            post("method", "usermcqscore", "userId", id, "mId", scores[i], "score", scores[i + 1], "dur", "20");
        return id;
    }

    private QuestionActivity openMock() {
        // The same extra the mock tile sends, so this opens the list without going through the
        // home screen.
        return Robolectric.buildActivity(QuestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("fromNotes", "mock")).setup().get();
    }

    private static Fragment current(QuestionActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.framelayout_main);
    }

    private static View row(View root, int position) throws Exception {
        RecyclerView list = root.findViewById(R.id.recylv_subject);
        // Waits for the adapter and for a laid-out row at the position, since a list can have data
        // before the row exists.
        runUntil(() -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTileListsOnlyTheTestsWithoutAScore() throws Exception {
        // asha already has a score on test 1, so only test 2 may be listed.
        prefs().edit().putString("userId", register("asha", "1", "1")).commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_mock).performClick();
        QuestionActivity mock = openStarted(home, QuestionActivity.class);

        assertEquals("CSAT Mock Test", mock.txt_common_toolbar.getText().toString());
        View first = row(current(mock).getView(), 0);
        assertEquals("Mock Test 2", text(first, R.id.tv_sub_desc));
        assertEquals(1, ((RecyclerView) mock.findViewById(R.id.recylv_subject)).getAdapter().getItemCount());
    }

    @Test
    public void guestCompletesTheProfileThenGetsTheTestTapped() throws Exception {
        String id = firstOf(post("method", "regguest"), "userId");
        prefs().edit().putString("userId", id).putBoolean("isGuest", true).commit();
        QuestionActivity mock = openMock();
        // Row 1 is "Mock Test 2". A guest's tap opens the profile dialog instead of the test.
        row(current(mock).getView(), 1).findViewById(R.id.tv_sub_desc).performClick();

        Dialog profile = ShadowDialog.getLatestDialog();
        TextView name = profile.findViewById(R.id.edt_name), mobile = profile.findViewById(R.id.edt_mobile_number),
                email = profile.findViewById(R.id.edt_email);
        View next = profile.findViewById(R.id.tv_next);
        // With only a mobile entered, the name is reported first.
        mobile.setText("98765");
        next.performClick();
        assertEquals("Please enter Name", ShadowToast.getTextOfLatestToast());
        // The name is now set but the mobile has five digits, so the mobile is reported next.
        // Email comes last.
        name.setText(" Ravi ");
        next.performClick();
        assertEquals("Please enter Mobile Number", ShadowToast.getTextOfLatestToast());
        mobile.setText("9876543210");
        next.performClick();
        assertEquals("Please enter Email ID", ShadowToast.getTextOfLatestToast());
        // Failed checks leave the user a guest.
        assertTrue(prefs().getBoolean("isGuest", false));

        email.setText("ravi@mail.example");
        next.performClick();
        assertFalse(profile.isShowing());
        assertEquals("Ravi", prefs().getString("userName", ""));
        // After the profile is saved, the test tapped earlier opens without a second tap.
        runUntil(() -> current(mock) instanceof QuestionFragment && current(mock).getView() != null);
        // isGuest is cleared once the service has taken the profile.
        assertFalse(prefs().getBoolean("isGuest", true));
        assertEquals("TEST: Mock Test 2", text(current(mock).getView(), R.id.tv_test_name));
        // mockStarted records that a test is in progress.
        assertTrue(mock.mockStarted);
        assertEquals("Ravi", service.user(id).get("username"));
        assertEquals("9876543210", service.user(id).get("contactno"));
        assertEquals("ravi@mail.example", service.user(id).get("emailid"));
    }

    private static int background(View root, int id) {
        // The resource a view's background was created from, used to tell a marked option from a
        // plain one.
        return Shadows.shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private QuestionFragment startTest(QuestionActivity mock, int position) throws Exception {
        row(current(mock).getView(), position).findViewById(R.id.tv_sub_desc).performClick();
        // A filled question number means the questions have loaded, not just that the fragment
        // exists.
        runUntil(() -> current(mock) instanceof QuestionFragment && current(mock).getView() != null
                && ((TextView) current(mock).getView().findViewById(R.id.tv_qno)).length() > 0);
        return (QuestionFragment) current(mock);
    }

    @Test
    public void takingATestMarksOnlyTheChoiceAndSubmitsTheCorrectCount() throws Exception {
        String id = register("asha");
        prefs().edit().putString("userId", id).commit();
        QuestionActivity mock = openMock();
        View q = startTest(mock, 1).getView();
        assertEquals("TEST: Mock Test 2", text(q, R.id.tv_test_name));
        // Mock Test 2 has three questions.
        assertEquals("QNo. 1/3", text(q, R.id.tv_qno));
        assertEquals(View.INVISIBLE, q.findViewById(R.id.tv_correct).getVisibility());

        // Picking an option marks only that option and locks the others for this question.
        q.findViewById(R.id.tab_b).performClick();   // right
        assertEquals(R.drawable.button_background_right, background(q, R.id.tab_b));
        assertFalse(q.findViewById(R.id.tab_a).isClickable());
        q.findViewById(R.id.btn_next).performClick();
        // The chosen wrong option still gets the marked background. The key, d, stays plain and
        // tv_correct stays hidden, so no answer is revealed during a test.
        q.findViewById(R.id.tab_a).performClick();   // wrong, the key is d
        assertEquals(R.drawable.button_background_right, background(q, R.id.tab_a));
        assertEquals(R.drawable.button_background, background(q, R.id.tab_d));
        q.findViewById(R.id.btn_next).performClick();
        q.findViewById(R.id.tab_a).performClick();   // right
        assertEquals(View.INVISIBLE, q.findViewById(R.id.tv_correct).getVisibility());

        // Next on the last question opens the submit dialog instead of moving on.
        q.findViewById(R.id.btn_next).performClick();
        AlertDialog submit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Submit Test...", text(submit.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
        submit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Submitting finishes the test screen and starts the list again.
        runUntil(mock::isFinishing);
        QuestionActivity list = openStarted(mock, QuestionActivity.class);
        assertEquals("CSAT Mock Test", list.txt_common_toolbar.getText().toString());
        // Test 2 now has a score, so only Mock Test 1 is listed.
        assertEquals("Mock Test 1", text(row(current(list).getView(), 0), R.id.tv_sub_desc));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recylv_subject)).getAdapter().getItemCount());
        // Two of the three answers matched the key, so the recorded score is "2".
        assertEquals("2", firstOf(post("method", "testhistory", "userId", id), "score"));
    }

    @Test
    public void backDuringATestAsksToSubmitFirst() throws Exception {
        prefs().edit().putString("userId", register("asha")).commit();
        QuestionActivity mock = openMock();
        startTest(mock, 0);
        // Back during a test asks for submission instead of leaving.
        mock.onBackPressed();
        AlertDialog submit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Submit Test...", text(submit.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle));
        // The negative button keeps the test open and the screen running.
        submit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runUntil(() -> !submit.isShowing());
        assertTrue(current(mock) instanceof QuestionFragment);
        assertFalse(mock.isFinishing());

        mock.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(mock::isFinishing);
        // The positive button submits and reopens the mock list, as a normal submit does.
        assertEquals("mock", Shadows.shadowOf(mock).getNextStartedActivity().getStringExtra("fromNotes"));
    }

    private View openHistory(QuestionActivity mock) throws Exception {
        // The section must have its first fragment shown before the history button is tapped.
        runUntil(() -> current(mock) != null && current(mock).getView() != null);
        mock.findViewById(R.id.tv_test_history).performClick();
        runUntil(() -> current(mock) instanceof MockHistoryFragment && current(mock).getView() != null);
        return current(mock).getView();
    }

    @Test
    public void historyShowsScoresAndAnswersOnlyOnceDue() throws Exception {
        // Test 1 scored 2 and test 2 scored 1.
        prefs().edit().putString("userId", register("asha", "1", "2", "2", "1")).commit();
        QuestionActivity mock = openMock();
        View history = openHistory(mock);
        View past = row(history, 0), open = row(history, 1);
        assertEquals("Mock Test 1", text(past, R.id.tv_sub_desc));
        assertEquals("Your score: 2", text(past, R.id.tv_rank));
        assertEquals("Your score: 1", text(open, R.id.tv_rank));

        open.findViewById(R.id.tv_view_answer).performClick();
        // Test 2's answers carry a future date, so viewing them only toasts that date and the
        // history stays.
        assertEquals("Answer will be visible after 2099-12-31 18:00:00", ShadowToast.getTextOfLatestToast());
        assertTrue(current(mock) instanceof MockHistoryFragment);

        // Test 1's answers are due, so the review opens in a QuestionFragment.
        past.findViewById(R.id.tv_view_answer).performClick();
        runUntil(() -> current(mock) instanceof QuestionFragment && current(mock).getView() != null
                && ((TextView) current(mock).getView().findViewById(R.id.tv_qno)).length() > 0);
        View q = current(mock).getView();
        assertEquals("TEST: Mock Test 1", text(q, R.id.tv_test_name));
        // A review hides the summary, marks the key (b here), leaves other options plain and locks
        // them.
        assertEquals(View.GONE, q.findViewById(R.id.ll_summary).getVisibility());
        assertEquals(R.drawable.button_background_right, background(q, R.id.tab_b));
        assertEquals(R.drawable.button_background, background(q, R.id.tab_a));
        assertFalse(q.findViewById(R.id.tab_a).isClickable());
        q.findViewById(R.id.btn_next).performClick();
        assertEquals(R.drawable.button_background_right, background(q, R.id.tab_c));
        assertEquals("2", firstOf(post("method", "testhistory", "userId", prefs().getString("userId", "")), "score"));
        // Reviewing posts no new score; the only two usermcqscore posts are the ones register
        // made.
        assertEquals("only the two scores given here", 2, service.posted("usermcqscore").size());
    }

    @Test
    public void historyAndATestCoverTheListAndKeepTheirTaps() throws Exception {
        prefs().edit().putString("userId", register("asha", "1", "2")).commit();
        QuestionActivity mock = openMock();
        View historyButton = mock.findViewById(R.id.tv_test_history);
        openHistory(mock);
        // A tap at the history button's screen spot while history is shown must not reach that
        // button, which would add another history fragment. Two fragments means the list plus the
        // history.
        tapWindowAt(mock, historyButton);
        assertEquals(2, mock.getSupportFragmentManager().getFragments().size());

        mock.onBackPressed();
        // Back removes the history and shows the list again.
        runUntil(() -> current(mock) instanceof MockFragment);
        startTest(mock, 0);
        // A test open over the list must keep that same tap too, so no history opens over it.
        tapWindowAt(mock, historyButton);
        assertTrue(current(mock) instanceof QuestionFragment);
        assertEquals(2, mock.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void topRanksListTheBestScoresFirst() throws Exception {
        // Three users score 0, 2 and 1 on test 1; asha is the one signed in.
        register("meena", "1", "0");
        register("ravi", "1", "2");
        prefs().edit().putString("userId", register("asha", "1", "1")).commit();
        QuestionActivity mock = openMock();
        row(openHistory(mock), 0).findViewById(R.id.tv_top_rank).performClick();
        // The top-rank fragment is added under the tag "" rather than into the frame lookup used
        // by current().
        runUntil(() -> mock.getSupportFragmentManager().findFragmentByTag("") instanceof TopRankFragment);
        View ranks = mock.getSupportFragmentManager().findFragmentByTag("").getView();
        // Rows are ordered by score, highest first, with names in capitals: ravi 2, asha 1, meena
        // 0.
        String[] expected = {"RAVI", "Score: 2", "ASHA", "Score: 1", "MEENA", "Score: 0"};
        for (int i = 0; i < 3; i++) {
            View r = row(ranks, i);
            assertEquals(expected[2 * i], text(r, R.id.tv_sub_desc));
            assertEquals(expected[2 * i + 1], text(r, R.id.tv_sub_score));
        }
    }

    @Test
    public void anUnknownUserGetsNoTests() throws Exception {
        // "404" is not a registered user, so the list gets nothing.
        prefs().edit().putString("userId", "404").commit();
        QuestionActivity mock = openMock();
        View noData = mock.findViewById(R.id.tv_no_data);
        runUntil(() -> noData.getVisibility() == View.VISIBLE);
        // With no tests, tv_no_data shows and the list has no adapter at all.
        assertNull(((RecyclerView) mock.findViewById(R.id.recylv_subject)).getAdapter());
    }

    @Test
    public void aLostConnectionToastsAndKeepsTheScreen() throws Exception {
        prefs().edit().putString("userId", register("asha")).commit();
        QuestionActivity mock = openMock();
        View q = startTest(mock, 0).getView();
        // The service stops after the questions have loaded, so only the submit fails.
        service.stop();
        q.findViewById(R.id.btn_next).performClick();
        q.findViewById(R.id.btn_next).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String offline = mock.getString(R.string.internet_conn);
        // A failed submit toasts the connection message, keeps the screen open and keeps the test
        // open.
        runUntil(() -> offline.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mock.isFinishing());
        assertTrue(current(mock) instanceof QuestionFragment);
    }

    @Test
    public void aGuestWhoseProfileCannotBeSentStaysOnTheList() throws Exception {
        String id = firstOf(post("method", "regguest"), "userId");
        prefs().edit().putString("userId", id).putBoolean("isGuest", true).commit();
        QuestionActivity mock = openMock();
        row(current(mock).getView(), 0).findViewById(R.id.tv_sub_desc).performClick();
        Dialog profile = ShadowDialog.getLatestDialog();
        ((TextView) profile.findViewById(R.id.edt_name)).setText("Ravi");
        ((TextView) profile.findViewById(R.id.edt_mobile_number)).setText("9876543210");
        ((TextView) profile.findViewById(R.id.edt_email)).setText("ravi@mail.example");
        // Stopped after the form is filled, so only the profile send fails.
        service.stop();
        profile.findViewById(R.id.tv_next).performClick();
        String offline = mock.getString(R.string.internet_conn);
        runUntil(() -> offline.equals(ShadowToast.getTextOfLatestToast()));
        // The profile could not be sent, so the test does not start and the list stays.
        assertTrue(current(mock) instanceof MockFragment);
        assertFalse(mock.mockStarted);

        // The user is still a guest, so tapping a test again opens a fresh profile dialog rather
        // than the test.
        assertTrue(prefs().getBoolean("isGuest", false));
        row(current(mock).getView(), 0).findViewById(R.id.tv_sub_desc).performClick();
        assertTrue(ShadowDialog.getLatestDialog() != profile && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(mock.mockStarted);
    }
}
