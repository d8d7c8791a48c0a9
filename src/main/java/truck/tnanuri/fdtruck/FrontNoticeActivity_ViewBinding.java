/*
 * Connects FrontNoticeActivity's annotated fields and close button to views in its layout, and
 * undoes that on unbind. The constructors look up the web view, checkbox and close button by id,
 * failing if a required view is absent, and pass debounced clicks to clickclose. unbind clears
 * those references and may run only once.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FrontNoticeActivity_ViewBinding implements Unbinder {
  private FrontNoticeActivity target;

  private View viewBtnClose;

  @UiThread
  public FrontNoticeActivity_ViewBinding(FrontNoticeActivity target) {
    // The window's decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrontNoticeActivity_ViewBinding(final FrontNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.cbReview = Utils.findRequiredViewAsType(source, R.id.cb_review, "field 'cbReview'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'clickclose'");
    // Kept so that unbind can detach the click listener.
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickclose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrontNoticeActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.cbReview = null;

    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
