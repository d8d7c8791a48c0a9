/*
 * Looks up the WebView and progress bar in WebViewActivity's layout and stores them in its fields.
 * unbind nulls both and throws if the binding was already cleared. No listeners are attached, so
 * unbind has only fields to clear.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Throws during binding if either id is missing or of the wrong type, before onCreate
    // configures the WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.pbWebView = Utils.findRequiredViewAsType(source, R.id.pbWebView, "field 'pbWebView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding released, so a repeat unbind throws above.
    this.target = null;

    target.webView = null;
    target.pbWebView = null;
  }
}
