/*
 * Wires the activity's view fields and click handlers to the views of its window. The constructor
 * finds each required view by id and stores it in the matching activity field. For clickable views
 * it also installs a listener that calls the activity's handler method. Each clickable view is
 * kept in a private field so unbind can remove its listener. unbind clears all of this and may be
 * called only once; a second call throws.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

public class GongChaActivity_ViewBinding implements Unbinder {

  /**
   * Cleared by unbind, which uses null to detect a repeated call.
   */
  private GongChaActivity target;

  /**
   * Held only so unbind can remove the listeners these views were given.
   */
  private View clickDesiredDateView, clickDesiredTimeView, clickStartSidoView, clickDestSidoView,
      clickCarTypeView, clickCarWeightView, clickSearchView, clickClearView, clickSearchingView;

  @UiThread
  public GongChaActivity_ViewBinding(GongChaActivity target) {
    // This form searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GongChaActivity_ViewBinding(final GongChaActivity target, View source) {
    this.target = target;

    View view;
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parant, "field 'linearLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refleshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvLookup = Utils.findRequiredViewAsType(source, R.id.rvNanuri, "field 'rvLookup'", RecyclerView.class);
    target.tvNoSearch = Utils.findRequiredViewAsType(source, R.id.tvNoSearch, "field 'tvNoSearch'", TextView.class);
    // A view needed both as a field and as a click target is looked up once, then cast. The
    // message names both uses for the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tvDesiredDate, "field 'tvDesiredDate' and method 'clickDesiredDate'");
    target.tvDesiredDate = Utils.castView(view, R.id.tvDesiredDate, "field 'tvDesiredDate'", TextView.class);
    clickDesiredDateView = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickDesiredDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDesiredTime, "field 'tvDesiredTime' and method 'clickDesiredTime'");
    target.tvDesiredTime = Utils.castView(view, R.id.tvDesiredTime, "field 'tvDesiredTime'", TextView.class);
    clickDesiredTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickDesiredTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartSido, "field 'tvStartSido' and method 'clickStartSido'");
    target.tvStartSido = Utils.castView(view, R.id.tvStartSido, "field 'tvStartSido'", TextView.class);
    clickStartSidoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickStartSido();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDestSido, "field 'tvDestSido' and method 'clickDestSido'");
    target.tvDestSido = Utils.castView(view, R.id.tvDestSido, "field 'tvDestSido'", TextView.class);
    clickDestSidoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickDestSido();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarType, "field 'tvCarType' and method 'clickCarType'");
    target.tvCarType = Utils.castView(view, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    clickCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickCarType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCarWeight, "field 'tvCarWeight' and method 'clickCarWeight'");
    target.tvCarWeight = Utils.castView(view, R.id.tvCarWeight, "field 'tvCarWeight'", TextView.class);
    clickCarWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickCarWeight();
      }
    });
    // These three inputs and the panel are bound as fields only; the activity reads them but they
    // get no listener.
    target.etCarNo = Utils.findRequiredViewAsType(source, R.id.etCarNo, "field 'etCarNo'", EditText.class);
    target.etSCharge = Utils.findRequiredViewAsType(source, R.id.etSCharge, "field 'etSCharge'", EditText.class);
    target.etECharge = Utils.findRequiredViewAsType(source, R.id.etECharge, "field 'etECharge'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fbSearch, "field 'fbSearch' and method 'clickSearch'");
    target.fbSearch = Utils.castView(view, R.id.fbSearch, "field 'fbSearch'", FloatingTextButton.class);
    clickSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickSearch();
      }
    });
    // The clear and search triggers have no activity field; only their listener is installed.
    view = Utils.findRequiredView(source, R.id.tvClear, "method 'clickClear'");
    clickClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'clickSearching'");
    clickSearchingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickSearching();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GongChaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind fail at the check above.
    this.target = null;

    target.linearLayout = null;
    target.refreshLayout = null;
    target.rvLookup = null;
    target.tvNoSearch = null;
    target.tvDesiredDate = null;
    target.tvDesiredTime = null;
    target.tvStartSido = null;
    target.tvDestSido = null;
    target.tvCarType = null;
    target.tvCarWeight = null;
    target.etCarNo = null;
    target.etSCharge = null;
    target.etECharge = null;
    target.llSearch = null;
    target.fbSearch = null;

    // Removing each listener drops its reference to the activity, so these views no longer call
    // into it after unbind.
    clickDesiredDateView.setOnClickListener(null);
    clickDesiredDateView = null;
    clickDesiredTimeView.setOnClickListener(null);
    clickDesiredTimeView = null;
    clickStartSidoView.setOnClickListener(null);
    clickStartSidoView = null;
    clickDestSidoView.setOnClickListener(null);
    clickDestSidoView = null;
    clickCarTypeView.setOnClickListener(null);
    clickCarTypeView = null;
    clickCarWeightView.setOnClickListener(null);
    clickCarWeightView = null;
    clickSearchView.setOnClickListener(null);
    clickSearchView = null;
    clickClearView.setOnClickListener(null);
    clickClearView = null;
    clickSearchingView.setOnClickListener(null);
    clickSearchingView = null;
  }
}
