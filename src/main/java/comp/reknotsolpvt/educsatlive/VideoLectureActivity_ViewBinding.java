/*
 * Binds the toolbar and its title TextView into a VideoLectureActivity: the constructor finds both
 * by id in source, and unbind nulls them.
 */
package comp.reknotsolpvt.educsatlive;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoLectureActivity_ViewBinding implements Unbinder {
  private VideoLectureActivity target;

  @UiThread
  public VideoLectureActivity_ViewBinding(VideoLectureActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, so layout mistakes show up as soon as the
    // activity binds.
    target.txt_common_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_common_toolbar, "field 'txt_common_toolbar'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    VideoLectureActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_common_toolbar = null;
    target.toolbar = null;
  }
}
