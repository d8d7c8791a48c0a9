package truck.tnanuri.fdtruck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPhoto_ViewBinding implements Unbinder {
  private ActivityPhoto target;

  private View btnUploadView;

  private View btnCloseView;

  @UiThread
  public ActivityPhoto_ViewBinding(ActivityPhoto target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPhoto_ViewBinding(final ActivityPhoto target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'clickUpload'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'clickClose'");
    target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", Button.class);
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPhoto target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.btnUpload = null;
    target.btnClose = null;

    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
