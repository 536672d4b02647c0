/*
 * Connects MainActivity's @BindView fields to views under a given root view. The constructor looks
 * up each id and casts it to the field's type, and unbind sets every field and the stored target
 * to null so the views can be released. findRequiredViewAsType throws when an id is missing or has
 * the wrong type, so a layout that drops one of these ids fails at bind time rather than at first
 * use.
 */
package comp.reknotsolpvt.educsatlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The quoted field name passed with each lookup is what appears in the exception message when
   * that view cannot be found or cast.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.txt_common_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_common_toolbar, "field 'txt_common_toolbar'", TextView.class);
    target.llVideoLecture = Utils.findRequiredViewAsType(source, R.id.ll_video_lecture, "field 'llVideoLecture'", LinearLayout.class);
    target.llSendquery = Utils.findRequiredViewAsType(source, R.id.ll_sendquery, "field 'llSendquery'", LinearLayout.class);
    target.llQuestionbank = Utils.findRequiredViewAsType(source, R.id.ll_questionbank, "field 'llQuestionbank'", LinearLayout.class);
    target.llNotes = Utils.findRequiredViewAsType(source, R.id.ll_notes, "field 'llNotes'", LinearLayout.class);
    target.llBatch = Utils.findRequiredViewAsType(source, R.id.ll_batch, "field 'llBatch'", LinearLayout.class);
    target.llAboutAcademy = Utils.findRequiredViewAsType(source, R.id.ll_about_academy, "field 'llAboutAcademy'", LinearLayout.class);
    target.llMocktest = Utils.findRequiredViewAsType(source, R.id.ll_mocktest, "field 'llMocktest'", LinearLayout.class);
    target.llSetting = Utils.findRequiredViewAsType(source, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    target.llBraintrain = Utils.findRequiredViewAsType(source, R.id.ll_braintrain, "field 'llBraintrain'", LinearLayout.class);
    target.imgNotification = Utils.findRequiredViewAsType(source, R.id.img_notification, "field 'imgNotification'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is nulled before the fields, so a second call to unbind fails here instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_common_toolbar = null;
    target.llVideoLecture = null;
    target.llSendquery = null;
    target.llQuestionbank = null;
    target.llNotes = null;
    target.llBatch = null;
    target.llAboutAcademy = null;
    target.llMocktest = null;
    target.llSetting = null;
    target.llBraintrain = null;
    target.imgNotification = null;
  }
}
