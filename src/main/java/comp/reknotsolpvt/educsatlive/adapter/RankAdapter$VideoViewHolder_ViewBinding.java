/*
 * Looks up the two text views of a rank row inside the row's view and writes them into the
 * holder's fields, then sets both back to null on unbind. The constructor must run before unbind,
 * and unbind works only once: a second call finds target null and throws IllegalStateException.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class RankAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private RankAdapter.VideoViewHolder target;

  @UiThread
  public RankAdapter$VideoViewHolder_ViewBinding(RankAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, so a layout mismatch fails here when the row is built.
    target.tvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tvSubDesc'", TextView.class);
    target.tvSubScore = Utils.findRequiredViewAsType(source, R.id.tv_sub_score, "field 'tvSubScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubDesc = null;
    target.tvSubScore = null;
  }
}
