package com.belbelor.e8d.yzp5;

import android.os.Bundle;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.util.BatteryUtil;
import com.belbelor.e8d.yzp5.util.PowerModeUtil;
import com.belbelor.e8d.yzp5.util.SystemSettingUtil;

/**
 * Shows the time left that it is given ("timeValue", minutes; from the notification bar, without
 * it, the time left at the current level) and saves power in one tap: long standby, then closes.
 */
public class PowerSaveActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_power_save;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        int minutes = getIntent().hasExtra("timeValue") ? getIntent().getIntExtra("timeValue", 0) : BatteryUtil.getUsableMinutes(this);
        TextView tvTimeValue = findViewById(R.id.tvTimeValue);
        tvTimeValue.setText(String.format(getString(R.string.available_time_1), String.valueOf(minutes / 60), String.valueOf(minutes % 60)));
        findViewById(R.id.tvSaveNow).setOnClickListener(v -> {
            PowerModeUtil.enableSuperPowerSaving(SystemSettingUtil.getScreenBrightness(this), this);
            finish();
        });
    }
}
