/*
 * Binds LoginActivity's annotated views. The constructor looks up each id in the source view and
 * assigns it to the matching package-private field, and unbind sets those fields back to null. A
 * lookup throws if its id is absent or the view has another type, and the description string names
 * the field in that error.
 */
package comp.reknotsolpvt.educsatlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", TextInputEditText.class);
    target.edtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edt_mobile_number, "field 'edtMobileNumber'", TextInputEditText.class);
    target.edtOtp = Utils.findRequiredViewAsType(source, R.id.edt_otp, "field 'edtOtp'", TextInputEditText.class);
    target.tvResend = Utils.findRequiredViewAsType(source, R.id.tv_resend, "field 'tvResend'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", CardView.class);
    target.llOtp = Utils.findRequiredViewAsType(source, R.id.ll_otp, "field 'llOtp'", LinearLayout.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target and then nulls it first, so a second unbind throws instead of clearing the
    // fields again.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of these fields by the activity sees null.
    target.logo = null;
    target.edtName = null;
    target.edtMobileNumber = null;
    target.edtOtp = null;
    target.tvResend = null;
    target.btnNext = null;
    target.llOtp = null;
    target.tvNext = null;
  }
}
