/*
 * Finds the RecyclerView by id in the given root view and stores it in the fragment's
 * recylvSubject, failing if it is absent or of another type; unbind nulls it.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class BatchesFragment_ViewBinding implements Unbinder {
  private BatchesFragment target;

  @UiThread
  public BatchesFragment_ViewBinding(BatchesFragment target, View source) {
    this.target = target;

    target.recylvSubject = Utils.findRequiredViewAsType(source, R.id.recylv_subject, "field 'recylvSubject'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BatchesFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylvSubject = null;
  }
}
