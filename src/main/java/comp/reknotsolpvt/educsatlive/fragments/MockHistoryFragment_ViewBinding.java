/*
 * Connects MockHistoryFragment's two annotated fields to their views in the inflated layout, and
 * releases them on unbind. The fragment's ButterKnife.bind call creates an instance, and unbind
 * may be called only once.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class MockHistoryFragment_ViewBinding implements Unbinder {
  private MockHistoryFragment target;

  @UiThread public MockHistoryFragment_ViewBinding(MockHistoryFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or points to a different view type; the quoted
    // field name appears in that error.
    target.recylvSubject = Utils.findRequiredViewAsType(source, R.id.recylv_subject, "field 'recylvSubject'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    MockHistoryFragment target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the held reference before clearing the fragment's fields, so this object no longer
    // points at the fragment.
    this.target = null;

    target.recylvSubject = null;
    target.tvNoData = null;
  }
}
