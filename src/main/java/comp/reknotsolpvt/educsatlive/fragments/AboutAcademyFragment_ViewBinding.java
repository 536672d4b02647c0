/*
 * Finds the three TextViews by id in the given root view and stores them in the fragment's fields;
 * findRequiredViewAsType fails if an id is absent or has another type. unbind nulls the same
 * fields.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class AboutAcademyFragment_ViewBinding implements Unbinder {
  private AboutAcademyFragment target;

  @UiThread
  public AboutAcademyFragment_ViewBinding(AboutAcademyFragment target, View source) {
    this.target = target;

    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tv_con1 = Utils.findRequiredViewAsType(source, R.id.tv_con1, "field 'tv_con1'", TextView.class);
    target.tv_con2 = Utils.findRequiredViewAsType(source, R.id.tv_con2, "field 'tv_con2'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutAcademyFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.tv_con1 = null;
    target.tv_con2 = null;
  }
}
