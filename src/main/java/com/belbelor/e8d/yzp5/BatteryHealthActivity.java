/*
 * Reads the sticky battery broadcast once when the screen is built and shows health, temperature,
 * voltage and technology, then lists the health tips from resources. healthName turns a health
 * code into its label.
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Battery health, temperature, voltage and technology from the current battery broadcast, with
 * the health tips.
 */
public class BatteryHealthActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_battery_health;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // With a null receiver nothing is registered; the call only returns the last sticky
        // ACTION_BATTERY_CHANGED intent, or null, in which case the info text stays as laid out.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        TextView tvHealthInfo = findViewById(R.id.tvHealthInfo);
        if (battery != null) {
            // The temperature extra is divided by 10 to give one decimal, so 253 shows as
            // "25.3°C". Missing number extras show as 0, and a missing technology string prints as
            // "null".
            tvHealthInfo.setText(String.format("健康状况：%s\n温度：%.1f°C\n电压：%dmV\n技术：%s",
                    healthName(battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)),
                    battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f,
                    battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0),
                    battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)));
        }
        ((TextView) findViewById(R.id.tvHealthTip)).setText(String.join("\n", getResources().getStringArray(R.array.health_tip)));
    }

    public static String healthName(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "良好";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "过热";
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "损坏";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "电压过高";
            case BatteryManager.BATTERY_HEALTH_COLD:
                return "过冷";
            // Any code not listed above, including BATTERY_HEALTH_UNKNOWN, gets this fallback
            // label.
            default:
                return "未知";
        }
    }
}
