package truck.tnanuri.fdtruck.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import truck.tnanuri.fdtruck.R;

/**
 * ButterKnife binding for FragmentLookup. It fills the fragment's swipe-refresh layout, list,
 * total labels and progress frame from the inflated layout. It attaches debouncing click listeners
 * for the bank text, the start and end date buttons and the sort button. Each clickable view is
 * also kept in its own field here. That lets unbind remove the listeners after clearing the
 * fragment's fields. Calling unbind a second time throws.
 */
public class FragmentLookup_ViewBinding implements Unbinder {
  private FragmentLookup target;

  private View tvBankView;

  private View btnDateStartView;

  private View btnDateEndView;

  private View btnSortView;

  @UiThread
  public FragmentLookup_ViewBinding(final FragmentLookup target, View source) {
    this.target = target;

    View view;
    // The SwipeRefreshLayout sits under the id lyMiddle rather than an id matching its field name.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.lyMiddle, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rv_lookup, "field 'rvLookup'", RecyclerView.class);
    // A single lookup serves both the field and the listener. The description names both so a
    // failure message shows which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'clickBank'");
    // castView throws if the view at tv_bank is not a TextView.
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    tvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBank();
      }
    });
    // The start-date button is bound to the field btnDateStart and to the method ClickStartDate,
    // with a capital C.
    view = Utils.findRequiredView(source, R.id.btn_date_start, "field 'btnDateStart' and method 'ClickStartDate'");
    target.btnDateStart = Utils.castView(view, R.id.btn_date_start, "field 'btnDateStart'", Button.class);
    btnDateStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickStartDate();
      }
    });
    // The end-date button follows the same pattern, bound to btnDateEnd and ClickEndDate.
    view = Utils.findRequiredView(source, R.id.btn_date_end, "field 'btnDateEnd' and method 'ClickEndDate'");
    target.btnDateEnd = Utils.castView(view, R.id.btn_date_end, "field 'btnDateEnd'", Button.class);
    btnDateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ClickEndDate();
      }
    });
    // The total labels are display-only, so they get no listener.
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvTotalAmt = Utils.findRequiredViewAsType(source, R.id.tvTotalAmt, "field 'tvTotalAmt'", TextView.class);
    // The sort button is bound like the date buttons, with the click calling clickSort.
    view = Utils.findRequiredView(source, R.id.btnSort, "field 'btnSort' and method 'clickSort'");
    target.btnSort = Utils.castView(view, R.id.btnSort, "field 'btnSort'", Button.class);
    btnSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSort();
      }
    });
    // The progress overlay is a FrameLayout bound from the id pg.
    target.progress = Utils.findRequiredViewAsType(source, R.id.pg, "field 'progress'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLookup target = this.target;
    // The target is nulled first so that any repeated unbind fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.rvLookup = null;
    target.tvBank = null;
    target.btnDateStart = null;
    target.btnDateEnd = null;
    target.tvTotal = null;
    target.tvTotalAmt = null;
    target.btnSort = null;
    target.progress = null;

    // The listeners are removed through the saved views because the fragment's own fields are
    // already null by this point.
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    btnDateStartView.setOnClickListener(null);
    btnDateStartView = null;
    btnDateEndView.setOnClickListener(null);
    btnDateEndView = null;
    btnSortView.setOnClickListener(null);
    btnSortView = null;
  }
}
