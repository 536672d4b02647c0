// Stand-in for ExoPlayer r2 (the media renderer is not rebuilt here): a media source for one Uri.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public class ExtractorMediaSource {

    private final Uri uri;
    final DataSource.Factory dataSourceFactory;
    final DefaultExtractorsFactory extractorsFactory;

    /**
     * Drops the handler and listener, which ExoPlayer keeps to report load errors.
     */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
            Handler eventHandler, EventListener eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }

    public Uri getUri() {
        return uri;
    }

    public interface EventListener {
    }
}
