// Stand-in for Google Mobile Ads' banner view (the ad service is not rebuilt here): an empty
// frame that inflates from a layout and keeps the last request it was asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the request; Google's banner fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
