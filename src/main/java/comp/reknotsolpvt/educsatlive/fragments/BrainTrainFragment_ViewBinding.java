/*
 * Finds the three LinearLayout tiles by id in the given root view and stores them in the
 * fragment's fields, failing if any id is absent or has another type. unbind clears all three so
 * the fragment keeps no views after its layout is gone.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class BrainTrainFragment_ViewBinding implements Unbinder {
  private BrainTrainFragment target;

  @UiThread
  public BrainTrainFragment_ViewBinding(BrainTrainFragment target, View source) {
    this.target = target;

    target.llTrickyQuest = Utils.findRequiredViewAsType(source, R.id.ll_tricky_quest, "field 'llTrickyQuest'", LinearLayout.class);
    target.llTimeChallenge = Utils.findRequiredViewAsType(source, R.id.ll_time_challenge, "field 'llTimeChallenge'", LinearLayout.class);
    target.llDailyFormula = Utils.findRequiredViewAsType(source, R.id.ll_daily_formula, "field 'llDailyFormula'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BrainTrainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, because this line cleared target the first time.
    this.target = null;

    target.llTrickyQuest = null;
    target.llTimeChallenge = null;
    target.llDailyFormula = null;
  }
}
