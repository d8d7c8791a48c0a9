package truck.tnanuri.fdtruck.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import truck.tnanuri.fdtruck.R;

/**
 * Binds the two buttons of the dialog's view. Their clicks are wired by DialogTimePicker itself.
 */
public class DialogTimePicker_ViewBinding implements Unbinder {
  private DialogTimePicker target;

  @UiThread
  public DialogTimePicker_ViewBinding(DialogTimePicker target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogTimePicker target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnOk = null;
  }
}
