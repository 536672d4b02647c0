/*
 * Finds the nine views of a tricky-question row inside the given view, including the card, the
 * folding answer section and the title image, and stores them in the holder; unbind sets all nine
 * to null again. The constructor must come first, and unbind runs only once: a second call finds
 * target null and throws IllegalStateException.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class TrickyQuestAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private TrickyQuestAdapter.VideoViewHolder target;

  @UiThread
  public TrickyQuestAdapter$VideoViewHolder_ViewBinding(TrickyQuestAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    target.tvQuestDesc = Utils.findRequiredViewAsType(source, R.id.tv_quest_desc, "field 'tvQuestDesc'", TextView.class);
    target.tvViewAnswer = Utils.findRequiredViewAsType(source, R.id.tv_view_answer, "field 'tvViewAnswer'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    target.tvDeatil = Utils.findRequiredViewAsType(source, R.id.tv_deatil, "field 'tvDeatil'", TextView.class);
    target.imgDesc = Utils.findRequiredViewAsType(source, R.id.img_desc, "field 'imgDesc'", AppCompatImageView.class);
    target.llTodisplay = Utils.findRequiredViewAsType(source, R.id.ll_todisplay, "field 'llTodisplay'", LinearLayout.class);
    // crd must be a CardView and ll_todisplay a LinearLayout in the row layout, and
    // findRequiredViewAsType throws at bind time if either id is missing or has another type.
    target.crd = Utils.findRequiredViewAsType(source, R.id.crd, "field 'crd'", CardView.class);
    target.imgvTitle = Utils.findRequiredViewAsType(source, R.id.imgv_title, "field 'imgvTitle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrickyQuestAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check instead of
    // clearing the fields a second time.
    this.target = null;

    target.tvQuestDesc = null;
    target.tvViewAnswer = null;
    target.tvDate = null;
    target.tvAnswer = null;
    target.tvDeatil = null;
    target.imgDesc = null;
    target.llTodisplay = null;
    target.crd = null;
    target.imgvTitle = null;
  }
}
