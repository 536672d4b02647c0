/*
 * Connects NotesListFragment's RecyclerView and no-notes TextView fields to their views by id, and
 * clears them again on unbind. A second unbind call throws.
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

public class NotesListFragment_ViewBinding implements Unbinder {
  private NotesListFragment target;

  @UiThread public NotesListFragment_ViewBinding(NotesListFragment target, View source) {
    this.target = target;

    // Throws if R.id.recylv_subject is absent from the layout or is not a RecyclerView; the quoted
    // field name appears in the error.
    target.recylvSubject = Utils.findRequiredViewAsType(source, R.id.recylv_subject, "field 'recylvSubject'", RecyclerView.class);
    target.tvNoNotes = Utils.findRequiredViewAsType(source, R.id.tv_no_notes, "field 'tvNoNotes'", TextView.class);
  }

  @Override @CallSuper public void unbind() {
    NotesListFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fragment's fields are cleared.
    this.target = null;

    target.recylvSubject = null;
    target.tvNoNotes = null;
  }
}
