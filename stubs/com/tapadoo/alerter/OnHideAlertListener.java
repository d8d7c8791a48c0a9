// Stand-in for Alerter's com.tapadoo.alerter.OnHideAlertListener, not the real library.
package com.tapadoo.alerter;

public interface OnHideAlertListener {
    void onHide();
}
