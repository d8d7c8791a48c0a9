/*
 * Shows short banners through the Alerter library in two styles. The no style has no callback; the
 * yes style reports when the banner hides.
 */
package truck.tnanuri.fdtruck.dialogs;

import android.app.Activity;

import com.tapadoo.alerter.Alerter;
import com.tapadoo.alerter.OnHideAlertListener;

import truck.tnanuri.fdtruck.R;

/**
 * Alerter wrapper
 */
public class Alert {

    private static int COLOR_NO = R.color.colorAccent;
    private static int COLOR_YES = R.color.colorPrimary;
    /**
     * Banner duration in milliseconds, so each banner stays up for one second.
     */
    private static int INTERVAL = 1000;

    public static void showNo(Activity activity, String msg){
        Alerter.create(activity)
                .setTitle(msg)
                .disableOutsideTouch()
                .setDuration(INTERVAL)
                .setBackgroundColorRes(COLOR_NO)
                .show();
    }

    /**
     * The listener runs after the banner hides, so the caller can act once the message is gone.
     */
    public static void showYes(Activity activity, String msg, OnHideAlertListener listener){
        Alerter.create(activity)
                .setTitle(msg)
                .disableOutsideTouch()
                .setOnHideListener(listener)
                .setDuration(INTERVAL)
                .setBackgroundColorRes(COLOR_YES)
                .show();
    }
}
