/*
 * Binds the eight views of one notice row into a NoticeActivity list holder and clears them again
 * on unbind. The constructor searches the row's inflated view, and the holder's constructor
 * invokes it through ButterKnife.bind. Any missing id or wrongly typed view throws with the field
 * named. The ll_item id is stored into itemLayout, so the field and id names differ. A second
 * unbind throws IllegalStateException.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NoticeActivity$NanuriAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks this binding as spent.
   */
  private NoticeActivity.NanuriAdapter.ViewHolder target;

  @UiThread
  public NoticeActivity$NanuriAdapter$ViewHolder_ViewBinding(
      NoticeActivity.NanuriAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tvMemo, "field 'tvMemo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvReple = Utils.findRequiredViewAsType(source, R.id.tvReple, "field 'tvReple'", TextView.class);
    target.ivNanuri = Utils.findRequiredViewAsType(source, R.id.ivNanuri, "field 'ivNanuri'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity.NanuriAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so that a repeated call fails at the check above rather than
    // clearing twice.
    this.target = null;

    target.itemLayout = null;
    target.tvMemo = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvCount = null;
    target.tvReple = null;
    target.ivNanuri = null;
  }
}
