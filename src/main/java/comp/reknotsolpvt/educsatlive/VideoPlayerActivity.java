/*
 * Streams one remote video with ExoPlayer. onCreate builds the address from a fixed prefix plus
 * the "videoUrl" intent extra. It creates a player with adaptive track selection, attaches it to
 * the bound player view, and prepares an extractor-based media source so playback starts once data
 * is buffered. A listener shows the progress bar only while the player buffers. The lifecycle
 * methods share the one player field: onPause and onResume toggle playWhenReady, onBackPressed
 * stops it and onDestroy releases it.
 */
package comp.reknotsolpvt.educsatlive;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class VideoPlayerActivity extends AppCompatActivity {

    @BindView(R.id.vv_video)
    SimpleExoPlayerView simpleExoPlayerView;
    @BindView(R.id.progrss)
    ProgressBar progrss;
    private Uri videoUri;
    private DataSource.Factory dataSourceFactory;
    private DefaultTrackSelector trackSelector;
    private BandwidthMeter bandwidthMeter;
    AdView adView;
    private SimpleExoPlayer player;
    private MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_video_player);
        ButterKnife.bind(VideoPlayerActivity.this);
        mediaController = new MediaController(this);
        String videoUrl = "http://videos.example/";
        // The extra must be present, or trim throws on null. After trimming, only spaces are
        // escaped. For example, " unit 1.mp4 " becomes "unit%201.mp4", which is appended to the
        // prefix.
        videoUrl = videoUrl + getIntent().getStringExtra("videoUrl").trim().replace(" ", "%20");
        videoUri = Uri.parse(videoUrl);
        bandwidthMeter = new DefaultBandwidthMeter();
        // The factory creates the HTTP readers that fetch the stream, using a user agent built
        // from the app context.
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, null));
        simpleExoPlayerView.requestFocus();
        // The bandwidth meter feeds the adaptive selection factory, so the track selector can
        // choose between variants by measured throughput when a stream offers more than one.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
        simpleExoPlayerView.setPlayer(player);
        // Set before prepare, so the video starts on its own as soon as enough is buffered,
        // without a play tap.
        player.setPlayWhenReady(true);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The two nulls pass no event handler or listener, so no separate callback receives this
        // source's load events.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(videoUrl),
                dataSourceFactory, extractorsFactory, null, null);
        // prepare begins loading; with playWhenReady already true, the player moves from buffering
        // into playback.
        player.prepare(videoSource);
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // STATE_BUFFERING covers both the first load and stalls mid-play; every other
                // state hides the bar. INVISIBLE keeps the bar's layout space, so the player view
                // does not shift when it toggles.
                if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    progrss.setVisibility(View.VISIBLE);
                } else {
                    progrss.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onSeekProcessed() {

            }
        });

        loadBannerAd();

    }

    private void loadBannerAd() {
        // Requests a banner for the ad view in the player layout with a default request and no
        // targeting.
        adView = findViewById(R.id.adViewVideoPlayer);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // stop halts loading and playback, and finish closes the screen; the player itself is
        // freed later in onDestroy.
        super.onBackPressed();
        player.stop();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first start this repeats the value onCreate set; after a pause it resumes
        // playback from where it stopped.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Nothing plays while the screen is away; onResume plays on.
        player.setPlayWhenReady(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release frees the decoders and network connections; the player cannot be used again
        // afterwards.
        player.release();
    }
}
