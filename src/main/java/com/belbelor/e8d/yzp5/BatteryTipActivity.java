/*
 * Shows the notice_tip string array as one text in tvTips, with a newline between entries; the
 * screen has no other behaviour.
 */
package com.belbelor.e8d.yzp5;

import android.os.Bundle;
import android.widget.TextView;

/**
 * The power-saving tips.
 */
public class BatteryTipActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_battery_tip;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvTips)).setText(String.join("\n", getResources().getStringArray(R.array.notice_tip)));
    }
}
