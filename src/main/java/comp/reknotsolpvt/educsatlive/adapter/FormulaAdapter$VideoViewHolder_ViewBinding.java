/*
 * Connects a FormulaAdapter row holder to its text, image and card views by id. unbind clears
 * those fields and the link to the holder.
 */
package comp.reknotsolpvt.educsatlive.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class FormulaAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private FormulaAdapter.VideoViewHolder target;

  @UiThread
  public FormulaAdapter$VideoViewHolder_ViewBinding(FormulaAdapter.VideoViewHolder target,
      View source) {
    this.target = target;

    // Throws if a view is missing from the row or is of another class; the quoted name appears in
    // that error.
    target.tvSubDesc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'tvSubDesc'", TextView.class);
    target.imgDesc = Utils.findRequiredViewAsType(source, R.id.img_desc, "field 'imgDesc'", AppCompatImageView.class);
    target.crd = Utils.findRequiredViewAsType(source, R.id.crd, "field 'crd'", CardView.class);
  }

  @Override
  public void unbind() {
    FormulaAdapter.VideoViewHolder holder = this.target;
    if (holder == null) {
      return;
    }
    // Cleared before the fields so a repeated unbind stops at the null check.
    this.target = null;

    holder.tvSubDesc = null;
    holder.imgDesc = null;
    holder.crd = null;
  }
}
