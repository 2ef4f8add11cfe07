package com.belbelor.e8d.yzp5.util;

/**
 * Reward-video callback: onShow() when the video shows, onClose(success) when it ends, success
 * meaning the reward was earned.
 */
public interface RewardVideoCallback {
    void onClose(boolean success);

    void onShow();
}
