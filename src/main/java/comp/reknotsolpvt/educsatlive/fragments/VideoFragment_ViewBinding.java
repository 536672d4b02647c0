/*
 * Sets VideoFragment's list and no-video fields from a root view by resource id and nulls them on
 * unbind. findRequiredViewAsType throws if the layout lacks either id or the view has a different
 * type.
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

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.recylvVideo = Utils.findRequiredViewAsType(source, R.id.recylv_video, "field 'recylvVideo'", RecyclerView.class);
    target.tvNoVideo = Utils.findRequiredViewAsType(source, R.id.tv_no_video, "field 'tvNoVideo'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // Unbinding twice throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recylvVideo = null;
    target.tvNoVideo = null;
  }
}
