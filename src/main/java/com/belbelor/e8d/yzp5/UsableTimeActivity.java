/*
 * Shows the minutes of use left at the current battery level, taken from
 * BatteryUtil.getUsableMinutes, as one line of text.
 */
package com.belbelor.e8d.yzp5;

import android.os.Bundle;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.util.BatteryUtil;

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
        int minutes = BatteryUtil.getUsableMinutes(this);
        TextView tvUsableTime = findViewById(R.id.tvUsableTime);
        // Under an hour only the minutes fill the string; otherwise the whole hours and the
        // remaining minutes do, so 135 gives "2" and "15".
        if (minutes < 60) {
            tvUsableTime.setText(String.format(getString(R.string.available_time), String.valueOf(minutes)));
        } else {
            tvUsableTime.setText(String.format(getString(R.string.available_time_1), String.valueOf(minutes / 60), String.valueOf(minutes % 60)));
        }
    }
}
