/*
 * Connects NotificationFragment's RecyclerView and no-data TextView fields to their views by id,
 * and clears them on unbind. Binding fails at once if either view is absent or has the wrong type.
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

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  @UiThread public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    // The quoted field description appears in the exception when the view cannot be found or cast.
    target.recylvNotification = Utils.findRequiredViewAsType(source, R.id.recylv_notification, "field 'recylvNotification'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    NotificationFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer holds views from the destroyed layout.
    target.recylvNotification = null;
    target.tvNoData = null;
  }
}
