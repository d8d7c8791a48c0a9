/*
 * Connects FontActivity's sixteen view fields to the views with matching ids, and clears them
 * again on unbind. The constructor looks up each id under a root view and assigns the result to
 * the field, checked against the field's expected type. unbind nulls both its own reference and
 * every field.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FontActivity_ViewBinding implements Unbinder {
  private FontActivity target;

  @UiThread
  public FontActivity_ViewBinding(FontActivity target) {
    // With no root given, the window's decor view is used, so ids are searched across the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontActivity_ViewBinding(FontActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, when the id is missing from
    // the tree or the view is not of the expected class.
    target.tvUpLoadNm = Utils.findRequiredViewAsType(source, R.id.tvUpLoadNm, "field 'tvUpLoadNm'", TextView.class);
    target.tvDnLoadNm = Utils.findRequiredViewAsType(source, R.id.tvDnLoadNm, "field 'tvDnLoadNm'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tvGoods, "field 'tvGoods'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btnDefault, "field 'btnDefault'", Button.class);
    target.btnColor = Utils.findRequiredViewAsType(source, R.id.btnColor, "field 'btnColor'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnFont = Utils.findRequiredViewAsType(source, R.id.btnFont, "field 'btnFont'", Button.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tvSmall = Utils.findRequiredViewAsType(source, R.id.tvSmall, "field 'tvSmall'", TextView.class);
    target.tvSmall_ = Utils.findRequiredViewAsType(source, R.id.tvSmall_, "field 'tvSmall_'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tvNormal, "field 'tvNormal'", TextView.class);
    target.tvBig = Utils.findRequiredViewAsType(source, R.id.tvBig, "field 'tvBig'", TextView.class);
    target.tvBig_ = Utils.findRequiredViewAsType(source, R.id.tvBig_, "field 'tvBig_'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontActivity target = this.target;
    // The reference is nulled before the fields are cleared, so a second call finds it null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpLoadNm = null;
    target.tvDnLoadNm = null;
    target.tvGoods = null;
    target.tvFee = null;
    target.tvCarType = null;
    target.btnDefault = null;
    target.btnColor = null;
    target.btnSave = null;
    target.btnFont = null;
    target.seekbar = null;
    target.tvSmall = null;
    target.tvSmall_ = null;
    target.tvNormal = null;
    target.tvBig = null;
    target.tvBig_ = null;
    target.tvPay = null;
  }
}
