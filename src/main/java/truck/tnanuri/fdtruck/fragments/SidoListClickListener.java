/*
 * Stores the picked gungu in up_ or down_, then clears the matching dong field and resets its
 * button label, since a dong from the previous gungu no longer applies. Finally both ends are
 * geocoded again so distance and time follow the change.
 */
package truck.tnanuri.fdtruck.fragments;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import truck.tnanuri.fdtruck.R;

class SidoListClickListener implements  PopupMenu.OnMenuItemClickListener{

    final SidoListCallback callback;

    SidoListClickListener(SidoListCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (callback.isStart) {
            callback.fragment.up_ = String.valueOf(menuItem.getTitle());
            callback.btn.setText(callback.fragment.up_);
            callback.fragment.up__ = "";
            callback.fragment.btnSidoStart__.setText(R.string.sido__);
        } else {
            callback.fragment.down_ = String.valueOf(menuItem.getTitle());
            callback.btn.setText(callback.fragment.down_);
            callback.fragment.down__ = "";
            callback.fragment.btnSidoEnd__.setText(R.string.sido__);
        }
        callback.fragment.calculateStart();
        callback.fragment.calculateEnd();
        return true;
    }
}
