// Stand-in for Google Play services' API key type (play-services-base is not served here): names
// one API a GoogleApiClient is built with; O is the type of that API's options.
package com.google.android.gms.common.api;

public final class Api<O> {

    final String name;

    /**
     * Only a name; Google's Api also takes a client builder and key.
     */
    public Api(String name) {
        this.name = name;
    }
}
