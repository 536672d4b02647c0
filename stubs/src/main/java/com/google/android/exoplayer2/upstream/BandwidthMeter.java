// Stand-in for ExoPlayer r2 (the media renderer is not rebuilt here): estimates bandwidth.
package com.google.android.exoplayer2.upstream;

/**
 * No bitrate estimate, unlike ExoPlayer's.
 */
public interface BandwidthMeter {
}
