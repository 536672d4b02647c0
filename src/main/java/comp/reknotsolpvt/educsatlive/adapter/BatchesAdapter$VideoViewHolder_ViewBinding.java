/*
 * Connects a BatchesAdapter row holder to the four views of its row. The constructor finds each
 * view by id in the row and stores it in the matching holder field, and unbind clears those fields
 * again.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class BatchesAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind.
   */
  private BatchesAdapter.VideoViewHolder target;

  @UiThread
  public BatchesAdapter$VideoViewHolder_ViewBinding(BatchesAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not in the row or its view is not of the named class, and
    // the quoted text names the field in that error.
    target.tvBatchName = Utils.findRequiredViewAsType(source, R.id.tv_batch_name, "field 'tvBatchName'", AppCompatTextView.class);
    target.tvBatchStart = Utils.findRequiredViewAsType(source, R.id.tv_batch_start, "field 'tvBatchStart'", AppCompatTextView.class);
    target.tvBatchTime = Utils.findRequiredViewAsType(source, R.id.tv_batch_time, "field 'tvBatchTime'", AppCompatTextView.class);
    target.imgCall = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'imgCall'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    BatchesAdapter.VideoViewHolder holder = this.target;
    if (holder == null) {
      return;
    }
    // Cleared before the fields so a repeated unbind returns at the null check above.
    this.target = null;

    holder.tvBatchName = null;
    holder.tvBatchStart = null;
    holder.tvBatchTime = null;
    holder.imgCall = null;
  }
}
