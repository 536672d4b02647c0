// Stand-in for ExoPlayer r2 (the media renderer is not rebuilt here): the container-format readers.
package com.google.android.exoplayer2.extractor;

/**
 * Empty; ExoPlayer's creates extractors.
 */
public class DefaultExtractorsFactory {
}
