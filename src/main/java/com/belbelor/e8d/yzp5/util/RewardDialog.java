package com.belbelor.e8d.yzp5.util;

import androidx.core.content.ContextCompat;

import com.belbelor.e8d.yzp5.BaseActivity;
import com.belbelor.e8d.yzp5.R;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyipaylib.PayUtil;

import n.a.a.g_2;

/**
 * Offers the reward video that unlocks for today (reward 2) and the VIP purchase.
 */
public class RewardDialog {
    public interface OnUnlockListener {
        void onUnlocked();
    }

    public final BaseActivity activity;
    public final OnUnlockListener listener;

    public RewardDialog(BaseActivity activity, OnUnlockListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void show() {
        showOffer(activity, 2, listener::onUnlocked);
    }

    /**
     * The offer dialog: the video shows reward rewardType, a paid purchase unlocks and runs onPaid.
     */
    public static g_2 showOffer(BaseActivity activity, int rewardType, Runnable onPaid) {
        g_2 dialog = g_2.t(activity);
        dialog.f(R.layout.dialog_unlock);
        dialog.a(ContextCompat.getColor(activity, R.color.bg_90000));
        dialog.o(R.id.ivClose);
        dialog.n(R.id.tvWatchVideo, (layer, view) -> activity.showRewardVideo(rewardType));
        dialog.n(R.id.tvBuyVip, (layer, view) -> buyVip(activity, onPaid));
        dialog.s();
        return dialog;
    }

    /**
     * Buys the VIP product; a paid order unlocks, then runs onPaid.
     */
    public static void buyVip(BaseActivity activity, Runnable onPaid) {
        PayUtil.pay(activity, activity.appNameVip, activity.vipTag, BFYConfig.getOtherParamsForKey("money", "38"), () -> {
            PowerModeUtil.setUnlocked(true);
            onPaid.run();
        });
    }
}
