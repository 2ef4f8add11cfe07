package com.belbelor.e8d.yzp5.util;

import androidx.core.content.ContextCompat;

import com.belbelor.e8d.yzp5.BaseActivity;
import com.belbelor.e8d.yzp5.R;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyipaylib.PayUtil;

import per.goweii.anylayer.AnyLayer;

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
    public static AnyLayer showOffer(BaseActivity activity, int rewardType, Runnable onPaid) {
        AnyLayer dialog = AnyLayer.with(activity);
        dialog.contentView(R.layout.dialog_unlock);
        dialog.backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000));
        dialog.onClickToDismiss(R.id.ivClose);
        dialog.onClickToDismiss(R.id.tvWatchVideo, (layer, view) -> activity.showRewardVideo(rewardType));
        dialog.onClickToDismiss(R.id.tvBuyVip, (layer, view) -> buyVip(activity, onPaid));
        dialog.show();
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
