/*
 * Binds SettingActivity's wake checkbox to its field and routes btnFontSize clicks through a
 * debouncing listener to clickFontSize. unbind nulls the field, detaches the listener and throws
 * if called a second time.
 */
package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewBtnFontSize;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws during binding if the layout lacks cbWake or it is not a CheckBox.
    target.cbWake = Utils.findRequiredViewAsType(source, R.id.cbWake, "field 'cbWake'", CheckBox.class);
    // The font button has no field on the activity, so only this object holds the view.
    view = Utils.findRequiredView(source, R.id.btnFontSize, "method 'clickFontSize'");
    viewBtnFontSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFontSize();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding released before clearing, so a repeat call hits the exception above.
    this.target = null;

    target.cbWake = null;

    // Removes the listener that captured target.
    viewBtnFontSize.setOnClickListener(null);
    viewBtnFontSize = null;
  }
}
