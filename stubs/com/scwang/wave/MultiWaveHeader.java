/*
 * Draws only a sketch of the library view: each wave is a sine path whose wavelength is width
 * divided by scaleX (at least 0.1), and whose phase moves by speed each second while running.
 */
package com.scwang.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MultiWaveHeader (not served): draws its waves, filled from the start colour to the
 * close colour, up to the progress (0 to 1) of its height. Each line of setWaves is
 * "offsetX,offsetY,scaleX,scaleY,speed".
 */
public class MultiWaveHeader extends View {
    private final List<float[]> waves = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int startColor = 0xFF11CD87;
    private int closeColor = 0xFF0BB48F;
    private float progress = 1f;
    private boolean running;
    private long lastFrame;
    private float phase;

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWaves(String spec) {
        waves.clear();
        for (String line : spec.split("\n")) {
            String[] parts = line.trim().split(",");
            float[] wave = new float[5];
            for (int k = 0; k < wave.length && k < parts.length; k++) {
                wave[k] = Float.parseFloat(parts[k].trim());
            }
            waves.add(wave);
        }
        invalidate();
    }

    public void setStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setCloseColor(int color) {
        closeColor = color;
        invalidate();
    }

    public void setProgress(float value) {
        progress = value;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getCloseColor() {
        return closeColor;
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        running = true;
        lastFrame = System.currentTimeMillis();
        postInvalidateOnAnimation();
    }

    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) return;
        if (running) {
            long now = System.currentTimeMillis();
            phase += (now - lastFrame) / 1000f;
            lastFrame = now;
        }
        paint.setShader(new LinearGradient(0, 0, width, 0, startColor, closeColor, Shader.TileMode.CLAMP));
        float top = height * (1 - progress);
        float amplitude = height * 0.05f;
        for (float[] wave : waves) {
            // A wave with scaleY 0.5 is drawn at alpha 255*0.8 = 204; a scaleY of 0 or below draws
            // it opaque.
            paint.setAlpha(wave.length > 3 && wave[3] > 0 ? (int) (255 * Math.min(1f, wave[3] + 0.3f)) : 255);
            float length = width / Math.max(wave[2], 0.1f);
            float shift = wave[0] + phase * wave[4];
            path.reset();
            path.moveTo(0, height);
            for (int x = 0; x <= width; x += 8) {
                double angle = 2 * Math.PI * (x + shift) / length;
                path.lineTo(x, top + wave[1] + amplitude * (float) Math.sin(angle));
            }
            path.lineTo(width, height);
            path.close();
            canvas.drawPath(path, paint);
        }
        if (running) postInvalidateOnAnimation();
    }
}
