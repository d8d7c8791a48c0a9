/*
 * Connects an order-registration fragment to its inflated layout and later disconnects it. The
 * constructor looks up each view by resource ID inside the given root view. It stores most of the
 * views into the fragment's fields, and it attaches click listeners that forward taps to the
 * matching fragment methods. unbind() undoes both steps: it clears those fields and removes the
 * listeners. The fragment object is the only shared state, so unbind() must run once, after
 * construction, and a second call throws.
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

/**
 * One instance serves one fragment and one root view. The View fields below exist only so that
 * unbind() can reach the same views later and remove their listeners.
 */
public class NewFragmentOrderReg_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() sets it to null, and that null is how a
   * repeated unbind() is detected.
   */
  private NewFragmentOrderReg target;

  /**
   * Each ...ClickView field holds the exact View that received a listener in the constructor. This
   * does not depend on whether the fragment's own field still points to that view.
   */
  private View btnSidoStratClickView;

  private View btnSidoStart_ClickView;

  private View btnSidoStart__ClickView;

  private View btnSidoEndClickView;

  private View btnSidoEnd_ClickView;

  private View btnSidoEnd__ClickView;

  private View btnEndDateClickView;

  private View btnStartDateClickView;

  private View btnStartTimeClickView;

  private View btnEndTimeClickView;

  private View btnHowPayClickView;

  private View btnSingoitemClickView;

  private View btnTonClickView;

  private View btnTypeClickView;

  private View btnDockchaClickView;

  private View btnRegClickView;

  private View btnHowStartClickView;

  private View btnHowEndClickView;

  private View btnResetClickView;

  /**
   * Must run on the UI thread, after the layout containing every listed ID has been inflated into
   * source. If any ID is absent, or a view has an unexpected type, ButterKnife throws an
   * IllegalStateException that names the field or method. Any fields assigned before the failure
   * stay assigned.
   */
  @UiThread
  public NewFragmentOrderReg_ViewBinding(final NewFragmentOrderReg target, View source) {
    this.target = target;

    // This one local variable is reused for every clickable view. Each block finds the view, casts
    // and stores it, remembers it for unbind(), and only then attaches the listener.
    View view;
    // Text-entry views such as this one are only looked up and cast. They get no listener, so
    // unbind() only nulls their fragment field.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", CleardEditText.class);
    // A clickable view is looked up and cast in two separate steps. The uncast View is still
    // needed both for the ...ClickView field and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.btnSidoStrat, "field 'btnSidoStrat' and method 'clickbtnSidoStrat'");
    target.btnSidoStrat = Utils.castView(view, R.id.btnSidoStrat, "field 'btnSidoStrat'", Button.class);
    btnSidoStratClickView = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until its
    // re-enable step runs on the main thread. As a result, a fast double tap on one button, or
    // taps on two of these buttons at nearly the same moment, reach the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls through the final constructor parameter, not through this.target. A
        // tap can still reach the fragment after unbind() has nulled the field, as long as the
        // listener has not yet been removed.
        target.clickbtnSidoStrat();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoStart_, "field 'btnSidoStart_' and method 'clickbtnSidoStart_'");
    target.btnSidoStart_ = Utils.castView(view, R.id.btnSidoStart_, "field 'btnSidoStart_'", Button.class);
    btnSidoStart_ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoStart_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoStart__, "field 'btnSidoStart__' and method 'clickbtnSidoStart__'");
    target.btnSidoStart__ = Utils.castView(view, R.id.btnSidoStart__, "field 'btnSidoStart__'", Button.class);
    btnSidoStart__ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoStart__();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd, "field 'btnSidoEnd' and method 'clickbtnSidoEnd'");
    target.btnSidoEnd = Utils.castView(view, R.id.btnSidoEnd, "field 'btnSidoEnd'", Button.class);
    btnSidoEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd_, "field 'btnSidoEnd_' and method 'clickbtnSidoEnd_'");
    target.btnSidoEnd_ = Utils.castView(view, R.id.btnSidoEnd_, "field 'btnSidoEnd_'", Button.class);
    btnSidoEnd_ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoEnd_();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSidoEnd__, "field 'btnSidoEnd__' and method 'clickbtnSidoEnd__'");
    target.btnSidoEnd__ = Utils.castView(view, R.id.btnSidoEnd__, "field 'btnSidoEnd__'", Button.class);
    btnSidoEnd__ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSidoEnd__();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndDate, "field 'btnEndDate' and method 'clickbtnEndDate'");
    target.btnEndDate = Utils.castView(view, R.id.btnEndDate, "field 'btnEndDate'", Button.class);
    btnEndDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStartDate, "field 'btnStartDate' and method 'clickbtnStartDate'");
    target.btnStartDate = Utils.castView(view, R.id.btnStartDate, "field 'btnStartDate'", Button.class);
    btnStartDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnStartDate();
      }
    });
    // In the next two blocks the handler names differ from the button names. The field and method
    // strings here must match the names declared in NewFragmentOrderReg for the error messages to
    // be accurate.
    view = Utils.findRequiredView(source, R.id.btnStartTime, "field 'btnStartTime' and method 'clickStartTime'");
    target.btnStartTime = Utils.castView(view, R.id.btnStartTime, "field 'btnStartTime'", Button.class);
    btnStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndTime, "field 'btnEndTime' and method 'clidkEndTime'");
    target.btnEndTime = Utils.castView(view, R.id.btnEndTime, "field 'btnEndTime'", Button.class);
    btnEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clidkEndTime();
      }
    });
    target.etFreightInfo = Utils.findRequiredViewAsType(source, R.id.etFreightInfo, "field 'etFreightInfo'", CleardEditText.class);
    view = Utils.findRequiredView(source, R.id.btnHowPay, "field 'btnHowPay' and method 'clickbtnHowPay'");
    target.btnHowPay = Utils.castView(view, R.id.btnHowPay, "field 'btnHowPay'", Button.class);
    btnHowPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnHowPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSingoitem, "field 'btnSingoitem' and method 'clickbtnSingoitem'");
    target.btnSingoitem = Utils.castView(view, R.id.btnSingoitem, "field 'btnSingoitem'", Button.class);
    btnSingoitemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnSingoitem();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTon, "field 'btnTon' and method 'clickbtnTon'");
    target.btnTon = Utils.castView(view, R.id.btnTon, "field 'btnTon'", Button.class);
    btnTonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnTon();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnType, "field 'btnType' and method 'clickbtnType'");
    target.btnType = Utils.castView(view, R.id.btnType, "field 'btnType'", Button.class);
    btnTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnType();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDockcha, "field 'btnDockcha' and method 'clickbtnDockcha'");
    target.btnDockcha = Utils.castView(view, R.id.btnDockcha, "field 'btnDockcha'", Button.class);
    btnDockchaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickbtnDockcha();
      }
    });
    // These three fields, and the scroll container, are plain lookups with no click handling.
    target.etFreightWeigt = Utils.findRequiredViewAsType(source, R.id.etFreightWeigt, "field 'etFreightWeigt'", CleardEditText.class);
    target.etFreightFee = Utils.findRequiredViewAsType(source, R.id.etFreightFee, "field 'etFreightFee'", CleardEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnReg, "field 'btnReg' and method 'clickReg'");
    target.btnReg = Utils.castView(view, R.id.btnReg, "field 'btnReg'", Button.class);
    btnRegClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHowStart, "field 'btnHowStart' and method 'clickHowStart'");
    target.btnHowStart = Utils.castView(view, R.id.btnHowStart, "field 'btnHowStart'", Button.class);
    btnHowStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHowStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHowEnd, "field 'btnHowEnd' and method 'clickHowEnd'");
    target.btnHowEnd = Utils.castView(view, R.id.btnHowEnd, "field 'btnHowEnd'", Button.class);
    btnHowEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHowEnd();
      }
    });
    // The layout container, the tax text field and the checkbox are stored for the fragment's own
    // use. None of them is wired to a handler here.
    target.llTax = Utils.findRequiredViewAsType(source, R.id.llTax, "field 'llTax'", LinearLayout.class);
    target.etFreightTax = Utils.findRequiredViewAsType(source, R.id.etFreightTax, "field 'etFreightTax'", CleardEditText.class);
    target.cbRound = Utils.findRequiredViewAsType(source, R.id.cbRound, "field 'cbRound'", CheckBox.class);
    // btnReset is the only clickable view with no fragment field. It is kept only in
    // btnResetClickView, so that field is the only path unbind() has to detach its listener.
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'clickRegGongCha'");
    btnResetClickView = view;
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
    // The fragment is copied to a local first, so the field can be cleared before any other work
    // happens. This prevents a second call from passing the null check.
    NewFragmentOrderReg target = this.target;
    // Calling unbind() twice, or on a binding whose constructor failed before setting target,
    // stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be collected even while
    // the fragment instance lives on. Code in the fragment that reads these fields after unbind()
    // will see null.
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
    target.btnSingoitem = null;
    target.btnTon = null;
    target.btnType = null;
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

    // Each anonymous listener keeps a reference to the fragment. Setting the listener to null on
    // every remembered view breaks the link from the view tree back to the fragment. Each view
    // field is then nulled so the binding object itself holds no view.
    btnSidoStratClickView.setOnClickListener(null);
    btnSidoStratClickView = null;
    btnSidoStart_ClickView.setOnClickListener(null);
    btnSidoStart_ClickView = null;
    btnSidoStart__ClickView.setOnClickListener(null);
    btnSidoStart__ClickView = null;
    btnSidoEndClickView.setOnClickListener(null);
    btnSidoEndClickView = null;
    btnSidoEnd_ClickView.setOnClickListener(null);
    btnSidoEnd_ClickView = null;
    btnSidoEnd__ClickView.setOnClickListener(null);
    btnSidoEnd__ClickView = null;
    btnEndDateClickView.setOnClickListener(null);
    btnEndDateClickView = null;
    btnStartDateClickView.setOnClickListener(null);
    btnStartDateClickView = null;
    btnStartTimeClickView.setOnClickListener(null);
    btnStartTimeClickView = null;
    btnEndTimeClickView.setOnClickListener(null);
    btnEndTimeClickView = null;
    btnHowPayClickView.setOnClickListener(null);
    btnHowPayClickView = null;
    btnSingoitemClickView.setOnClickListener(null);
    btnSingoitemClickView = null;
    btnTonClickView.setOnClickListener(null);
    btnTonClickView = null;
    btnTypeClickView.setOnClickListener(null);
    btnTypeClickView = null;
    btnDockchaClickView.setOnClickListener(null);
    btnDockchaClickView = null;
    btnRegClickView.setOnClickListener(null);
    btnRegClickView = null;
    btnHowStartClickView.setOnClickListener(null);
    btnHowStartClickView = null;
    btnHowEndClickView.setOnClickListener(null);
    btnHowEndClickView = null;
    // This is the same 19 views that received listeners in the constructor, in the same order. A
    // view added to the constructor needs a matching pair of lines here, or its listener stays
    // attached.
    btnResetClickView.setOnClickListener(null);
    btnResetClickView = null;
  }
}
