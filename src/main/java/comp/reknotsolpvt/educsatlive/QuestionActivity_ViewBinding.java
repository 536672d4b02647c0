/*
 * Binds QuestionActivity's heading text view and toolbar from a root view and sets both to null in
 * unbind. A missing or wrongly typed id throws during binding, and calling unbind a second time
 * throws IllegalStateException.
 */
package comp.reknotsolpvt.educsatlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuestionActivity_ViewBinding implements Unbinder {
  private QuestionActivity target;

  @UiThread
  public QuestionActivity_ViewBinding(QuestionActivity target, View source) {
    this.target = target;

    // The lookups run in field order, so a missing heading id fails before the toolbar is looked
    // up.
    target.txt_common_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_common_toolbar, "field 'txt_common_toolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_common_toolbar = null;
    target.toolbar = null;
  }
}
