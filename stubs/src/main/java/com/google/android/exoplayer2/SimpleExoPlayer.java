// Stand-in for ExoPlayer r2 (the media renderer is not rebuilt here): a player that renders nothing.
// It keeps the prepared source, whether to play when ready, and the playback state, and tells
// each listener the state when it is added and on every change.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {

    private final List<ExoPlayer.EventListener> listeners = new ArrayList<>();
    private ExtractorMediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = ExoPlayer.STATE_IDLE;

    SimpleExoPlayer() {
    }

    public void addListener(ExoPlayer.EventListener listener) {
        listeners.add(listener);
        // Calls the new listener at once with the current state; ExoPlayer only adds it and
        // reports later changes.
        listener.onPlayerStateChanged(playWhenReady, playbackState);
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        this.mediaSource = mediaSource;
        // The state stays buffering because nothing loads; ExoPlayer moves on to ready or ended as
        // media loads.
        setState(playWhenReady, ExoPlayer.STATE_BUFFERING);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        setState(playWhenReady, playbackState);
    }

    public void stop() {
        setState(playWhenReady, ExoPlayer.STATE_IDLE);
    }

    /** Gives up the media: the player goes idle, keeps no source and tells no listener again. */
    public void release() {
        stop();
        mediaSource = null;
        listeners.clear();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public ExtractorMediaSource getMediaSource() {
        return mediaSource;
    }

    private void setState(boolean playWhenReady, int playbackState) {
        if (this.playWhenReady == playWhenReady && this.playbackState == playbackState) {
            return;
        }
        this.playWhenReady = playWhenReady;
        this.playbackState = playbackState;
        for (ExoPlayer.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
