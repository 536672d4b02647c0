// Stand-in for ExoPlayer r2 (the media renderer is not rebuilt here): a source of media bytes.
package com.google.android.exoplayer2.upstream;

/**
 * No methods, unlike ExoPlayer's open, read, close.
 */
public interface DataSource {

    interface Factory {
    }
}
