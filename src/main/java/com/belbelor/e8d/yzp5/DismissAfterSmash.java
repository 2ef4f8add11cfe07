/*
 * Holds the dialog given to the constructor and dismisses it when SmashAnimator calls
 * onAnimatorEnd, so the dialog stays visible for the whole animation.
 */
package com.belbelor.e8d.yzp5;

import com.fadai.particlesmasher.SmashAnimator;

import per.goweii.anylayer.AnyLayer;

/**
 * End of the unlock-success particle effect: dismisses its dialog.
 */
public class DismissAfterSmash implements SmashAnimator.OnAnimatorListener {
    public final MainActivity activity;
    public final AnyLayer dialog;

    public DismissAfterSmash(MainActivity activity, AnyLayer dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAnimatorEnd() {
        dialog.dismiss();
    }
}
