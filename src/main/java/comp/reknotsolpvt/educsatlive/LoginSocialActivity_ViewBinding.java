/*
 * Binds LoginSocialActivity's ten annotated views, including the Google and guest sign-in buttons.
 * The constructor looks up each id in the source view and assigns it to the matching
 * package-private field, and unbind sets every one back to null. A lookup throws if its id is
 * missing or the view has another type. The description string names the field in that error.
 */
package comp.reknotsolpvt.educsatlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginSocialActivity_ViewBinding implements Unbinder {
  private LoginSocialActivity target;

  @UiThread
  public LoginSocialActivity_ViewBinding(LoginSocialActivity target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextInputEditText.class);
    target.edtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edt_mobile_number, "field 'edtMobileNumber'", TextInputEditText.class);
    target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edtOtp'", TextInputEditText.class);
    target.tvResend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tvResend'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", CardView.class);
    target.llOtp = Utils.findRequiredViewAsType(source, R.id.ll_otp, "field 'llOtp'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    // Both sign-in buttons must be Button instances in the layout, or the lookup throws.
    target.btnGoogleSignin = Utils.findRequiredViewAsType(source, R.id.btn_google_signin, "field 'btnGoogleSignin'", Button.class);
    target.btnGuestSignin = Utils.findRequiredViewAsType(source, R.id.btn_guest_signin, "field 'btnGuestSignin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls target before clearing the fields, so a second unbind fails fast with
    // IllegalStateException instead of running again.
    LoginSocialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity's view fields are null, including the click targets set in
    // setListeners.
    target.logo = null;
    target.edtName = null;
    target.edtMobileNumber = null;
    target.edtOtp = null;
    target.tvResend = null;
    target.btnNext = null;
    target.llOtp = null;
    target.tvNext = null;
    target.btnGoogleSignin = null;
    target.btnGuestSignin = null;
  }
}
