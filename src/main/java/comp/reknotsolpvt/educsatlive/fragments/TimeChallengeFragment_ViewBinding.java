/*
 * Connects the three annotated views of TimeChallengeFragment to its fields and clears them again;
 * ButterKnife.bind in the fragment creates it from the inflated layout.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class TimeChallengeFragment_ViewBinding implements Unbinder {
  private TimeChallengeFragment target;

  @UiThread
  public TimeChallengeFragment_ViewBinding(TimeChallengeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.recylvSubject = Utils.findRequiredViewAsType(source, R.id.recylv_subject, "field 'recylvSubject'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeChallengeFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.recylvSubject = null;
    target.tvNoData = null;
    target.tvTitle = null;
  }
}
