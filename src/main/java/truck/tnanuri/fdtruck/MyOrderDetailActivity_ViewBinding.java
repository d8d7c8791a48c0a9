/*
 * Binds the order detail screen's views into the activity's fields, wires the cancel, copy and
 * edit buttons to the activity's click handlers, and undoes both in unbind. The constructor looks
 * up each view by id under a source view and stores it into the target. A missing id or a view of
 * the wrong type throws an exception naming the field. The three clickable buttons are also kept
 * in private fields so unbind can remove their listeners. unbind may run only once, because a
 * second call throws.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder, with one instance serving exactly one target, which is
 * released when unbind runs.
 */
public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses the null as its already-cleared flag.
   */
  private MyOrderDetailActivity target;

  /**
   * Kept only so unbind can detach the click listeners after the target's own button fields have
   * been nulled.
   */
  private View cancelView;
  private View copyView;
  private View editView;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Searches the activity's whole window decor view, so the content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable button: the untyped lookup gives one view that is both cast into
    // the target field and given a listener.
    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'", TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'", TextView.class);
    target.tvLclInfo = Utils.findRequiredViewAsType(source, R.id.tvLclInfo, "field 'tvLclInfo'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvTelnumber = Utils.findRequiredViewAsType(source, R.id.tvTelnumber, "field 'tvTelnumber'", TextView.class);
    target.tvDockcha = Utils.findRequiredViewAsType(source, R.id.tvDockcha, "field 'tvDockcha'", TextView.class);
    target.tvHowtoPay = Utils.findRequiredViewAsType(source, R.id.tvHowtoPay, "field 'tvHowtoPay'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvUnloadType = Utils.findRequiredViewAsType(source, R.id.tvUnloadType, "field 'tvUnloadType'", TextView.class);
    target.tvRegDate = Utils.findRequiredViewAsType(source, R.id.tvRegDate, "field 'tvRegDate'", TextView.class);
    target.tvDoneDate = Utils.findRequiredViewAsType(source, R.id.tvDoneDate, "field 'tvDoneDate'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.btnTel = Utils.findRequiredViewAsType(source, R.id.btnTel, "field 'btnTel'", Button.class);
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.llDriver, "field 'llDriver'", LinearLayout.class);
    // The description names both the field and the handler, so a missing btnCancel reports both in
    // the exception.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'clickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread has handled the current one, so a fast double tap calls clickCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCopy, "field 'btnCopy' and method 'clickCopy'");
    target.btnCopy = Utils.castView(view, R.id.btnCopy, "field 'btnCopy'", Button.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'clickEdit'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", Button.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEdit();
      }
    });
    // These lookups run after the listeners are attached, so a missing id here throws with the
    // three buttons already wired.
    target.tvCarType01 = Utils.findRequiredViewAsType(source, R.id.tvCarType01, "field 'tvCarType01'", TextView.class);
    target.ivStartTime = Utils.findRequiredViewAsType(source, R.id.ivStartTime, "field 'ivStartTime'", ImageView.class);
    target.ivEndTime = Utils.findRequiredViewAsType(source, R.id.ivEndTime, "field 'ivEndTime'", ImageView.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv01, "field 'iv01'", ImageView.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv02, "field 'iv02'", ImageView.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv03, "field 'iv03'", ImageView.class);
    target.llSingo = Utils.findRequiredViewAsType(source, R.id.llSingo, "field 'llSingo'", LinearLayout.class);
    target.tvSingo = Utils.findRequiredViewAsType(source, R.id.tvSingo, "field 'tvSingo'", TextView.class);
    target.tvRound = Utils.findRequiredViewAsType(source, R.id.tvRound, "field 'tvRound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // Guards against a second unbind, and the local copy lets the fields still be cleared after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected even if the activity object is still
    // held elsewhere.
    target.tvState = null;
    target.tvDriver = null;
    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvLclInfo = null;
    target.tvMoney = null;
    target.tvFee = null;
    target.tvCarType = null;
    target.tvCarNo = null;
    target.tvTelnumber = null;
    target.tvDockcha = null;
    target.tvHowtoPay = null;
    target.tvWeight = null;
    target.tvGoodsType = null;
    target.tvUnloadType = null;
    target.tvRegDate = null;
    target.tvDoneDate = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.btnTel = null;
    target.llDriver = null;
    target.btnCancel = null;
    target.btnCopy = null;
    target.btnEdit = null;
    target.tvCarType01 = null;
    target.ivStartTime = null;
    target.ivEndTime = null;
    target.iv01 = null;
    target.iv02 = null;
    target.iv03 = null;
    target.llSingo = null;
    target.tvSingo = null;
    target.tvRound = null;

    // The anonymous listeners reach the activity through target, so removing them cuts the path
    // from the views back to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
