package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MemberJoinActivity_ViewBinding implements Unbinder {
  private MemberJoinActivity target;

  @UiThread
  public MemberJoinActivity_ViewBinding(MemberJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberJoinActivity_ViewBinding(MemberJoinActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberJoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
