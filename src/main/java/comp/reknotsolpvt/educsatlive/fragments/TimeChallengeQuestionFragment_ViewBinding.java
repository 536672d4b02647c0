/*
 * Connects each view field of TimeChallengeQuestionFragment to the view with the matching id in an
 * inflated layout, and clears them again. The constructor looks up every id in source and assigns
 * the result straight to the fields, which is why those fields in the fragment cannot be private.
 * unbind nulls the same fields once and refuses a second call, so each binding can be cleared only
 * one time.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class TimeChallengeQuestionFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private TimeChallengeQuestionFragment target;

    @UiThread
    public TimeChallengeQuestionFragment_ViewBinding(TimeChallengeQuestionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an IllegalStateException naming the quoted field when
        // the id is missing from source or the view has another type, so a layout change surfaces
        // here at bind time rather than later as a null field.
        target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
        target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
        target.llSummary = Utils.findRequiredViewAsType(source, R.id.ll_summary, "field 'llSummary'", LinearLayout.class);
        target.llNextprev = Utils.findRequiredViewAsType(source, R.id.ll_nextprev, "field 'llNextprev'", LinearLayout.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.btnPrev = Utils.findRequiredViewAsType(source, R.id.btn_prev, "field 'btnPrev'", Button.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.tabA = Utils.findRequiredViewAsType(source, R.id.tab_a, "field 'tabA'", TextView.class);
        target.tabB = Utils.findRequiredViewAsType(source, R.id.tab_b, "field 'tabB'", TextView.class);
        target.tabC = Utils.findRequiredViewAsType(source, R.id.tab_c, "field 'tabC'", TextView.class);
        target.tabD = Utils.findRequiredViewAsType(source, R.id.tab_d, "field 'tabD'", TextView.class);
        target.tvOp1 = Utils.findRequiredViewAsType(source, R.id.tv_op1, "field 'tvOp1'", TextView.class);
        target.tvOp2 = Utils.findRequiredViewAsType(source, R.id.tv_op2, "field 'tvOp2'", TextView.class);
        target.tvOp3 = Utils.findRequiredViewAsType(source, R.id.tv_op3, "field 'tvOp3'", TextView.class);
        target.tvOp4 = Utils.findRequiredViewAsType(source, R.id.tv_op4, "field 'tvOp4'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.crd = Utils.findRequiredViewAsType(source, R.id.crd, "field 'crd'", RelativeLayout.class);
        target.tvAttempt = Utils.findRequiredViewAsType(source, R.id.tv_attempt, "field 'tvAttempt'", TextView.class);
        target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", TextView.class);
        target.tvQno = Utils.findRequiredViewAsType(source, R.id.tv_qno, "field 'tvQno'", TextView.class);
        target.tvTestName = Utils.findRequiredViewAsType(source, R.id.tv_test_name, "field 'tvTestName'", TextView.class);
        target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.imgvTitle = Utils.findRequiredViewAsType(source, R.id.imgv_title, "field 'imgvTitle'", ImageView.class);
        target.imgvOp1 = Utils.findRequiredViewAsType(source, R.id.imgv_op1, "field 'imgvOp1'", ImageView.class);
        target.imgvOp2 = Utils.findRequiredViewAsType(source, R.id.imgv_op2, "field 'imgvOp2'", ImageView.class);
        target.imgvOp3 = Utils.findRequiredViewAsType(source, R.id.imgv_op3, "field 'imgvOp3'", ImageView.class);
        target.imgvOp4 = Utils.findRequiredViewAsType(source, R.id.imgv_op4, "field 'imgvOp4'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeChallengeQuestionFragment target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so the binding object no longer refers to the fragment.
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view hierarchy; code
        // touching a view after this sees null.
        target.llQuestion = null;
        target.llAnswer = null;
        target.llSummary = null;
        target.llNextprev = null;
        target.tvQuestion = null;
        target.btnPrev = null;
        target.btnNext = null;
        target.tabA = null;
        target.tabB = null;
        target.tabC = null;
        target.tabD = null;
        target.tvOp1 = null;
        target.tvOp2 = null;
        target.tvOp3 = null;
        target.tvOp4 = null;
        target.tvNoData = null;
        target.crd = null;
        target.tvAttempt = null;
        target.tvCorrect = null;
        target.tvQno = null;
        target.tvTestName = null;
        target.tvAnswer = null;
        target.tvTimer = null;
        target.imgvTitle = null;
        target.imgvOp1 = null;
        target.imgvOp2 = null;
        target.imgvOp3 = null;
        target.imgvOp4 = null;
    }
}
