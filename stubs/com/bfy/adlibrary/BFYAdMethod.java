package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallback;

/**
 * Plain stand-in for the maker's ad SDK (an ad service is not rebuilt). It has no ads to show:
 * full-screen and splash ads report an error at once; a reward video reports that it was shown
 * and then closes unearned, unless a test's own call to setRewardEarned says otherwise.
 */
public class BFYAdMethod {
    private static boolean rewardEarned;

    public static void setRewardEarned(boolean earned) {
        rewardEarned = earned;
    }

    public static void initAd(Context context, String appName, boolean debug, String adServer, boolean isReview) {
    }

    public static void onDestroy() {
    }

    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
        callback.error(false, "no ad", 0);
    }

    public static void showSplashAd(Activity activity, ViewGroup container, FullScreenVideoAdCallback callback) {
        callback.error(false, "no ad", 0);
    }

    public static void showRewardVideoAd(Activity activity, RewardVideoAdCallback callback) {
        callback.onShow();
        callback.onClose(rewardEarned);
    }
}
