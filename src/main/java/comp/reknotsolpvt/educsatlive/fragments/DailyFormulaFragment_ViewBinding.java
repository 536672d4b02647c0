/*
 * Finds the RecyclerView, the no-data label and the title by id in the given root view and stores
 * them in the fragment's fields, failing if any id is absent or has another type; unbind nulls all
 * three.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class DailyFormulaFragment_ViewBinding implements Unbinder {
  private DailyFormulaFragment target;

  @UiThread
  public DailyFormulaFragment_ViewBinding(DailyFormulaFragment target, View source) {
    this.target = target;

    target.recylvSubject = Utils.findRequiredViewAsType(source, R.id.recylv_subject, "field 'recylvSubject'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyFormulaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw before it touches the fields.
    this.target = null;

    target.recylvSubject = null;
    target.tvNoData = null;
    target.tvTitle = null;
  }
}
