/*
 * Draws a diagonal gradient band, a third of the view wide, that a ValueAnimator moves from just
 * off the left edge to just past the right edge over one second; each frame stores the progress
 * and redraws.
 */
package com.belbelor.e8d.yzp5.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A band of light that sweeps once across the view; start() runs it.
 */
public class LightningView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    /**
     * -1 means never started, so onDraw draws nothing until start().
     */
    public float position = -1f;

    public LightningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Cancelling first keeps only one animator writing position.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (position < 0 || getWidth() == 0) return;
        float band = getWidth() / 3f;
        // A width of 300 gives a band of 100: progress 0 puts it at -100 to 0, 0.5 at 100 to 200,
        // and 1 at 300 to 400, wholly outside, so the last frame leaves nothing visible.
        float start = -band + (getWidth() + band) * position;
        paint.setShader(new LinearGradient(start, 0, start + band, getHeight(),
                new int[]{Color.TRANSPARENT, 0xCCFFD54F, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(start, 0, start + band, getHeight(), paint);
    }
}
