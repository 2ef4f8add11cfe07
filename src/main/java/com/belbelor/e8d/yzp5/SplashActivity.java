package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

/**
 * Launcher: records the app version (App starts the third-party SDKs once it is stored) and opens
 * the home screen.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
