// Stand-in for Google sign-in's entry point (the sign-in service is not rebuilt here). The sign-in
// intent carries this stand-in's own action; whatever answers it (a picker, or a test) returns the
// chosen account as the extras named below. A missing intent or account is a failed sign-in.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final SignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    public static final class SignInApi {
        public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.STAND_IN_SIGN_IN";
        public static final String EXTRA_DISPLAY_NAME = "stand_in.account.display_name";
        public static final String EXTRA_EMAIL = "stand_in.account.email";
        public static final String EXTRA_PHOTO_URL = "stand_in.account.photo_url";

        SignInApi() {
        }

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(ACTION_SIGN_IN);
        }

        /**
         * Builds the account from plain string extras and fails when both name and email are
         * missing; Google's result is parcelled by Play services.
         */
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return new GoogleSignInResult(null);
            }
            String name = data.getStringExtra(EXTRA_DISPLAY_NAME);
            String email = data.getStringExtra(EXTRA_EMAIL);
            if (name == null && email == null) {
                return new GoogleSignInResult(null);
            }
            String photo = data.getStringExtra(EXTRA_PHOTO_URL);
            return new GoogleSignInResult(new GoogleSignInAccount(name, email, photo == null ? null : Uri.parse(photo)));
        }
    }
}
