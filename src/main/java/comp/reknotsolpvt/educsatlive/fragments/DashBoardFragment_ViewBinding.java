/*
 * Binds DashBoardFragment's annotated view fields. The constructor looks up each id in the
 * inflated layout and assigns the result, and unbind sets every field back to null.
 * findRequiredViewAsType fails when an id is missing or has the wrong type, so the layout must
 * contain all the listed views. unbind works once per binding; a second call throws because target
 * has already been cleared.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import comp.reknotsolpvt.educsatlive.R;

public class DashBoardFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; a null value means the binding has been
     * cleared.
     */
    private DashBoardFragment target;

    @UiThread
    public DashBoardFragment_ViewBinding(DashBoardFragment target, View source) {
        this.target = target;

        // The quoted strings name the field in the error raised when a view is missing or has the
        // wrong type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.layoutCircles = Utils.findRequiredViewAsType(source, R.id.layout_circles, "field 'layoutCircles'", LinearLayout.class);
        target.llVideoLecture = Utils.findRequiredViewAsType(source, R.id.ll_video_lecture, "field 'llVideoLecture'", LinearLayout.class);
        target.llQuestionbank = Utils.findRequiredViewAsType(source, R.id.ll_questionbank, "field 'llQuestionbank'", LinearLayout.class);
        target.llSendquery = Utils.findRequiredViewAsType(source, R.id.ll_sendquery, "field 'llSendquery'", LinearLayout.class);
        target.llNotes = Utils.findRequiredViewAsType(source, R.id.ll_notes, "field 'llNotes'", LinearLayout.class);
        target.llBatch = Utils.findRequiredViewAsType(source, R.id.ll_batch, "field 'llBatch'", LinearLayout.class);
        target.llAboutAcademy = Utils.findRequiredViewAsType(source, R.id.ll_about_academy, "field 'llAboutAcademy'", LinearLayout.class);
        target.llMock = Utils.findRequiredViewAsType(source, R.id.ll_mock, "field 'llMock'", LinearLayout.class);
        target.llBraintrain = Utils.findRequiredViewAsType(source, R.id.ll_braintrain, "field 'llBraintrain'", LinearLayout.class);
        target.ll_publication = Utils.findRequiredViewAsType(source, R.id.ll_publication, "field 'll_publication'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DashBoardFragment target = this.target;
        // target is nulled just below, so only the first unbind clears the fields and any later
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so no code that uses them, such as a
        // still-posted slideRunnable, may run after unbind.
        target.viewPager = null;
        target.layoutCircles = null;
        target.llVideoLecture = null;
        target.llQuestionbank = null;
        target.llSendquery = null;
        target.llNotes = null;
        target.llBatch = null;
        target.llAboutAcademy = null;
        target.llMock = null;
        target.llBraintrain = null;
        target.ll_publication = null;
    }
}
