/*
 * Finds a chapter row's title text view and image view inside the given view and assigns them to
 * the holder, then sets both to null on unbind. Only one unbind is allowed per binding; a second
 * call throws IllegalStateException because target is already null.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class SubjectAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private SubjectAdapter.VideoViewHolder target;

  @UiThread
  public SubjectAdapter$VideoViewHolder_ViewBinding(SubjectAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.tvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tvSubDesc'", TextView.class);
    // img_desc must be an AppCompatImageView in the row layout, or this lookup throws.
    target.imgDesc = Utils.findRequiredViewAsType(source, R.id.img_desc, "field 'imgDesc'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubDesc = null;
    target.imgDesc = null;
  }
}
