/*
 * Settings screen with one persisted wake checkbox and a button that opens FontActivity. onCreate
 * binds the views and attaches a listener that writes each check change to SP. onResume reads the
 * stored value (default true) into the checkbox. When that changes the checkbox state, the
 * listener fires and stores the same value back.
 */
package truck.tnanuri.fdtruck;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import truck.tnanuri.fdtruck.utils.SP;

public class SettingActivity extends ToolBarActivity {

    private AudioManager audioManager;

    @BindView(R.id.cbWake)
    CheckBox cbWake;

    @OnClick(R.id.btnFontSize)
    public void clickFontSize() {
        Intent intent = new Intent(this, FontActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting);
        // Must come before initCheckBoxs, which uses cbWake.
        ButterKnife.bind(this);
        initToolbar();
        getSupportActionBar().setTitle("환경설정");
        initCheckBoxs();
    }

    private void initCheckBoxs() {
        cbWake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle is saved immediately, so no separate save step exists.
                SP.setData(SettingActivity.this, "KOREALOGIS_setting_wake", isChecked);
            }
        });
    }

    private void loadSetting() {
        // When the key has never been stored, the wake option reads as checked.
        boolean wake = SP.getData(this, "KOREALOGIS_setting_wake", true);
        cbWake.setChecked(wake);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so a value stored while the screen was away is shown when it
        // returns.
        loadSetting();
    }
}
