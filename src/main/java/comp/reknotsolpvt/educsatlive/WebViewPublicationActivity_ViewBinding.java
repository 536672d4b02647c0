/*
 * Binds five views into a WebViewPublicationActivity: the toolbar and its title text, the login
 * message, the WebView and a ProgressBar. The constructor looks each one up by id in source, and
 * unbind sets them all back to null.
 */
package comp.reknotsolpvt.educsatlive;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewPublicationActivity_ViewBinding implements Unbinder {
  private WebViewPublicationActivity target;

  @UiThread
  public WebViewPublicationActivity_ViewBinding(WebViewPublicationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has a different type. A
    // layout without any of these five views therefore fails at bind time, not later in onCreate.
    target.txt_common_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_common_toolbar, "field 'txt_common_toolbar'", TextView.class);
    target.tv_loginmessage = Utils.findRequiredViewAsType(source, R.id.tv_loginmessage, "field 'tv_loginmessage'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.framelayoutWebview = Utils.findRequiredViewAsType(source, R.id.framelayout_webview, "field 'framelayoutWebview'", WebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewPublicationActivity target = this.target;
    // target is nulled first, which makes unbind single-use: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_common_toolbar = null;
    target.tv_loginmessage = null;
    target.toolbar = null;
    target.framelayoutWebview = null;
    target.pb = null;
  }
}
