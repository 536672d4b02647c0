/*
 * Resolves the eight views of a time-challenge row from the inflated view into the holder's
 * fields, and sets all eight back to null on unbind. The target field links the two calls: the
 * constructor stores it, and unbind reads it, clears it first, and throws IllegalStateException on
 * any later call.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class TimeChallengeAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private TimeChallengeAdapter.VideoViewHolder target;

  @UiThread
  public TimeChallengeAdapter$VideoViewHolder_ViewBinding(
      TimeChallengeAdapter.VideoViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists under source and that the view has the requested
    // type, so a mismatch fails here rather than later in bindQuestion.
    target.tvQuestDesc = Utils.findRequiredViewAsType(source, R.id.tv_quest_desc, "field 'tvQuestDesc'", TextView.class);
    target.imgvStart = Utils.findRequiredViewAsType(source, R.id.imgv_start, "field 'imgvStart'", ImageView.class);
    target.tvYourTime = Utils.findRequiredViewAsType(source, R.id.tv_your_time, "field 'tvYourTime'", TextView.class);
    target.tvYourRank = Utils.findRequiredViewAsType(source, R.id.tv_your_rank, "field 'tvYourRank'", TextView.class);
    target.tvTopRank = Utils.findRequiredViewAsType(source, R.id.tv_top_rank, "field 'tvTopRank'", TextView.class);
    target.tvViewAnswer = Utils.findRequiredViewAsType(source, R.id.tv_view_answer, "field 'tvViewAnswer'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeChallengeAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind stops at the null check above.
    this.target = null;

    target.tvQuestDesc = null;
    target.imgvStart = null;
    target.tvYourTime = null;
    target.tvYourRank = null;
    target.tvTopRank = null;
    target.tvViewAnswer = null;
    target.tvEndDate = null;
    target.tvResult = null;
  }
}
