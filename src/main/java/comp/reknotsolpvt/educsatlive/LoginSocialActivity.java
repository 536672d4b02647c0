/*
 * Login screen with three routes into the app. The form posts an authreguser request with the
 * entered name. Google Sign-In returns an account whose name and email are registered through the
 * same method. The guest button registers with regguest. The two paths that read the response
 * store the returned userId and an isGuest flag in default shared preferences, then open
 * MainActivity and finish. One progress dialog, tracked by firstProgress, spans each request.
 */
package comp.reknotsolpvt.educsatlive;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.iid.FirebaseInstanceId;

import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import org.json.JSONObject;

/**
 * The activity is the Google API client's connection-failure listener and the body of the
 * animation thread.
 */
public class LoginSocialActivity extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.OnConnectionFailedListener, Runnable {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.edt_name)
    TextInputEditText edtName;
    @BindView(R.id.edt_mobile_number)
    TextInputEditText edtMobileNumber;
    @BindView(R.id.edt_otp)
    TextInputEditText edtOtp;
    @BindView(R.id.tv_resend)
    TextView tvResend;
    @BindView(R.id.btn_next)
    CardView btnNext;
    @BindView(R.id.ll_otp)
    LinearLayout llOtp;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.btn_google_signin)
    Button btnGoogleSignin;
    @BindView(R.id.btn_guest_signin)
    Button btnGuestSignin;
    private ProgressDialog progressDialog;
    boolean firstProgress = true;
    boolean otpSent = false;
    /**
     * Built in onCreate and read by startGoogleSignIn to create the sign-in intent.
     */
    private GoogleApiClient googleApiClient;
    private String logTag = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_social);

        ButterKnife.bind(this);

        // Posts the logo animation to the UI thread, then sleeps 7000 ms off the UI thread.
        new Thread(this).start();

        // Must run before any click can reach startGoogleSignIn, which needs the built client.
        setupGoogleSignIn();

        setListeners();
    }

    private void setupGoogleSignIn() {
        // Requests the account email and the Drive app-folder scope on top of the default sign-in
        // data.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(Scopes.DRIVE_APPFOLDER))
                .build();

        // enableAutoManage ties connect and disconnect to this activity's lifecycle and reports
        // unresolved failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    private void setListeners() {
        btnNext.setOnClickListener(this);
        btnGoogleSignin.setOnClickListener(this);
        btnGuestSignin.setOnClickListener(this);
    }

    @Override
    public void run() {
        // Views belong to the main thread, so the animation is started there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Animation myAnimation = AnimationUtils.loadAnimation(LoginSocialActivity.this, R.anim.translate);
                myAnimation.reset();
                ImageView tv = findViewById(R.id.logo);
                tv.clearAnimation();
                tv.startAnimation(myAnimation);
            }
        });
        try {
            Thread.sleep(7000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each id selects one route: form validation, Google Sign-In, or guest registration.
        switch (v.getId()) {
            case R.id.btn_next:
                validateForm();
                break;
            case R.id.btn_google_signin:
                startGoogleSignIn();
                break;
            case R.id.btn_guest_signin:
                continueAsGuest();
                break;
        }

    }

    /**
     * Uses the same order and limits as the plain login form: name at least 2 trimmed characters,
     * mobile number at least 10. Only with both valid and otpSent false is a request sent.
     */
    private void validateForm() {
        if (TextUtils.isEmpty(edtName.getText().toString()) || edtName.getText().toString().trim().length() < 2) {
            Toast.makeText(getApplicationContext(), "Please enter correct name", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(edtMobileNumber.getText().toString()) || edtMobileNumber.getText().toString().trim().length() < 10) {
            Toast.makeText(getApplicationContext(), "Please enter correct mobile number", Toast.LENGTH_LONG).show();
        } else if (otpSent) {
            if (TextUtils.isEmpty(edtOtp.getText().toString()) || edtOtp.getText().toString().trim().length() < 4) {
                Toast.makeText(getApplicationContext(), "Please enter correct OTP", Toast.LENGTH_LONG).show();
            }
        } else {
            // The form path has no email, so the empty string goes out as emailid.
            sendRegistrationRequest("");
        }
    }

    /**
     * Sends authreguser with the entered name. Its listeners only dismiss the progress dialog.
     */
    public void sendRegistrationRequest(String email) {
        try {
            final JSONObject jsonObjectLogin = new JSONObject();
            jsonObjectLogin.put("method", "authreguser");
            jsonObjectLogin.put("username", edtName.getText().toString().trim());
            jsonObjectLogin.put("emailid", email);
            // Appending "" turns a null token into the text "null". Without it, putting a null
            // value would leave the key out of the body.
            jsonObjectLogin.put("firebaseid", FirebaseInstanceId.getInstance().getToken() + "");
            showProgress();
            CustomVolleyPostRequestWithApplicationJson jsonObjectRequest = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST,
                    "https://api.example/ws/csatauth.php", jsonObjectLogin.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            handleResponse(response);
                        }

                        public void handleResponse(String body) {
                            hideProgress();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideProgress();
                        }
                    });

            // With caching off, each registration reaches the server.
            jsonObjectRequest.setShouldCache(false);
            // Sets a 30-second initial timeout with Volley's default retry count and backoff
            // multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjectRequest.addToRequestQueue(jsonObjectRequest, "https://api.example/ws/csatauth.php");
        } catch (Exception e) {
        }
    }

    /**
     * The first call always creates the dialog. Later calls create one only when the current
     * dialog is not showing.
     */
    public void showProgress() {
        if (firstProgress) {
            progressDialog = ProgressDialog.show(this, "", "Please wait.", true);
            firstProgress = false;
        } else if ((progressDialog == null || !progressDialog.isShowing()) && (!progressDialog.isShowing())) {
            progressDialog = ProgressDialog.show(this, "", "Please wait.", true);
        }
    }

    /**
     * Does nothing before any dialog has been created.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would outlive this window.
        hideProgress();
        super.onDestroy();
    }

    private void continueAsGuest() {
        registerGuest();
    }

    /**
     * The dialog stays up while the sign-in screen is shown; onActivityResult dismisses it when
     * request code 9333 returns.
     */
    private void startGoogleSignIn() {
        showProgress();
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        // 9333 is the code onActivityResult compares against to recognize this result.
        startActivityForResult(signInIntent, 9333);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only logs the failure; nothing retries the connection.
        Log.d("", "onConnectionFailed:" + connectionResult);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code are passed only to super.
        if (requestCode == 9333) {
            // Dismissed before parsing, so the sign-in dialog is gone whatever the outcome.
            hideProgress();
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * On success, passes the account's display name and email to registerUser. On failure, shows a
     * generic toast through the application context.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(logTag, "handleSignInResult:" + result.isSuccess());

        String personAvatar = "";

        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e(logTag, "display name: " + acct.getDisplayName());

            String personName = acct.getDisplayName();
            String personEmail = acct.getEmail();
            if (acct.getPhotoUrl() != null)
                personAvatar = acct.getPhotoUrl().toString();
            registerUser(personName, personEmail, "");
            hideProgress();


        } else {
            Toast.makeText(AppContext.getAppContext(), "Something went wrong", Toast.LENGTH_LONG).show();
            hideProgress();
        }
    }

    /**
     * Posts authreguser with name, email and Firebase token to UrlConstant.authUrl. When "success"
     * equals "true", ignoring case, it stores the first data element's userId with isGuest false
     * and replaces this screen with MainActivity. Any other success value shows "Please try
     * again". Connection or server errors show the connectivity string.
     */
    public void registerUser(final String personName, final String personEmail, String personAvatar) {
        try {
            // Read once into a final local, so the listener stores the same token that went into
            // the request.
            final String firebaseToken = FirebaseInstanceId.getInstance().getToken();
            String url = UrlConstant.authUrl;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "authreguser");
            jsonObject.put("username", personName);
            jsonObject.put("emailid", personEmail);
            jsonObject.put("firebaseid", firebaseToken + "");
            showProgress();
            CustomVolleyPostRequestWithApplicationJson jsonObjectRequest = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST,
                    url, jsonObject.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            handleResponse(response);
                        }

                        public void handleResponse(String body) {
                            hideProgress();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // getString and getJSONArray throw when a key is missing, and the
                                // catch below absorbs it. A body without success, or with an empty
                                // data array, therefore leaves the user here with the dialog
                                // already dismissed.
                                if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                                    // Only index 0 is read; for
                                    // {"success":"true","data":[{"userId":"42"}]} the stored
                                    // userId is "42".
                                    JSONObject userObject = (JSONObject) jsonObject.getJSONArray("data").get(0);
                                    SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoginSocialActivity.this).edit();
                                    sharedPreferences.putString("userId", userObject.getString("userId"));
                                    sharedPreferences.putBoolean("isGuest", false);
                                    // Only a non-null, non-blank token is stored and marked
                                    // SENT-TOKEN, so a missing token is never recorded as sent.
                                    if (firebaseToken != null && !firebaseToken.trim().equalsIgnoreCase("")) {
                                        sharedPreferences.putBoolean("SENT-TOKEN", true);
                                        sharedPreferences.putString("token_number", firebaseToken);
                                    }
                                    // commit writes synchronously, so MainActivity, started next,
                                    // can read the stored userId.
                                    sharedPreferences.commit();
                                    Intent intent = new Intent(LoginSocialActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    // Must follow startActivity for the zoom animations to apply
                                    // to that launch.
                                    overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                                    // Finishing removes the login screen, so Back from
                                    // MainActivity does not return here.
                                    LoginSocialActivity.this.finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                            }


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideProgress();
                            Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();

                        }
                    });
            jsonObjectRequest.setShouldCache(false);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjectRequest.addToRequestQueue(jsonObjectRequest, url);
        } catch (Exception e) {
        }
    }


    /**
     * Posts only method regguest with no user fields. On success it stores the returned userId
     * with isGuest true and opens MainActivity. Unlike registerUser, it stores no token.
     */
    public void registerGuest() {
        try {
            final String firebaseToken = FirebaseInstanceId.getInstance().getToken();
            String url = UrlConstant.authUrl;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "regguest");
            showProgress();
            CustomVolleyPostRequestWithApplicationJson jsonObjectRequest = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST,
                    url, jsonObject.toString(),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            handleResponse(response);
                        }

                        public void handleResponse(String body) {
                            hideProgress();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // A body missing success or data throws into the catch below,
                                // leaving the user on this screen.
                                if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                                    JSONObject dataObject = (JSONObject) jsonObject.getJSONArray("data").get(0);
                                    SharedPreferences.Editor sharedPreferences = PreferenceManager.getDefaultSharedPreferences(LoginSocialActivity.this).edit();
                                    sharedPreferences.putString("userId", dataObject.getString("userId"));
                                    // True separates a guest userId from one stored by
                                    // registerUser, which writes false.
                                    sharedPreferences.putBoolean("isGuest", true);
                                    // Synchronous write, finished before MainActivity starts.
                                    sharedPreferences.commit();
                                    Intent intent = new Intent(LoginSocialActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                                    LoginSocialActivity.this.finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                            }


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            hideProgress();
                            // Volley errors, including a timeout after the retries, show the
                            // connectivity message.
                            Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();

                        }
                    });
            jsonObjectRequest.setShouldCache(false);
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjectRequest.addToRequestQueue(jsonObjectRequest, url);
        } catch (Exception e) {
        }
    }
}
