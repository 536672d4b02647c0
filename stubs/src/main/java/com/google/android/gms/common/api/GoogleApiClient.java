// Stand-in for Google Play services' API client (play-services-base is not served here). With no
// Play services on this host it only holds what it was built with: the managing activity, the
// failure listener and the options given for each API.
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {

    final Context context;
    final FragmentActivity managingActivity;
    final OnConnectionFailedListener failedListener;
    final Map<Api<?>, Object> apiOptions;

    GoogleApiClient(Builder builder) {
        context = builder.context;
        managingActivity = builder.managingActivity;
        failedListener = builder.failedListener;
        apiOptions = new HashMap<>(builder.apiOptions);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        final Context context;
        FragmentActivity managingActivity;
        OnConnectionFailedListener failedListener;
        final Map<Api<?>, Object> apiOptions = new HashMap<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only records these; Google's auto-manage connects and disconnects with the activity's
         * lifecycle and calls the listener on failure.
         */
        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            managingActivity = activity;
            failedListener = listener;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apiOptions.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
