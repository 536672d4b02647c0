// Stand-in for ExoPlayer r2 (the media renderer is not rebuilt here): makes data sources that send
// the given user agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {

    final Context context;
    final String userAgent;

    /**
     * Only keeps its arguments; creates no data source.
     */
    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
