/*
 * Fills TrickyQuestionFragment's three view fields from a root view by resource id and clears them
 * on unbind. Utils.findRequiredViewAsType throws when an id is absent from the layout or the view
 * has another type, so the layout must contain all three.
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

public class TrickyQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null here marks the bindings as already cleared.
   */
  private TrickyQuestionFragment target;

  @UiThread
  public TrickyQuestionFragment_ViewBinding(TrickyQuestionFragment target, View source) {
    this.target = target;

    target.recylvSubject = Utils.findRequiredViewAsType(source, R.id.recylv_subject, "field 'recylvSubject'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TrickyQuestionFragment target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylvSubject = null;
    target.tvNoData = null;
    target.tvTitle = null;
  }
}
