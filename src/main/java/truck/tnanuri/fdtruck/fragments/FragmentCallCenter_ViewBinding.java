package truck.tnanuri.fdtruck.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import truck.tnanuri.fdtruck.R;

/**
 * ButterKnife binding for FragmentCallCenter. The constructor finds each required view in the
 * inflated layout and assigns it to the matching fragment field, then wires the bank button to
 * clickBank through a debouncing listener. unbind clears those fields and the listener so the
 * fragment drops its view references. A binding can be unbound only once.
 */
public class FragmentCallCenter_ViewBinding implements Unbinder {
  private FragmentCallCenter target;

  private View btnBankView;

  @UiThread
  public FragmentCallCenter_ViewBinding(final FragmentCallCenter target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_subject_num = Utils.findRequiredViewAsType(source, R.id.tv_subject_num, "field 'tv_subject_num'", TextView.class);
    target.tv_owner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tv_owner'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_bussiness = Utils.findRequiredViewAsType(source, R.id.tv_bussiness, "field 'tv_bussiness'", TextView.class);
    target.tv_business_type = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tv_business_type'", TextView.class);
    target.tv_tel_num = Utils.findRequiredViewAsType(source, R.id.tv_tel_num, "field 'tv_tel_num'", TextView.class);
    target.tv_fax_num = Utils.findRequiredViewAsType(source, R.id.tv_fax_num, "field 'tv_fax_num'", TextView.class);
    // The bank button is looked up only for its click, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.btn_bank, "method 'clickBank'");
    btnBankView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just accepted,
    // so a quick double tap calls clickBank once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBank();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCallCenter target = this.target;
    // target is cleared before the views, so a second unbind throws here instead of working on a
    // spent binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_subject = null;
    target.tv_subject_num = null;
    target.tv_owner = null;
    target.tv_address = null;
    target.tv_bussiness = null;
    target.tv_business_type = null;
    target.tv_tel_num = null;
    target.tv_fax_num = null;

    // The view is kept in btnBankView so its listener, which holds target, can be removed after
    // the fragment fields are nulled.
    btnBankView.setOnClickListener(null);
    btnBankView = null;
  }
}
