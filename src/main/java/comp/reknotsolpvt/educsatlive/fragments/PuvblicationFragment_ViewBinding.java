/*
 * Connects PuvblicationFragment's single LinearLayout field to R.id.ll_saravprashna, and clears it
 * on unbind. Calling unbind a second time throws.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class PuvblicationFragment_ViewBinding implements Unbinder {
  private PuvblicationFragment target;

  @UiThread public PuvblicationFragment_ViewBinding(PuvblicationFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or its view is not a LinearLayout.
    target.ll_saravprashna = Utils.findRequiredViewAsType(source, R.id.ll_saravprashna, "field 'll_saravprashna'", LinearLayout.class);
  }

  @Override @CallSuper public void unbind() {
    PuvblicationFragment target = this.target;
    // The first unbind call sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_saravprashna = null;
  }
}
