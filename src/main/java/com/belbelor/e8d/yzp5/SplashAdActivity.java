/*
 * Shows the ad SDK's splash ad inside this screen's container and closes the screen on either end
 * signal, a load or show error or the ad's close, so control returns to the screen beneath.
 */
package com.belbelor.e8d.yzp5;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;

/**
 * Splash ad shown when the app returns to the foreground; closes when the ad closes or fails.
 */
public class SplashAdActivity extends BaseActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_splash_ad;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // The layout's container hosts the ad's view, and the SDK fills it.
        FrameLayout container = findViewById(R.id.flAdContainer);
        BFYAdMethod.showSplashAd(this, container, new FullScreenVideoAdCallback() {
            @Override
            public void error(boolean isLoaded, String error, int type) {
                finish();
            }

            @Override
            public void OnClose() {
                finish();
            }

            @Override
            public void onRewardSuccessShow() {
            }
        });
    }
}
