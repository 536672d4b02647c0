/*
 * Connects a NotificationAdapter row holder to its title, message, time, card and image views by
 * id. unbind sets each of those fields, and the holder reference, back to null.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class NotificationAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private NotificationAdapter.VideoViewHolder target;

  @UiThread
  public NotificationAdapter$VideoViewHolder_ViewBinding(NotificationAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or its view is not of the named class,
    // naming the quoted field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.crd = Utils.findRequiredViewAsType(source, R.id.crd, "field 'crd'", CardView.class);
    target.imgDesc = Utils.findRequiredViewAsType(source, R.id.img_desc, "field 'imgDesc'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    NotificationAdapter.VideoViewHolder holder = this.target;
    if (holder == null) {
      return;
    }
    // Cleared before the fields so a repeated unbind stops at the null check.
    this.target = null;

    holder.tvTitle = null;
    holder.tvMessage = null;
    holder.tvTime = null;
    holder.crd = null;
    holder.imgDesc = null;
  }
}
