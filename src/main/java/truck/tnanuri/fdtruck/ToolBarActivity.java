package truck.tnanuri.fdtruck;

import android.support.v7.app.ActionBar;
import android.view.MenuItem;

/**
 * Screens with the theme's action bar and an up button. Up acts as the back key, so each screen's
 * own onBackPressed handling (results, web history) applies to it too.
 */
public class ToolBarActivity extends ActivityBase {

    /**
     * Shows the up button on the action bar. Callers set the title right after.
     */
    protected void initToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
