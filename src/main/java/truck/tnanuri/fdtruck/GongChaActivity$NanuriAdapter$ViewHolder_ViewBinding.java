/*
 * Connects one row's ViewHolder to the views inside that inflated row. The constructor finds each
 * of the seven row views by id and stores it in the holder's fields. unbind later clears those
 * same fields, and it may run only once.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GongChaActivity$NanuriAdapter$ViewHolder_ViewBinding implements Unbinder {

  private GongChaActivity.NanuriAdapter.ViewHolder target;

  @UiThread
  public GongChaActivity$NanuriAdapter$ViewHolder_ViewBinding(
      GongChaActivity.NanuriAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks that id or
    // the view has another type, so the layout and the holder must match.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.tvStartSido = Utils.findRequiredViewAsType(source, R.id.tvStartSido, "field 'tvStartSido'", TextView.class);
    target.tvDestSido = Utils.findRequiredViewAsType(source, R.id.tvDestSido, "field 'tvDestSido'", TextView.class);
    target.tvGongChaDate = Utils.findRequiredViewAsType(source, R.id.tvGongChaDate, "field 'tvGongChaDate'", TextView.class);
    target.tvGonChaInfo = Utils.findRequiredViewAsType(source, R.id.tvGonChaInfo, "field 'tvGonChaInfo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GongChaActivity.NanuriAdapter.ViewHolder target = this.target;
    // The target is nulled just below, so a second unbind fails at this check instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.tvStartSido = null;
    target.tvDestSido = null;
    target.tvGongChaDate = null;
    target.tvGonChaInfo = null;
    target.tvPrice = null;
    target.tvDriverName = null;
  }
}
