package com.bfy.adlibrary.impl;

/**
 * Callback of the ad stand-in's full-screen and splash ads.
 */
public interface FullScreenVideoAdCallback {
    void error(boolean isLoaded, String error, int type);

    void OnClose();

    void onRewardSuccessShow();
}
