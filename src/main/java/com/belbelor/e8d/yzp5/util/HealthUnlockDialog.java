package com.belbelor.e8d.yzp5.util;

import com.belbelor.e8d.yzp5.BaseActivity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

/**
 * Gate of the battery-health screen while locked: continues when a health video was watched
 * today, otherwise offers that video (reward 1) and the VIP purchase.
 */
public class HealthUnlockDialog {
    public interface Callback {
        void onContinue();

        void onUnlocked();
    }

    public final BaseActivity activity;
    public final Callback callback;

    public HealthUnlockDialog(BaseActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        SPUtils prefs = SPUtils.getInstance();
        String today = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
        if (prefs.getBoolean("isWatchTaskAd", false) && today.equals(prefs.getString("watch_health_ad_date", ""))) {
            callback.onContinue();
            return;
        }
        RewardDialog.showOffer(activity, 1, callback::onUnlocked);
    }
}
