// Stand-in for Google Mobile Ads' start-up call (the ad service is not rebuilt here): it keeps the
// app id it is given.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    static String appId;

    /**
     * Only records the id; starts nothing.
     */
    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }
}
