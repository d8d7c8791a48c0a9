package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BoardActivity_ViewBinding implements Unbinder {
  private BoardActivity target;

  @UiThread
  public BoardActivity_ViewBinding(BoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoardActivity_ViewBinding(BoardActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
