/*
 * Connects the views in the send-query layout to SendQueryFragment's fields. The constructor looks
 * up each view by ID in the inflated root and casts it to the field's type. unbind() clears the
 * fields again and can be called only once.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class SendQueryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private SendQueryFragment target;

  @UiThread
  public SendQueryFragment_ViewBinding(SendQueryFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the ID is not found or the view has a
    // different type. The quoted field name is used in that error.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", CardView.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", TextInputEditText.class);
    target.edt_mobile_number = Utils.findRequiredViewAsType(source, R.id.edt_mobile_number, "field 'edt_mobile_number'", TextInputEditText.class);
    target.edt_foccupation = Utils.findRequiredViewAsType(source, R.id.edt_foccupation, "field 'edt_foccupation'", TextInputEditText.class);
    target.edt_education = Utils.findRequiredViewAsType(source, R.id.edt_education, "field 'edt_education'", TextInputEditText.class);
    target.edt_age = Utils.findRequiredViewAsType(source, R.id.edt_age, "field 'edt_age'", TextInputEditText.class);
    target.edt_district = Utils.findRequiredViewAsType(source, R.id.edt_district, "field 'edt_district'", TextInputEditText.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", TextInputEditText.class);
    target.distspinner = Utils.findRequiredViewAsType(source, R.id.distspinner, "field 'distspinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendQueryFragment target = this.target;
    // A second call fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.edt_name = null;
    target.edt_mobile_number = null;
    target.edt_foccupation = null;
    target.edt_education = null;
    target.edt_age = null;
    target.edt_district = null;
    target.edt_address = null;
    target.distspinner = null;
  }
}
