package com.fadai.particlesmasher;

import android.view.View;

/**
 * Plain stand-in for ParticleSmasher's smash animator (a renderer effect is not rebuilt):
 * start() hides the view at once and tells the listener that the effect has ended.
 */
public class SmashAnimator {
    public interface OnAnimatorListener {
        void onAnimatorEnd();
    }

    private final View view;
    private int style;
    private OnAnimatorListener listener;

    public SmashAnimator(View view) {
        this.view = view;
    }

    public SmashAnimator setStyle(int smashStyle) {
        style = smashStyle;
        return this;
    }

    public SmashAnimator addAnimatorListener(OnAnimatorListener animatorListener) {
        listener = animatorListener;
        return this;
    }

    public void start() {
        view.setVisibility(View.INVISIBLE);
        if (listener != null) {
            listener.onAnimatorEnd();
        }
    }
}
