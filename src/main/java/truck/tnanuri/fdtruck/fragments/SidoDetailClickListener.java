/*
 * Stores the picked dong title in the fragment's up__ or down__, as chosen by the callback's
 * isStart, and shows it on the anchor button. It then geocodes both ends again so distance and
 * time follow the new place.
 */
package truck.tnanuri.fdtruck.fragments;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class SidoDetailClickListener implements PopupMenu.OnMenuItemClickListener{
    final SidoDetailCallback callback;

    SidoDetailClickListener(SidoDetailCallback sidoDetailCallback) {
        this.callback = sidoDetailCallback;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (callback.isStart) {
            callback.fragment.up__ = String.valueOf(menuItem.getTitle());
            callback.btn.setText(callback.fragment.up__);
        } else {
            callback.fragment.down__ = String.valueOf(menuItem.getTitle());
            callback.btn.setText(callback.fragment.down__);
        }
        callback.fragment.calculateStart();
        callback.fragment.calculateEnd();
        return true;
    }
}
