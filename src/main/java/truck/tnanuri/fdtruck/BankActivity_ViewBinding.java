/*
 * Connects BankActivity's annotated fields and click handlers to the views in its layout. The
 * constructor looks up each id under the source view, stores it on the activity, and attaches
 * debouncing click listeners that call clickBank, clickWithdraw and clickShowBalance. unbind
 * reverses this by clearing the fields and listeners, and it may run only once.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankActivity_ViewBinding implements Unbinder {
  private BankActivity target;

  private View btnBankView;
  private View btnWithdrawView;

  private View btnShowBalanceView;

  @UiThread
  public BankActivity_ViewBinding(BankActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankActivity_ViewBinding(final BankActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or has another view type, and the quoted
    // text names the field in that error.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.etBankNum = Utils.findRequiredViewAsType(source, R.id.etBankNum, "field 'etBankNum'", EditText.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.etPhoneNum, "field 'etPhoneNum'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
  view = Utils.findRequiredView(source, R.id.btnBank, "field 'btnBank' and method 'clickBank'");
    target.btnBank = Utils.castView(view, R.id.btnBank, "field 'btnBank'", Button.class);
    // Kept so unbind can remove the listener.
    btnBankView = view;
    // The debouncing listener ignores further clicks until a re-enable task posted on the main
    // thread runs, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBank();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.pg, "field 'progress'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnWithdraw, "method 'clickWithdraw'");
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickWithdraw();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowBalance, "method 'clickShowBalance'");
    btnShowBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShowBalance();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.etBankNum = null;
    target.etPhoneNum = null;
    target.etMoney = null;
    target.btnBank = null;
    target.progress = null;

    // Removing the listeners stops a late click from calling into the released activity.
    btnBankView.setOnClickListener(null);
    btnBankView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    btnShowBalanceView.setOnClickListener(null);
    btnShowBalanceView = null;
  }
}
