// Stand-in for ExoPlayer r2 (the media renderer is not rebuilt here): an event argument.
package com.google.android.exoplayer2;

/**
 * Not an Exception here, unlike ExoPlayer's.
 */
public class ExoPlaybackException {
}
