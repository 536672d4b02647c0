/*
 * Drives the enquiry and video-lecture screens the way a user reaches them, through tiles on the
 * home screen, and checks both what the screen shows and what reaches the service. openTile builds
 * the home screen, clicks a tile and returns the screen that click started. shown then hands back
 * the view of the fragment in framelayout_main, where each screen keeps its form or list.
 * Connection failures come from pointing the static UrlConstant.authUrl at NO_SERVICE. Because
 * that field is static, a test that needs the service again sets it back to service.authUrl()
 * itself.
 */
package comp.reknotsolpvt.educsatlive;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import comp.reknotsolpvt.educsatlive.constants.UrlConstant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A 400dp by 2000dp screen is tall enough for lists to lay out more than their first row. Checks
 * on position 1, such as the second video row, depend on that row being bound.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class EnquiryVideoTest extends ScreenTest {

    /** Nothing listens there: requests fail as without a connection. */
    private static final String NO_SERVICE = "http://127.0.0.1:1/ws/csatauth.php";

    /** Clicks a home dashboard tile and opens the screen it starts. */
    private static <T extends Activity> T openTile(int tileId, Class<T> screen) {
        // setup() takes the home screen through create, start and resume, so its tiles exist and
        // accept clicks before one is pressed.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shown(home).findViewById(tileId).performClick();
        // The click only asks home to start the screen; openStarted turns that request into a
        // running instance of the requested class.
        return openStarted(home, screen);
    }

    /** The view of the fragment shown in the screen's frame. */
    private static View shown(Activity activity) {
        // The cast is there because only FragmentActivity exposes the support fragment manager. If
        // the frame holds no fragment, this throws rather than returning null.
        return ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.framelayout_main).getView();
    }

    /**
     * Sets only the name and mobile fields. Other fields keep whatever an earlier step put in
     * them, so repeated calls in one test change just these two.
     */
    private static void fill(View form, String name, String mobile) {
        ((TextView) form.findViewById(R.id.edt_name)).setText(name);
        ((TextView) form.findViewById(R.id.edt_mobile_number)).setText(mobile);
    }

    @Test
    public void sendEnquiryFromTheHomeTile() throws Exception {
        // Ends on the enquiry screen started by the home tile, not on one built directly, so the
        // tile's wiring is tested too.
        SendQueryActivity activity = openTile(R.id.ll_sendquery, SendQueryActivity.class);
        assertEquals("CSAT Send Enquiry", activity.txt_common_toolbar.getText().toString());
        View form = shown(activity);
        Spinner districts = form.findViewById(R.id.distspinner);
        // Districts arrive from the service after the form is shown, so the spinner has no adapter
        // until that load ends.
        runUntil(() -> districts.getAdapter() != null);
        assertEquals(3, districts.getAdapter().getCount());
        assertEquals("Nashik", districts.getAdapter().getItem(1));

        fill(form, "Asha", "9876543210");
        ((TextView) form.findViewById(R.id.edt_age)).setText("19");
        // Position 1 is "Nashik", yet the request below carries districtId "22": the service's id
        // for the district is sent, not the spinner position.
        districts.setSelection(1);
        form.findViewById(R.id.btn_next).performClick();
        // A successful send ends by finishing the screen, so waiting for that also waits for the
        // request and its toast.
        runUntil(activity::isFinishing);

        // The message is compared exactly as the screen shows it, spelling included.
        assertEquals("Your Rrquest Submited successfuly,\nWe will get back to you shortly",
                ShadowToast.getTextOfLatestToast());
        // The first enquiry recorded by the service; the test expects exactly this one send.
        Map<String, String> sent = service.enquiries().get(0);
        assertEquals("Asha", sent.get("name"));
        assertEquals("9876543210", sent.get("mobileNo"));
        assertEquals("19", sent.get("age"));
        assertEquals("22", sent.get("districtId"));
    }

    @Test
    public void enquiryFormShownAgainListsEachDistrictOnce() throws Exception {
        SendQueryActivity activity = openTile(R.id.ll_sendquery, SendQueryActivity.class);
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment form = fragments.findFragmentById(R.id.framelayout_main);
        // form.getView() is read again inside the wait because detach and attach below replace the
        // fragment's view.
        runUntil(() -> ((Spinner) form.getView().findViewById(R.id.distspinner)).getAdapter() != null);
        // Its view made anew, as on coming back from the back stack.
        fragments.beginTransaction().detach(form).commitNow();
        fragments.beginTransaction().attach(form).commitNow();
        Spinner districts = form.getView().findViewById(R.id.distspinner);
        runUntil(() -> districts.getAdapter() != null);
        // A count of 3 again means the rebuilt view did not add the districts a second time;
        // loading them twice into one list would give 6.
        assertEquals(3, districts.getAdapter().getCount());
    }

    @Test
    public void enquiryChecksNameThenMobileAndSendsNothing() throws Exception {
        SendQueryActivity activity = openTile(R.id.ll_sendquery, SendQueryActivity.class);
        View form = shown(activity);
        runUntil(() -> ((Spinner) form.findViewById(R.id.distspinner)).getAdapter() != null);

        // "   " counts as an empty name. The mobile "98765" is also wrong, but only the name toast
        // appears because the name is checked first.
        fill(form, "   ", "98765");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());

        // " 98765432 " is ten characters, but only eight digits once trimmed. Its rejection shows
        // the length check runs on the trimmed text.
        fill(form, "Asha", " 98765432 ");
        form.findViewById(R.id.btn_next).performClick();
        assertEquals("please enter correct mobile number", ShadowToast.getTextOfLatestToast());

        // getLatestDialog is non-null here, so some dialog was shown while the form loaded. It
        // must be closed, and no send may start.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(service.enquiries().isEmpty());
    }

    @Test
    public void enquiryWithoutDistrictsOrConnection() throws Exception {
        UrlConstant.authUrl = NO_SERVICE;
        SendQueryActivity activity = openTile(R.id.ll_sendquery, SendQueryActivity.class);
        String noConnection = activity.getString(R.string.internet_conn);
        View form = shown(activity);
        // Toast counts run from the start of the test. Waiting for exactly 1 here and 2 below
        // keeps the load failure apart from the send failure.
        runUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(noConnection, ShadowToast.getTextOfLatestToast());
        // A failed district load leaves the spinner with no adapter at all, not an empty one.
        assertNull(((Spinner) form.findViewById(R.id.distspinner)).getAdapter());

        fill(form, "Asha", "9876543210");
        form.findViewById(R.id.btn_next).performClick();
        // A send that cannot connect shows the same connection toast. It leaves the screen open
        // and its dialog closed.
        runUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(noConnection, ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // With no districts loaded the enquiry goes with district id 21.
        UrlConstant.authUrl = service.authUrl();
        // The same form, unchanged, now succeeds; the only difference is the restored service
        // address.
        form.findViewById(R.id.btn_next).performClick();
        runUntil(activity::isFinishing);
        assertEquals("21", service.enquiries().get(0).get("districtId"));
    }

    @Test
    public void videoLecturesListAndPlayFromTheHomeTile() throws Exception {
        VideoLectureActivity activity = openTile(R.id.ll_video_lecture, VideoLectureActivity.class);
        assertEquals("CSAT Video Lecture", activity.txt_common_toolbar.getText().toString());
        View list = shown(activity);
        RecyclerView rows = list.findViewById(R.id.recylv_video);
        // The wait needs row 1 laid out, not just an adapter, because its views are read below.
        runUntil(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, rows.getAdapter().getItemCount());
        // tv_no_video is hidden once the two lectures arrive.
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_video).getVisibility());
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("PERCENTAGE LECTURE", ((TextView) second.findViewById(R.id.tv_video_desc)).getText().toString());

        // The thumbnail host can't be reached: once Picasso gives up (time has to pass), the logo shows.
        ImageView thumb = second.findViewById(R.id.img_preview);
        // The placeholder is kept so the wait below can see, by identity, when Picasso replaces
        // it.
        Drawable loading = thumb.getDrawable();
        runUntil(() -> {
            // Each round moves the main looper's clock on 250 ms, so Picasso's delayed failure
            // handling can run; without advancing time the placeholder never changes.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return thumb.getDrawable() != loading;
        });
        // The fallback image must be the one created from R.drawable.mrlogo.
        assertEquals(R.drawable.mrlogo, Shadows.shadowOf(thumb.getDrawable()).getCreatedFromResId());

        thumb.performClick();
        // Tapping the thumbnail starts the player screen for that row's video.
        VideoPlayerActivity player = openStarted(activity, VideoPlayerActivity.class);
        SimpleExoPlayer exo = player.simpleExoPlayerView.getPlayer();
        // The player address joins a base address to the row's video path, as the relative path in
        // the lifecycle test below shows.
        assertEquals("http://videos.example/lectures/percentage.mp4", exo.getMediaSource().getUri().toString());
        assertTrue(exo.getPlayWhenReady());
        // Nothing answers at that address, so playback waits in buffering with the progress view
        // showing.
        assertEquals(ExoPlayer.STATE_BUFFERING, exo.getPlaybackState());
        assertEquals(View.VISIBLE, player.progrss.getVisibility());

        // Back stops the player, leaving it idle, and closes the screen.
        player.onBackPressed();
        assertEquals(ExoPlayer.STATE_IDLE, exo.getPlaybackState());
        assertTrue(player.isFinishing());
    }

    @Test
    public void videoListWithoutConnectionShowsNoVideos() throws Exception {
        UrlConstant.authUrl = NO_SERVICE;
        VideoLectureActivity activity = openTile(R.id.ll_video_lecture, VideoLectureActivity.class);
        View list = shown(activity);
        // A failed list load shows the "no videos" text, shows the connection toast, sets no
        // adapter and closes the progress dialog.
        runUntil(() -> list.findViewById(R.id.tv_no_video).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.internet_conn), ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) list.findViewById(R.id.recylv_video)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void playerPausesWhileAwayAndLetsGoWhenClosed() {
        // The extra is a relative path; the player adds its base address to it.
        Intent intent = new Intent().putExtra("videoUrl", "lectures/percentage.mp4");
        ActivityController<VideoPlayerActivity> screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        SimpleExoPlayer exo = screen.get().simpleExoPlayerView.getPlayer();
        // Leaving the screen clears play-when-ready. Coming back below sets it again, so playback
        // resumes only while the screen is in front.
        screen.pause().stop();
        assertFalse(exo.getPlayWhenReady());
        screen.restart().resume();
        assertTrue(exo.getPlayWhenReady());
        // Destroying the screen releases the player: it goes idle and drops its media source.
        screen.pause().stop().destroy();
        assertEquals(ExoPlayer.STATE_IDLE, exo.getPlaybackState());
        assertNull(exo.getMediaSource());
    }

    @Test
    public void playerEscapesSpacesInTheVideoUrl() {
        // The path's outer spaces are trimmed, and its inner spaces become %20 in the address
        // handed to the player.
        Intent intent = new Intent().putExtra("videoUrl", " lectures/time and work.mp4 ");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertEquals("http://videos.example/lectures/time%20and%20work.mp4",
                player.simpleExoPlayerView.getPlayer().getMediaSource().getUri().toString());
    }
}
