/*
 * Connects a MockHistoryAdapter row holder to four text views found by id in its row. unbind sets
 * them and the held holder back to null.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class MockHistoryAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private MockHistoryAdapter.VideoViewHolder target;

  @UiThread
  public MockHistoryAdapter$VideoViewHolder_ViewBinding(MockHistoryAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view is not a TextView, naming
    // the quoted field.
    target.tvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tvSubDesc'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvTopRank = Utils.findRequiredViewAsType(source, R.id.tv_top_rank, "field 'tvTopRank'", TextView.class);
    target.tvViewAnswer = Utils.findRequiredViewAsType(source, R.id.tv_view_answer, "field 'tvViewAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    MockHistoryAdapter.VideoViewHolder holder = this.target;
    if (holder == null) {
      return;
    }
    // Cleared first so any later unbind returns at the null check.
    this.target = null;

    holder.tvSubDesc = null;
    holder.tvRank = null;
    holder.tvTopRank = null;
    holder.tvViewAnswer = null;
  }
}
