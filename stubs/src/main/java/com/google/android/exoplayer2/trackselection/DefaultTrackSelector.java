// Stand-in for ExoPlayer r2 (the media renderer is not rebuilt here): selects tracks for the player.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {

    final AdaptiveTrackSelection.Factory trackSelectionFactory;

    /**
     * Only keeps the factory; ExoPlayer's selector chooses tracks.
     */
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
        this.trackSelectionFactory = trackSelectionFactory;
    }
}
