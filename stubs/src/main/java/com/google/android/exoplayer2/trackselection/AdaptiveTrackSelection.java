// Stand-in for ExoPlayer r2 (the media renderer is not rebuilt here): chooses among track qualities
// by measured bandwidth.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {

    /**
     * Only keeps the meter; ExoPlayer's factory creates selections.
     */
    public static final class Factory {
        final BandwidthMeter bandwidthMeter;

        public Factory(BandwidthMeter bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
