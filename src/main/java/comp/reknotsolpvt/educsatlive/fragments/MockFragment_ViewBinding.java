/*
 * Binds MockFragment's three annotated views by id in the constructor and clears them in unbind. A
 * view that is missing or has the wrong type fails at bind time, and a second unbind throws.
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

public class MockFragment_ViewBinding implements Unbinder {
    private MockFragment target;

    @UiThread
    public MockFragment_ViewBinding(MockFragment target, View source) {
        this.target = target;

        target.recylvSubject = Utils.findRequiredViewAsType(source, R.id.recylv_subject, "field 'recylvSubject'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.tvTestHistory = Utils.findRequiredViewAsType(source, R.id.tv_test_history, "field 'tvTestHistory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MockFragment target = this.target;
        // target is nulled right after this check, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's views are null, so neither list callback may touch them after
        // unbind.
        target.recylvSubject = null;
        target.tvNoData = null;
        target.tvTestHistory = null;
    }
}
