/*
 * Builds one text from Build's brand, model and release version plus the battery capacity, which
 * is cast to int for %d and so loses any fraction (4000.7 shows as 4000).
 */
package com.belbelor.e8d.yzp5;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.util.BatteryUtil;

/**
 * The phone's brand, model, Android version and battery capacity.
 */
public class InformationActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_information;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvPhoneInfo)).setText(String.format("品牌：%s\n型号：%s\nAndroid版本：%s\n电池容量：%dmAh",
                Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, (int) BatteryUtil.getBatteryCapacity(this)));
    }
}
