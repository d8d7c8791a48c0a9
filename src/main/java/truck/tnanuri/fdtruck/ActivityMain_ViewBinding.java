/*
 * Binds ActivityMain's views and click handlers. The constructor resolves each required view under
 * the given root, stores eleven of them in the activity's fields, and gives nine of them debounced
 * listeners that call the matching click method; unbind reverses both, once. A view that is both a
 * field and a click target is looked up once with findRequiredView and then cast, so the same View
 * object carries the field and the listener.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityMain_ViewBinding implements Unbinder {
  private ActivityMain target;

  /**
   * Click views are kept here apart from the activity's fields, because several drawer buttons
   * have no field on the activity, yet unbind must still detach their listeners.
   */
  private View viewBtnDrawer;

  private View viewBtnProfile;

  private View viewIvUpDateStore;

  private View viewBtnEmpty;

  private View viewBtnBalance;

  private View viewBtnCallCenter;

  private View viewBtnSetting;

  private View viewBtnNotice;

  private View viewBtnKaKao;

  @UiThread
  public ActivityMain_ViewBinding(ActivityMain target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window,
    // drawer included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMain_ViewBinding(final ActivityMain target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here with the quoted description in the message, so
    // a layout and field mismatch surfaces when the activity binds.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btnProfile, "field 'btnProfile' and method 'clickProfile'");
    // castView checks the view already found against ImageView; the description names both the
    // field and the method for the error message.
    target.btnProfile = Utils.castView(view, R.id.btnProfile, "field 'btnProfile'", ImageView.class);
    viewBtnProfile = view;
    // DebouncingOnClickListener ignores further clicks on bound views until the current one has
    // been handled, so a fast double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProfile();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btnDrawer, "field 'btnDrawer' and method 'clickDrawer'");
    target.btnDrawer = Utils.castView(view, R.id.btnDrawer, "field 'btnDrawer'", LinearLayout.class);
    viewBtnDrawer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDrawer();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvVersionMsg = Utils.findRequiredViewAsType(source, R.id.tvVersionMsg, "field 'tvVersionMsg'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tvCenterName, "field 'tvCenterName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivUpDateStore, "field 'ivUpDateStore' and method 'clickStore'");
    target.ivUpDateStore = Utils.castView(view, R.id.ivUpDateStore, "field 'ivUpDateStore'", ImageView.class);
    viewIvUpDateStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmpty, "method 'clickEmpty'");
    viewBtnEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEmpty();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBalance, "method 'clickBalance'");
    viewBtnBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBalance();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCallCenter, "method 'clickCall'");
    viewBtnCallCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'clickSetting'");
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotice, "method 'clickNotice'");
    viewBtnNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnKaKao, "method 'clickKakao'");
    viewBtnKaKao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickKakao();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMain target = this.target;
    // A second unbind throws rather than failing on the view fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so activity code that uses them after
    // unbind would throw NullPointerException.
    target.drawerLayout = null;
    target.scrollView = null;
    target.btnProfile = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.btnDrawer = null;
    target.tvVersion = null;
    target.tvVersionMsg = null;
    target.tvName = null;
    target.tvCenterName = null;
    target.ivUpDateStore = null;

    // Removing each listener drops the anonymous listener, and with it the reference from the view
    // back to the activity.
    viewBtnProfile.setOnClickListener(null);
    viewBtnProfile = null;
    viewBtnDrawer.setOnClickListener(null);
    viewBtnDrawer = null;
    viewIvUpDateStore.setOnClickListener(null);
    viewIvUpDateStore = null;
    viewBtnEmpty.setOnClickListener(null);
    viewBtnEmpty = null;
    viewBtnBalance.setOnClickListener(null);
    viewBtnBalance = null;
    viewBtnCallCenter.setOnClickListener(null);
    viewBtnCallCenter = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewBtnNotice.setOnClickListener(null);
    viewBtnNotice = null;
    viewBtnKaKao.setOnClickListener(null);
    viewBtnKaKao = null;
  }
}
