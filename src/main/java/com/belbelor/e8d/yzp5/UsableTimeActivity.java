package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.util.BatteryUtil;
import com.belbelor.e8d.yzp5.util.SystemSettingUtil;

/**
 * The time left at the current battery level, computed as the home screen computes it.
 */
public class UsableTimeActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_usable_time;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        double remain = BatteryUtil.getBatteryCapacity(this) * ((float) level / scale);
        double availableLife = remain / (BatteryUtil.getAveragePower(this, "screen.on") + BatteryUtil.getAveragePower(this, "screen.full") / 3.0 * (Math.min(SystemSettingUtil.getScreenBrightness(this), 255) / 255.0f));
        int hours = (int) availableLife;
        int minutes = (int) ((availableLife * 60) % 60);
        TextView tvUsableTime = findViewById(R.id.tvUsableTime);
        if (availableLife < 1) {
            tvUsableTime.setText(String.format(getString(R.string.available_time), String.valueOf(minutes)));
        } else {
            tvUsableTime.setText(String.format(getString(R.string.available_time_1), String.valueOf(hours), String.valueOf(minutes)));
        }
    }
}
