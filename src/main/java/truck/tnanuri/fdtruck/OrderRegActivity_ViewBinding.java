/*
 * Connects the order registration layout to an OrderRegActivity: five CleardEditText fields and
 * ten Button fields are looked up by id and stored on the activity, and eleven clickable views get
 * listeners that call the activity's click methods. The constructor does all lookups and wiring at
 * once. The clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after the activity's fields have been nulled. unbind can run only once, and the
 * activity must not use these fields after it.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import truck.tnanuri.fdtruck.widgets.CleardEditText;

public class OrderRegActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null and uses that null to reject a second call.
   */
  private OrderRegActivity target;

  /**
   * Each view field keeps a clickable view that is separate from the activity's field, so unbind
   * can still reach the view to clear its listener.
   */
  private View viewBtnSidoStrat;

  private View viewBtnSidoStart_;

  private View viewBtnStartTime;

  private View viewBtnSidoEnd;

  private View viewBtnSidoEnd_;

  private View viewBtnEndTime;

  private View viewBtnHowPay;

  private View viewBtnTon;

  private View viewBtnType;

  private View viewBtnDockcha;

  private View viewBtnReg;

  @UiThread
  public OrderRegActivity_ViewBinding(OrderRegActivity target) {
    // The window's decor view is the lookup root, so any id anywhere in the activity's content
    // view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRegActivity_ViewBinding(final OrderRegActivity target, View source) {
    this.target = target;

    // Reused as the temporary for each clickable view in turn.
    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // CleardEditText. A mismatched layout therefore fails when binding, not at first use.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", CleardEditText.class);
    // The description names both the field and the handler method. It only appears in the
    // exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.btnSidoStrat, "field 'btnSidoStrat' and method 'clickbtnSidoStrat'");
    target.btnSidoStrat = Utils.castView(view, R.id.btnSidoStrat, "field 'btnSidoStrat'", Button.class);
    viewBtnSidoStrat = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a fast double tap calls clickbtnSidoStrat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnSidoStrat();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoStart_, "field 'btnSidoStart_' and method 'clickbtnSidoStart_'");
    target.btnSidoStart_ = Utils.castView(view, R.id.btnSidoStart_, "field 'btnSidoStart_'", Button.class);
    viewBtnSidoStart_ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnSidoStart_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartTime, "field 'btnStartTime' and method 'clickbtnStartTime'");
    target.btnStartTime = Utils.castView(view, R.id.btnStartTime, "field 'btnStartTime'", Button.class);
    viewBtnStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd, "field 'btnSidoEnd' and method 'clickbtnSidoEnd'");
    target.btnSidoEnd = Utils.castView(view, R.id.btnSidoEnd, "field 'btnSidoEnd'", Button.class);
    viewBtnSidoEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnSidoEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd_, "field 'btnSidoEnd_' and method 'clickbtnSidoEnd_'");
    target.btnSidoEnd_ = Utils.castView(view, R.id.btnSidoEnd_, "field 'btnSidoEnd_'", Button.class);
    viewBtnSidoEnd_ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnSidoEnd_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndTime, "field 'btnEndTime' and method 'clickbtnEndTime'");
    target.btnEndTime = Utils.castView(view, R.id.btnEndTime, "field 'btnEndTime'", Button.class);
    viewBtnEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnEndTime();
      }
    });
    // Plain edit-text fields get no listener, so they need no extra view field.
    target.etFreightInfo = Utils.findRequiredViewAsType(source, R.id.etFreightInfo, "field 'etFreightInfo'", CleardEditText.class);
    view = Utils.findRequiredView(source, R.id.btnHowPay, "field 'btnHowPay' and method 'clickbtnHowPay'");
    target.btnHowPay = Utils.castView(view, R.id.btnHowPay, "field 'btnHowPay'", Button.class);
    viewBtnHowPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnHowPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTon, "field 'btnTon' and method 'clickbtnTon'");
    target.btnTon = Utils.castView(view, R.id.btnTon, "field 'btnTon'", Button.class);
    viewBtnTon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnTon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnType, "field 'btnType' and method 'clickbtnType'");
    target.btnType = Utils.castView(view, R.id.btnType, "field 'btnType'", Button.class);
    viewBtnType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDockcha, "field 'btnDockcha' and method 'clickbtnDockcha'");
    target.btnDockcha = Utils.castView(view, R.id.btnDockcha, "field 'btnDockcha'", Button.class);
    viewBtnDockcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickbtnDockcha();
      }
    });
    target.etFreightWeigt = Utils.findRequiredViewAsType(source, R.id.etFreightWeigt, "field 'etFreightWeigt'", CleardEditText.class);
    target.etFreightFee = Utils.findRequiredViewAsType(source, R.id.etFreightFee, "field 'etFreightFee'", CleardEditText.class);
    target.etFreightTax = Utils.findRequiredViewAsType(source, R.id.etFreightTax, "field 'etFreightTax'", CleardEditText.class);
    // btnReg has no field on the activity, only a click method, so the view is kept in viewBtnReg
    // alone and is not cast.
    view = Utils.findRequiredView(source, R.id.btnReg, "method 'clickReg'");
    viewBtnReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRegActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so a failure part-way still leaves the binding marked as released.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.etPhoneNum = null;
    target.btnSidoStrat = null;
    target.btnSidoStart_ = null;
    target.btnStartTime = null;
    target.btnSidoEnd = null;
    target.btnSidoEnd_ = null;
    target.btnEndTime = null;
    target.etFreightInfo = null;
    target.btnHowPay = null;
    target.btnTon = null;
    target.btnType = null;
    target.btnDockcha = null;
    target.etFreightWeigt = null;
    target.etFreightFee = null;
    target.etFreightTax = null;

    // Each listener is an anonymous class that captured target, so clearing it removes the path
    // from the views back to the activity.
    viewBtnSidoStrat.setOnClickListener(null);
    viewBtnSidoStrat = null;
    viewBtnSidoStart_.setOnClickListener(null);
    viewBtnSidoStart_ = null;
    viewBtnStartTime.setOnClickListener(null);
    viewBtnStartTime = null;
    viewBtnSidoEnd.setOnClickListener(null);
    viewBtnSidoEnd = null;
    viewBtnSidoEnd_.setOnClickListener(null);
    viewBtnSidoEnd_ = null;
    viewBtnEndTime.setOnClickListener(null);
    viewBtnEndTime = null;
    viewBtnHowPay.setOnClickListener(null);
    viewBtnHowPay = null;
    viewBtnTon.setOnClickListener(null);
    viewBtnTon = null;
    viewBtnType.setOnClickListener(null);
    viewBtnType = null;
    viewBtnDockcha.setOnClickListener(null);
    viewBtnDockcha = null;
    viewBtnReg.setOnClickListener(null);
    viewBtnReg = null;
  }
}
