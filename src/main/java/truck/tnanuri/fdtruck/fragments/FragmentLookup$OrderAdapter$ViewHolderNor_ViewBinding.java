/*
 * Attaches the view fields of one order row holder to the views inside that row, and detaches them
 * again. The constructor looks up each field by resource id under source and stores it on the
 * holder kept in target. unbind nulls every field and then drops target, so the object can be
 * unbound only once.
 */
package truck.tnanuri.fdtruck.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import truck.tnanuri.fdtruck.R;

public class FragmentLookup$OrderAdapter$ViewHolderNor_ViewBinding implements Unbinder {
  private FragmentLookup.OrderAdapter.ViewHolderNor target;

  @UiThread
  public FragmentLookup$OrderAdapter$ViewHolderNor_ViewBinding(
      FragmentLookup.OrderAdapter.ViewHolderNor target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class; the quoted
    // string names the field for ButterKnife's error message when the view is missing or of
    // another type.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'itemLayout'", CardView.class);
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'", TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvMemo = Utils.findRequiredViewAsType(source, R.id.tvMemo, "field 'tvMemo'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.ivStartTime = Utils.findRequiredViewAsType(source, R.id.ivStartTime, "field 'ivStartTime'", ImageView.class);
    target.ivEndTime = Utils.findRequiredViewAsType(source, R.id.ivEndTime, "field 'ivEndTime'", ImageView.class);
    target.tvMix = Utils.findRequiredViewAsType(source, R.id.tvMix, "field 'tvMix'", TextView.class);
    target.ivMix = Utils.findRequiredViewAsType(source, R.id.ivMix, "field 'ivMix'", ImageView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.ivStart, "field 'ivStart'", ImageView.class);
    target.ivEnd = Utils.findRequiredViewAsType(source, R.id.ivEnd, "field 'ivEnd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLookup.OrderAdapter.ViewHolderNor target = this.target;
    // A second unbind finds target already null and throws here rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that, from this point on, this binding no
    // longer holds the holder or any of its views.
    this.target = null;

    target.itemLayout = null;
    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvGoods = null;
    target.tvFee = null;
    target.tvCarType = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvMemo = null;
    target.tvPay = null;
    target.ivStartTime = null;
    target.ivEndTime = null;
    target.tvMix = null;
    target.ivMix = null;
    target.ivStart = null;
    target.ivEnd = null;
  }
}
