/*
 * Login screen. ButterKnife binds the form views, and a background thread posts the logo animation
 * to the UI thread. The next button validates the name and mobile number before posting an
 * authenticate request as JSON through the custom Volley request. A progress dialog is shown when
 * the request starts and dismissed by either listener; neither listener reads the response body.
 */
package comp.reknotsolpvt.educsatlive;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import org.json.JSONObject;

/**
 * Implements Runnable so the activity itself is the body of the animation thread started in
 * onCreate.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, Runnable {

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
    /**
     * firstProgress records whether showProgress has created a dialog yet; otpSent selects the OTP
     * branch of validateForm.
     */
    private ProgressDialog progressDialog;
    boolean firstProgress = true;
    boolean otpSent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Must follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

        // The thread only posts the animation and then sleeps, so the UI thread is never blocked.
        new Thread(this).start();

        setListeners();
    }

    private void setListeners() {
        btnNext.setOnClickListener(this);
    }

    @Override
    public void run() {
        // Views belong to the main thread, so the animation is started there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Animation myAnimation = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.translate);
                myAnimation.reset();
                ImageView tv = findViewById(R.id.logo);
                tv.clearAnimation();
                tv.startAnimation(myAnimation);
            }
        });
        try {
            // Keeps the background thread alive for 7000 ms after posting; nothing waits on it.
            Thread.sleep(7000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:
                validateForm();
                break;
        }

    }

    /**
     * Checks run in order, and the first failure shows a single toast. The emptiness test uses the
     * raw text but the length test uses trimmed text, so "  a " passes isEmpty yet fails with a
     * trimmed length of 1. A number "98765" fails with the mobile number toast. The request is
     * sent only when both checks pass and otpSent is false.
     */
    private void validateForm() {
        if(TextUtils.isEmpty(edtName.getText().toString()) || edtName.getText().toString().trim().length() < 2){
            Toast.makeText(getApplicationContext(), "Please enter correct name", Toast.LENGTH_LONG).show();
        }else if(TextUtils.isEmpty(edtMobileNumber.getText().toString()) || edtMobileNumber.getText().toString().trim().length() < 10){
            Toast.makeText(getApplicationContext(), "Please enter correct mobile number", Toast.LENGTH_LONG).show();
        }else if(otpSent) {
            if(TextUtils.isEmpty(edtOtp.getText().toString()) || edtOtp.getText().toString().trim().length() < 4){
                Toast.makeText(getApplicationContext(), "Please enter correct OTP", Toast.LENGTH_LONG).show();
            }
        }else {
            sendLoginRequest("");
        }
    }

    /**
     * Builds a body with method authenticate, the trimmed name, and the trimmed mobile number
     * under the pwd key.
     */
    public void sendLoginRequest(String email) {
        try {
            final JSONObject jsonObjectLogin = new JSONObject();
            jsonObjectLogin.put("method", "authenticate");
            jsonObjectLogin.put("name", edtName.getText().toString().trim());
            jsonObjectLogin.put("pwd", edtMobileNumber.getText().toString().trim());
            // Shown before the request is queued so either listener's hideProgress has a dialog to
            // dismiss.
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

            // With caching off, each tap reaches the server instead of reusing a stored response.
            jsonObjectRequest.setShouldCache(false);
            // Sets a 30-second initial timeout with Volley's default retry count and backoff
            // multiplier.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonObjectRequest.addToRequestQueue(jsonObjectRequest, "https://api.example/ws/csatauth.php");
        } catch (Exception e) {
        }
    }

    /**
     * The first call always creates the dialog and clears firstProgress. Later calls create a new
     * one only when the current dialog is not showing, so repeated taps during a pending request
     * do not stack dialogs.
     */
    public void showProgress() {
        if (firstProgress) {
            progressDialog = ProgressDialog.show(this, "", "Please wait.", true);
            firstProgress = false;
        } else if ((progressDialog == null || !progressDialog.isShowing())&&(!progressDialog.isShowing())) {
            progressDialog = ProgressDialog.show(this, "", "Please wait.", true);
        }
    }

    /**
     * Does nothing before the first dialog exists; dismissing a dialog that is already dismissed
     * has no further effect.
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
}
