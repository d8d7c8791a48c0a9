/*
 * Wires the intro screen's login layout and two buttons to ActivityIntro, sending each button's
 * clicks to the matching activity method. The button views are kept in fields so that unbind,
 * which may run only once, can detach their listeners.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityIntro_ViewBinding implements Unbinder {
  private ActivityIntro target;

  private View viewBtnJoinMember;

  private View viewBtnCall;

  @UiThread
  public ActivityIntro_ViewBinding(ActivityIntro target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityIntro_ViewBinding(final ActivityIntro target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another view type, so a layout and
    // field mismatch fails at bind time instead of leaving a null field.
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_join_member, "method 'clickJoinMember'");
    viewBtnJoinMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJoinMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'clickCall'");
    viewBtnCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCall();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityIntro target = this.target;
    // A second unbind fails fast here rather than failing on the view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLogin = null;

    viewBtnJoinMember.setOnClickListener(null);
    viewBtnJoinMember = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
  }
}
