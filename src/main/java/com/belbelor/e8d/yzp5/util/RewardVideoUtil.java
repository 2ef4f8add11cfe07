/*
 * Shows a reward video through the ad SDK for the given activity and passes the SDK's show and
 * close events straight on to the app's own RewardVideoCallback.
 */
package com.belbelor.e8d.yzp5.util;

import android.app.Activity;

import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallback;

/**
 * Shows a reward video through the ad SDK and reports to the callback.
 */
public class RewardVideoUtil {
    public static void showRewardVideo(Activity activity, String adId, boolean preload, RewardVideoCallback callback) {
        BFYAdMethod.showRewardVideoAd(activity, new RewardVideoAdCallback() {
            @Override
            public void onShow() {
                callback.onShow();
            }

            @Override
            public void onClose(boolean rewardEarned) {
                // rewardEarned is forwarded unchanged as success.
                callback.onClose(rewardEarned);
            }
        });
    }
}
