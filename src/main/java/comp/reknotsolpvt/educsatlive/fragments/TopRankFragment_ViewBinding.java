/*
 * Assigns TopRankFragment's two view fields from the inflated layout, failing at bind time if
 * either id is missing or the view has another type. unbind nulls both fields and throws if it is
 * called a second time.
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

public class TopRankFragment_ViewBinding implements Unbinder {
    private TopRankFragment target;

    @UiThread
    public TopRankFragment_ViewBinding(TopRankFragment target, View source) {
        this.target = target;

        target.recylvSubject = Utils.findRequiredViewAsType(source, R.id.recylv_subject, "field 'recylvSubject'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopRankFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so the binding no longer refers to the fragment.
        this.target = null;

        target.recylvSubject = null;
        target.tvNoData = null;
    }
}
