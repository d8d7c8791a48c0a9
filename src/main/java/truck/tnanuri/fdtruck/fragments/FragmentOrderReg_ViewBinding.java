/*
 * Connects a FragmentOrderReg to its inflated layout. The constructor looks up each required view
 * in source and stores it in the matching fragment field. For each button it also installs a
 * debounced click listener that forwards to one of the fragment's handler methods. The clickable
 * views are kept in this object's own fields so that unbind can later detach their listeners.
 * unbind reverses the constructor, nulling the fragment's view fields and removing every listener,
 * and it succeeds only once per binding because it clears the target reference first.
 */
package truck.tnanuri.fdtruck.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import truck.tnanuri.fdtruck.R;
import truck.tnanuri.fdtruck.widgets.CleardEditText;

public class FragmentOrderReg_ViewBinding implements Unbinder {
  /**
   * The fragment being wired; non-null from construction until the first unbind call, and a null
   * value is how unbind detects a repeated call.
   */
  private FragmentOrderReg target;

  /**
   * Each viewBtn field keeps a view that received a listener so unbind can remove it later; views
   * bound only as fields, such as the edit texts, scroll view, tax layout and checkbox, get no
   * listener and so need no such field.
   */
  private View viewBtnSidoStrat;

  private View viewBtnSidoStart_;

  private View viewBtnSidoStart__;

  private View viewBtnSidoEnd;

  private View viewBtnSidoEnd_;

  private View viewBtnSidoEnd__;

  private View viewBtnEndDate;

  private View viewBtnStartDate;

  private View viewBtnStartTime;

  private View viewBtnEndTime;

  private View viewBtnHowPay;

  private View viewBtnTon;

  private View viewBtnType;

  private View viewBtnSingoitem;

  private View viewBtnDockcha;

  private View viewBtnReg;

  private View viewBtnHowStart;

  private View viewBtnHowEnd;

  private View viewBtnReset;

  /**
   * Must run on the main thread, and source must already contain every id looked up here; a
   * missing id makes findRequiredView throw IllegalStateException, and a view of the wrong class
   * makes the cast helpers throw, with the quoted description naming the field or method in the
   * message.
   */
  @UiThread
  public FragmentOrderReg_ViewBinding(final FragmentOrderReg target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: looked up once, cast into the fragment
    // field, saved for unbind, then given its listener.
    View view;
    // Plain field binding: lookup and cast happen in one call and no listener is attached.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", CleardEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSidoStrat, "field 'btnSidoStrat' and method 'clickbtnSidoStrat'");
    target.btnSidoStrat = Utils.castView(view, R.id.btnSidoStrat, "field 'btnSidoStrat'", Button.class);
    viewBtnSidoStrat = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
    // itself on a later main-thread pass, and that gate is shared by all such listeners, so a fast
    // double tap, or taps on two of these buttons in quick succession, reaches only the first
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter rather than this.target, so the listener
        // keeps reaching the fragment even after unbind clears this.target; only removing the
        // listener stops it.
        target.clickbtnSidoStrat();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoStart_, "field 'btnSidoStart_' and method 'clickbtnSidoStart_'");
    target.btnSidoStart_ = Utils.castView(view, R.id.btnSidoStart_, "field 'btnSidoStart_'", Button.class);
    viewBtnSidoStart_ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoStart_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoStart__, "field 'btnSidoStart__' and method 'clickbtnSidoStart__'");
    target.btnSidoStart__ = Utils.castView(view, R.id.btnSidoStart__, "field 'btnSidoStart__'", Button.class);
    viewBtnSidoStart__ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoStart__();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd, "field 'btnSidoEnd' and method 'clickbtnSidoEnd'");
    target.btnSidoEnd = Utils.castView(view, R.id.btnSidoEnd, "field 'btnSidoEnd'", Button.class);
    viewBtnSidoEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd_, "field 'btnSidoEnd_' and method 'clickbtnSidoEnd_'");
    target.btnSidoEnd_ = Utils.castView(view, R.id.btnSidoEnd_, "field 'btnSidoEnd_'", Button.class);
    viewBtnSidoEnd_ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoEnd_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd__, "field 'btnSidoEnd__' and method 'clickbtnSidoEnd__'");
    target.btnSidoEnd__ = Utils.castView(view, R.id.btnSidoEnd__, "field 'btnSidoEnd__'", Button.class);
    viewBtnSidoEnd__ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoEnd__();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'clickbtnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    viewBtnEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'clickbtnStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    viewBtnStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartTime, "field 'btnStartTime' and method 'clickStartTime'");
    target.btnStartTime = Utils.castView(view, R.id.btnStartTime, "field 'btnStartTime'", Button.class);
    viewBtnStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndTime, "field 'btnEndTime' and method 'clidkEndTime'");
    target.btnEndTime = Utils.castView(view, R.id.btnEndTime, "field 'btnEndTime'", Button.class);
    viewBtnEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clidkEndTime();
      }
    });
    target.etFreightInfo = Utils.findRequiredViewAsType(source, R.id.etFreightInfo, "field 'etFreightInfo'", CleardEditText.class);
    view = Utils.findRequiredView(source, R.id.btnHowPay, "field 'btnHowPay' and method 'clickbtnHowPay'");
    target.btnHowPay = Utils.castView(view, R.id.btnHowPay, "field 'btnHowPay'", Button.class);
    viewBtnHowPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnHowPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTon, "field 'btnTon' and method 'clickbtnTon'");
    target.btnTon = Utils.castView(view, R.id.btnTon, "field 'btnTon'", Button.class);
    viewBtnTon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnTon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnType, "field 'btnType' and method 'clickbtnType'");
    target.btnType = Utils.castView(view, R.id.btnType, "field 'btnType'", Button.class);
    viewBtnType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSingoitem, "field 'btnSingoitem' and method 'clickbtnSingoitem'");
    target.btnSingoitem = Utils.castView(view, R.id.btnSingoitem, "field 'btnSingoitem'", Button.class);
    viewBtnSingoitem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSingoitem();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDockcha, "field 'btnDockcha' and method 'clickbtnDockcha'");
    target.btnDockcha = Utils.castView(view, R.id.btnDockcha, "field 'btnDockcha'", Button.class);
    viewBtnDockcha = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnDockcha();
      }
    });
    // Weight, fee and the scroll view are independent required lookups, so their position among
    // the button bindings does not matter, but each must exist in the layout.
    target.etFreightWeigt = Utils.findRequiredViewAsType(source, R.id.etFreightWeigt, "field 'etFreightWeigt'", CleardEditText.class);
    target.etFreightFee = Utils.findRequiredViewAsType(source, R.id.etFreightFee, "field 'etFreightFee'", CleardEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnReg, "field 'btnReg' and method 'clickReg'");
    target.btnReg = Utils.castView(view, R.id.btnReg, "field 'btnReg'", Button.class);
    viewBtnReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHowStart, "field 'btnHowStart' and method 'clickHowStart'");
    target.btnHowStart = Utils.castView(view, R.id.btnHowStart, "field 'btnHowStart'", Button.class);
    viewBtnHowStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHowStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHowEnd, "field 'btnHowEnd' and method 'clickHowEnd'");
    target.btnHowEnd = Utils.castView(view, R.id.btnHowEnd, "field 'btnHowEnd'", Button.class);
    viewBtnHowEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHowEnd();
      }
    });
    // The tax row layout, tax input and round checkbox are looked up by type only; none of them
    // gets a click listener here.
    target.llTax = Utils.findRequiredViewAsType(source, R.id.llTax, "field 'llTax'", LinearLayout.class);
    target.etFreightTax = Utils.findRequiredViewAsType(source, R.id.etFreightTax, "field 'etFreightTax'", CleardEditText.class);
    target.cbRound = Utils.findRequiredViewAsType(source, R.id.cbRound, "field 'cbRound'", CheckBox.class);
    // The reset button is bound only for its click: no fragment field receives it, so the view is
    // held solely in viewBtnReset, and a tap runs clickRegGongCha.
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'clickRegGongCha'");
    viewBtnReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRegGongCha();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentOrderReg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to the hierarchy; fragment code
    // that reads these fields after unbind will see null.
    target.etPhoneNum = null;
    target.btnSidoStrat = null;
    target.btnSidoStart_ = null;
    target.btnSidoStart__ = null;
    target.btnSidoEnd = null;
    target.btnSidoEnd_ = null;
    target.btnSidoEnd__ = null;
    target.btnEndDate = null;
    target.btnStartDate = null;
    target.btnStartTime = null;
    target.btnEndTime = null;
    target.etFreightInfo = null;
    target.btnHowPay = null;
    target.btnTon = null;
    target.btnType = null;
    target.btnSingoitem = null;
    target.btnDockcha = null;
    target.etFreightWeigt = null;
    target.etFreightFee = null;
    target.scrollView = null;
    target.btnReg = null;
    target.btnHowStart = null;
    target.btnHowEnd = null;
    target.llTax = null;
    target.etFreightTax = null;
    target.cbRound = null;

    // Each listener holds the fragment through its captured target, so setting it to null breaks
    // the path from a still-referenced view back to the fragment. The listener must be removed
    // before the saved view reference is cleared, since afterward nothing is left to reach it.
    viewBtnSidoStrat.setOnClickListener(null);
    viewBtnSidoStrat = null;
    viewBtnSidoStart_.setOnClickListener(null);
    viewBtnSidoStart_ = null;
    viewBtnSidoStart__.setOnClickListener(null);
    viewBtnSidoStart__ = null;
    viewBtnSidoEnd.setOnClickListener(null);
    viewBtnSidoEnd = null;
    viewBtnSidoEnd_.setOnClickListener(null);
    viewBtnSidoEnd_ = null;
    viewBtnSidoEnd__.setOnClickListener(null);
    viewBtnSidoEnd__ = null;
    viewBtnEndDate.setOnClickListener(null);
    viewBtnEndDate = null;
    viewBtnStartDate.setOnClickListener(null);
    viewBtnStartDate = null;
    viewBtnStartTime.setOnClickListener(null);
    viewBtnStartTime = null;
    viewBtnEndTime.setOnClickListener(null);
    viewBtnEndTime = null;
    viewBtnHowPay.setOnClickListener(null);
    viewBtnHowPay = null;
    viewBtnTon.setOnClickListener(null);
    viewBtnTon = null;
    viewBtnType.setOnClickListener(null);
    viewBtnType = null;
    viewBtnSingoitem.setOnClickListener(null);
    viewBtnSingoitem = null;
    viewBtnDockcha.setOnClickListener(null);
    viewBtnDockcha = null;
    viewBtnReg.setOnClickListener(null);
    viewBtnReg = null;
    viewBtnHowStart.setOnClickListener(null);
    viewBtnHowStart = null;
    viewBtnHowEnd.setOnClickListener(null);
    viewBtnHowEnd = null;
    // The reset button is detached the same way even though the fragment never had a field for it.
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
  }
}
