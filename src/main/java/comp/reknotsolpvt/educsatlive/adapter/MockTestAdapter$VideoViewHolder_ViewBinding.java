/*
 * Connects a MockTestAdapter row holder to its single title view by id. unbind nulls that field
 * and the holder reference.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class MockTestAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private MockTestAdapter.VideoViewHolder target;

  @UiThread
  public MockTestAdapter$VideoViewHolder_ViewBinding(MockTestAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no such id or the view found is not a TextView.
    target.tvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tvSubDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    MockTestAdapter.VideoViewHolder holder = this.target;
    if (holder == null) {
      return;
    }
    // Set first, so a repeated unbind returns early.
    this.target = null;

    holder.tvSubDesc = null;
  }
}
