/*
 * Runs the home screen: a navigation drawer, a dashboard fragment, a banner ad and a set of tiles
 * that open other screens. Most tiles open the same QuestionActivity, and a "fromNotes" extra
 * tells it which section to show. On creation it posts the device's Firebase messaging token to
 * the auth endpoint until one post succeeds, and records that success under the "SENT-TOKEN"
 * preference. On every create and resume it asks ForceUpdateChecker whether a required update
 * exists. The settings tile opens a profile dialog that saves name, email and mobile to default
 * shared preferences and then posts them through updateProfile, with the progressDialog and
 * updateDialog fields shared across these calls and closed in onDestroy.
 */
package comp.reknotsolpvt.educsatlive;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.iid.FirebaseInstanceId;

import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.fragments.DashBoardFragment;
import comp.reknotsolpvt.educsatlive.messaging.ForceUpdateChecker;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import org.json.JSONObject;

/**
 * Serves as its own listener for drawer items, for clicks on each bound tile, on the toolbar title
 * and on the notification icon, and for update checks.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View
        .OnClickListener, ForceUpdateChecker.OnUpdateNeededListener {
    @BindView(R.id.txt_common_toolbar)
    TextView txt_common_toolbar;
    @BindView(R.id.ll_video_lecture)
    LinearLayout llVideoLecture;
    @BindView(R.id.ll_sendquery)
    LinearLayout llSendquery;
    @BindView(R.id.ll_questionbank)
    LinearLayout llQuestionbank;
    @BindView(R.id.ll_notes)
    LinearLayout llNotes;
    @BindView(R.id.ll_batch)
    LinearLayout llBatch;
    @BindView(R.id.ll_about_academy)
    LinearLayout llAboutAcademy;
    @BindView(R.id.ll_mocktest)
    LinearLayout llMocktest;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_braintrain)
    LinearLayout llBraintrain;
    @BindView(R.id.img_notification)
    AppCompatImageView imgNotification;
    /**
     * Stays true until showProgressDialog first runs, so that first call shows a dialog without
     * checking progressDialog, which is still null at that point.
     */
    boolean firstRequest = true;
    AdView adView;
    ProgressDialog progressDialog;
    /**
     * Holds the force-update prompt so that onUpdateNeeded can skip a duplicate and onDestroy can
     * dismiss it.
     */
    AlertDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        // Must come before any use of the bound fields, starting with txt_common_toolbar a few
        // lines down.
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // With an empty title, txt_common_toolbar is the only heading shown on the toolbar.
        toolbar.setTitle("");
        txt_common_toolbar.setText("CSAT Ravi");
        setSupportActionBar(toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to opening and closing the drawer, and
        // syncState then draws the icon for the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The dashboard, ad and listeners are set up before the network call, because
        // sendTokenToServer may put a progress dialog over them.
        showDashboardFragment();
        loadBannerAd();
        setClickListeners();
        sendTokenToServer();
        // This check runs on every create. onResume repeats it, and onUpdateNeeded ignores a
        // second prompt while the first is still showing.
        ForceUpdateChecker.with(this).setListener(this).check();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives ForceUpdateChecker another chance to call onUpdateNeeded each time the screen
        // comes back to the foreground.
        ForceUpdateChecker.with(this).setListener(this).check();
    }

    /**
     * Looks up the banner by id and starts a load with a default request; the ad fills in
     * asynchronously after this method returns.
     */
    private void loadBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
               .build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first, and the activity handles back through the superclass
        // only while the drawer is closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Routes each tile, the toolbar title and the notification icon to onClick, which dispatches
     * on the view id; the icon is also made visible here.
     */
    private void setClickListeners() {
        llVideoLecture.setOnClickListener(this);
        llSendquery.setOnClickListener(this);
        llNotes.setOnClickListener(this);
        llBatch.setOnClickListener(this);
        llAboutAcademy.setOnClickListener(this);
        llQuestionbank.setOnClickListener(this);
        llMocktest.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llBraintrain.setOnClickListener(this);
        txt_common_toolbar.setOnClickListener(this);
        imgNotification.setVisibility(View.VISIBLE);
        imgNotification.setOnClickListener(this);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void showDashboardFragment() {
        // Replaces whatever fills framelayout_main with a new DashBoardFragment tagged
        // "dashBoardFragment". commitAllowingStateLoss lets the commit go through even after state
        // has been saved, but the change can then be lost on restore.
        if (getSupportFragmentManager() != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            DashBoardFragment dashBoardFragment = new DashBoardFragment();
            transaction.replace(R.id.framelayout_main, dashBoardFragment, "dashBoardFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Each id maps to one destination. Video lecture and send query open their own activities, and
     * question bank opens QuestionActivity with no extra, which gives its default section.
     * Settings opens the profile dialog. The remaining tiles open QuestionActivity with a
     * fromNotes value naming the section; for example, the notes tile sends "notes", which
     * QuestionActivity shows as SubjectFragment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_video_lecture:
                // The intents are built from AppContext's context, but startActivity is called on
                // this activity, so no new-task flag is needed.
                startActivity(new Intent(AppContext.getAppContext(), VideoLectureActivity.class));
                break;
            case R.id.ll_sendquery:
                startActivity(new Intent(AppContext.getAppContext(), SendQueryActivity.class));
                break;
            case R.id.ll_questionbank:
                startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class));
                break;
            case R.id.ll_notes:
                startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra
                        ("fromNotes",
                                "notes"));
                break;
            case R.id.ll_batch:
                startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra
                        ("fromNotes",
                                "batches"));
                break;
            case R.id.ll_about_academy:
                startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra
                        ("fromNotes",
                                "aboutus"));
                break;
            case R.id.ll_mocktest:
                startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra
                        ("fromNotes",
                                "mock"));
                break;
            case R.id.ll_setting:
                showProfileDialog();
                break;
            case R.id.ll_braintrain:
                startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra
                        ("fromNotes",
                                "braintrain"));
                break;
            case R.id.img_notification:
                startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra
                        ("fromNotes",
                                "notification"));
                break;
            // Ids with no case here, including txt_common_toolbar, do nothing when clicked.
            default:
                break;
        }
    }

    /**
     * If "SENT-TOKEN" is already true, this only dismisses any progress dialog. Otherwise it posts
     * method "regfcm" with userId and firebaseId, and sets the flag only when the reply's
     * "success" is "true", ignoring case.
     */
    protected void sendTokenToServer() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity
                .this);
        // A token stored under "token" is used first; only when none is stored is the current
        // token read from FirebaseInstanceId.
        String token = prefs.getString("token", "");
        // An empty userId is sent as it is when no user id has been stored.
        String user_id = prefs.getString("userId", "");
        if (token.equals("")) {
            token = FirebaseInstanceId.getInstance().getToken();
        }
        if (!prefs.getBoolean("SENT-TOKEN", false)) {
            try {
                // The dialog is shown before the request is queued and is dismissed in both the
                // response listener and the error listener.
                showProgressDialog();
                // token is reassigned above, so it is not effectively final and the anonymous
                // listener below cannot capture it directly.
                final String finalToken = token;
                String url = UrlConstant.authUrl;
                JSONObject params = new JSONObject();
                params.put("method", "regfcm");
                params.put("userId", user_id);
                // String concatenation turns a null token into the text "null", so the firebaseId
                // key is written in every case.
                params.put("firebaseId", "" + finalToken);
                CustomVolleyPostRequestWithApplicationJson customVolleyPostRequest = new
                        CustomVolleyPostRequestWithApplicationJson(Request.Method
                        .POST, url, params.toString(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissProgressDialog();
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            // getString throws if "success" is missing or the body is not JSON;
                            // the catch below then drops the exception and the flag stays unset.
                            String data = responseObject.getString("success");
                            if (data.equalsIgnoreCase("true")) {
                                // Save the status of sending token in your preferences
                                SharedPreferences.Editor sp = PreferenceManager
                                        .getDefaultSharedPreferences(MainActivity
                                                .this).edit();
                                sp.putBoolean("SENT-TOKEN", true);
                                // The token that was actually sent is kept under "token_number", a
                                // key separate from the "token" key read above.
                                sp.putString("token_number", finalToken);
                                sp.apply();
                                sp.commit();
                            }
                        } catch (Exception ex) {
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();
                        // Save the status of sending token in your preferences
                        SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences
                                (MainActivity
                                        .this).edit();
                        // On a network or server error the flag is written as false, so the next
                        // onCreate posts again.
                        sp.putBoolean("SENT-TOKEN", false);
                        sp.apply();
                        sp.commit();
                    }
                });
                // Caching is off, and each attempt waits up to 30000 ms (30 s) with Volley's
                // default retry count and backoff multiplier.
                customVolleyPostRequest.setShouldCache(false);
                customVolleyPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                customVolleyPostRequest.addToRequestQueue(customVolleyPostRequest, url);
            } catch (Exception ex) {
            }
        } else {
            // This path shows nothing; the call only closes a progress dialog that is still up and
            // does nothing while progressDialog is null.
            dismissProgressDialog();
        }
    }

    /**
     * Shows an indeterminate "Please wait." dialog with no title. After the first call, a new one
     * is created only when the stored one is not showing, so overlapping requests share a single
     * dialog.
     */
    public void showProgressDialog() {
        if (firstRequest) {
            progressDialog = ProgressDialog.show(this, "", "Please wait.", true);
            firstRequest = false;
        } else if ((progressDialog == null || !progressDialog.isShowing()) && !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, "", "Please wait.", true);
        }
    }

    public void dismissProgressDialog() {
        // Does nothing until a dialog has been created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would outlive this window.
        dismissProgressDialog();
        // The update prompt is closed as well, before the superclass destroys the activity.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Opens a full-width dialog filled in from the stored name, email and mobile. Tapping tv_next
     * checks name, then mobile, then email, and shows one toast for the first field that fails. On
     * success it saves the trimmed values, posts them and closes the dialog.
     */
    public void showProfileDialog() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final String user_name = prefs.getString("userName", "");
        final String user_email = prefs.getString("userEmail", "");
        String user_mobile = prefs.getString("userMobile", "");

        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat);
        LayoutInflater inflater = (LayoutInflater) MainActivity.this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so its root loses its own layout params, and
        // the size is set on the window further down.
        View view = inflater.inflate(R.layout.layout_setting, null);

        final EditText edt_name = view.findViewById(R.id.edt_name);
        final EditText edt_mobile = view.findViewById(R.id.edt_mobile_number);
        final EditText edt_email = view.findViewById(R.id.edt_email);
        TextView tv_next = view.findViewById(R.id.tv_next);

        edt_name.setText(user_name);
        edt_mobile.setText(user_mobile);
        edt_email.setText(user_email);

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every check uses trimmed text, so a field holding only spaces counts as empty.
                if (edt_name.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(AppContext.getAppContext(), "Please enter Name", Toast.LENGTH_LONG)
                            .show();
                } else if (edt_mobile.getText().toString().trim().equalsIgnoreCase("")
                        || edt_mobile.getText().toString().trim().length() < 10) {
                    // Reached when the mobile field is empty or under 10 characters after
                    // trimming, e.g. "98765" with 5; any characters count toward the length, not
                    // only digits.
                    Toast.makeText(AppContext.getAppContext(), "Please enter Mobile Number", Toast.LENGTH_LONG)
                            .show();
                } else if (edt_email.getText().toString().trim().
                        equalsIgnoreCase("")) {
                    Toast.makeText(AppContext.getAppContext(), "Please enter Email ID", Toast.LENGTH_LONG)
                            .show();
                } else {
                    SharedPreferences.Editor sp = prefs.edit();
                    sp.putString("userName", edt_name.getText().toString().trim());
                    sp.putString("userEmail", edt_email.getText().toString().trim());
                    sp.putString("userMobile", edt_mobile.getText().toString().trim());
                    // The guest flag is cleared once the server has the profile.
                    // A synchronous commit is needed because updateProfile reads these keys
                    // straight back.
                    sp.commit();

                    updateProfile();

                    // The dialog closes at once, and the server's answer arrives later as a toast.
                    dialog.dismiss();
                }
            }
        });
        // requestWindowFeature has to come before setContentView, or Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sets the window to full width, with its height wrapping the inflated layout.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Posts method "updateprofile" with userId, username, contactno and emailid, all read from
     * preferences. If "success" is "true", it sets "isGuest" to false and shows a toast; any other
     * value shows a retry toast, and a request error only dismisses the progress dialog.
     */
    protected void updateProfile() {
        showProgressDialog();
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            String user_id = prefs.getString("userId", "");
            String user_name = prefs.getString("userName", "");
            String user_email = prefs.getString("userEmail", "");
            String user_mobile = prefs.getString("userMobile", "");
            String url = UrlConstant.authUrl;
            JSONObject params = new JSONObject();
            params.put("method", "updateprofile");
            params.put("userId", user_id);
            params.put("username", user_name);
            params.put("contactno", user_mobile);
            params.put("emailid", user_email);
            CustomVolleyPostRequestWithApplicationJson customVolleyPostRequest = new
                    CustomVolleyPostRequestWithApplicationJson(Request.Method
                    .POST, url, params.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dismissProgressDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String success = jsonObject.getString("success");
                        if (success.equalsIgnoreCase("true")) {
                            // commit writes the flag synchronously on the main thread before the
                            // toast is shown.
                            PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("isGuest", false).commit();
                            Toast.makeText(AppContext.getAppContext(), "Profile updated successfuly", Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            Toast.makeText(AppContext.getAppContext(), "Please try again", Toast.LENGTH_LONG)
                                    .show();
                        }
                    } catch (Exception ex) {
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissProgressDialog();
                }
            });
            // Uses the same caching and retry settings as the token request.
            customVolleyPostRequest.setShouldCache(false);
            customVolleyPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            customVolleyPostRequest.addToRequestQueue(customVolleyPostRequest, url);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onUpdateNeeded(final String updateUrl) {
        // onCreate and onResume both check, so a prompt already showing is kept as the only one.
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        // The prompt cannot be cancelled, so back and taps outside leave it on screen. Its single
        // button opens updateUrl and dismisses the dialog, after which the next onResume check can
        // show it again.
        updateDialog = new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setCancelable(false)
                .setMessage("Please, update app to new version to get updated " +
                        "content and more.")
                .setPositiveButton("Update",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openUpdateUrl(updateUrl);
                            }
                        }).create();
        updateDialog.show();
    }

    private void openUpdateUrl(String updateUrl) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(updateUrl));
        // Starts the app that handles the update URI in its own task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }
}
