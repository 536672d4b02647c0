/*
 * Binds the player view and the buffering ProgressBar into a VideoPlayerActivity. The constructor
 * looks both up by id in source, and unbind sets them back to null.
 */
package comp.reknotsolpvt.educsatlive;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws on a missing id or a mismatched type, so onCreate never sees a
    // null view here.
    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'simpleExoPlayerView'", SimpleExoPlayerView.class);
    target.progrss = Utils.findRequiredViewAsType(source, R.id.progrss, "field 'progrss'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleExoPlayerView = null;
    target.progrss = null;
  }
}
