/*
 * Binds the notice screen's root layout, swipe-refresh layout, list and empty-result text into
 * NoticeActivity fields and clears them on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must be set first, as onCreate does before
 * ButterKnife.bind. Each lookup throws if its id is missing or of the wrong type, and a second
 * unbind throws IllegalStateException.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parant, "field 'linearLayout'", LinearLayout.class);
    // Field names differ from the ids here: refreshLayout comes from refleshLayout and rvLookup
    // from rvNanuri.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refleshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rvNanuri, "field 'rvLookup'", RecyclerView.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the null check above turns any repeated unbind into an exception.
    this.target = null;

    target.linearLayout = null;
    target.refreshLayout = null;
    target.rvLookup = null;
    target.tvNoSearch = null;
  }
}
