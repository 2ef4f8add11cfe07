package com.bfy.adlibrary.impl;

/**
 * Callback of the ad stand-in's reward video.
 */
public interface RewardVideoAdCallback {
    void onShow();

    void onClose(boolean rewardEarned);
}
