/*
 * Connects an OrderDetailActivity to its views. The constructor looks up each view by id under a
 * source view, stores it in the activity's matching field, and attaches click listeners that
 * forward btnCancel and btnCall taps to clickCancel and OrderDispatch. unbind reverses this by
 * nulling every field and detaching both listeners. It works only once; a second call throws
 * IllegalStateException.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here also marks the binding as already released.
   */
  private OrderDetailActivity target;

  /**
   * Button views are kept separately from the activity's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View btnCancelView;

  private View btnCallView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the lookup root so every view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted description
    // names the field in that error message.
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", TextView.class);
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'", TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'", TextView.class);
    target.tvLclInfo = Utils.findRequiredViewAsType(source, R.id.tvLclInfo, "field 'tvLclInfo'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvDockcha = Utils.findRequiredViewAsType(source, R.id.tvDockcha, "field 'tvDockcha'", TextView.class);
    target.tvHowtoPay = Utils.findRequiredViewAsType(source, R.id.tvHowtoPay, "field 'tvHowtoPay'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    // The button is fetched once as a plain View so the same instance is both cast into the field
    // and given the click listener; its description names both the field and the bound method.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'clickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener filters repeated clicks in quick succession, so a double tap does
    // not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'OrderDispatch'");
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", Button.class);
    btnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OrderDispatch();
      }
    });
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvUnloadType = Utils.findRequiredViewAsType(source, R.id.tvUnloadType, "field 'tvUnloadType'", TextView.class);
    target.tvTelnumber = Utils.findRequiredViewAsType(source, R.id.tvTelnumber, "field 'tvTelnumber'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.llSingo = Utils.findRequiredViewAsType(source, R.id.llSingo, "field 'llSingo'", LinearLayout.class);
    target.tvSingo = Utils.findRequiredViewAsType(source, R.id.tvSingo, "field 'tvSingo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Reading target into a local first lets the already-unbound check and the clearing of
    // this.target happen before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvLclInfo = null;
    target.tvFee = null;
    target.tvMoney = null;
    target.tvCarType = null;
    target.tvDockcha = null;
    target.tvHowtoPay = null;
    target.tvWeight = null;
    target.btnCancel = null;
    target.btnCall = null;
    target.tvGoodsType = null;
    target.tvUnloadType = null;
    target.tvTelnumber = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.llSingo = null;
    target.tvSingo = null;

    // Detaching the listeners drops the buttons' references to these anonymous listeners, which
    // hold the captured activity.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnCallView.setOnClickListener(null);
    btnCallView = null;
  }
}
