/*
 * Draws day and night temperature lines across 16 fixed slots, with one vertical scale shared by
 * both series. Callers pass arrays through setTempDay and setTempNight, using -1000 for a missing
 * value. onDraw spaces the slots across the screen width and maps temperatures to y positions in
 * dayYs and nightYs; drawLine then connects neighbouring slots and labels each point. The segment
 * from slot 0 is dashed and faded, and slot 1 gets a larger point and a full-opacity label while
 * other labels are faded. Day labels sit above their points and night labels below.
 */
package com.raldator.weather.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.raldator.weather.ui.R;

public class LineChartViewDouble extends View {
    public Paint linePaint;
    public Paint pointPaint;
    public Paint textPaint;
    /**
     * Only the first 16 values are drawn, but any extra values still widen the scale. Index 1 must
     * exist, because onDraw seeds the range from it.
     */
    public int[] dayTemps = new int[16];
    public int[] nightTemps = new int[16];
    /**
     * Pixel y for each slot, or -1000 when the slot is not drawn; both arrays are rewritten on
     * every onDraw.
     */
    public float[] dayYs = new float[16];
    public float[] nightYs = new float[16];
    /**
     * Slot x centres, computed once on the first draw from the screen width rather than the view
     * width.
     */
    public float[] xs = new float[16];
    public float density;
    public float textSize;
    public float pointRadius;
    public float pointRadiusSelected;
    public float topMargin;
    public float labelOffset;
    /**
     * Zero until the first draw caches getHeight(). It is never reset, so after a later size
     * change the view keeps the first height and the first x positions.
     */
    public int viewHeight;
    public int dayColor;
    public int nightColor;
    public Context context;
    public int screenWidth;
    public boolean selectBg;

    public LineChartViewDouble(Context context) {
        this(context, null);
    }

    /**
     * Sets up paints and sizes for both constructors; init reads selectBg while it is still false.
     */
    public LineChartViewDouble(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context; // Initialize context
        init(context);
    }

    public void setSelectBg(boolean selectBg) {
        this.selectBg = selectBg;
    }

    public final void init(Context context) {
        this.screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        density = getResources().getDisplayMetrics().density;
        textSize = 14 * getResources().getDisplayMetrics().scaledDensity; // sp to px
        pointRadius = 2 * density;
        pointRadiusSelected = 3 * density;
        topMargin = pointRadiusSelected;
        labelOffset = 10 * density;
        float lineWidth = 1 * density;

        dayColor = getResources().getColor(selectBg ? R.color.fengli_s_80 : R.color.fengli_s); // 白天线颜色

        nightColor = getResources().getColor(selectBg ? R.color.fengli_s_80 : R.color.fengli_s); // 夜晚线颜色


        int textColor = getResources().getColor(selectBg ? R.color.color_666666_50 : R.color.color_666666_100); // 文字颜色

        // 画线的画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        // 平滑路径
        linePaint.setPathEffect(new CornerPathEffect(200f));

        // 画点的画笔
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);

        // 画字的画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTempDay(int[] tempDay) {
        // Stores the array reference itself and schedules a redraw; the range and positions are
        // recomputed in onDraw.
        this.dayTemps = tempDay;
        invalidate();
    }

    public void setTempNight(int[] tempNight) {
        this.nightTemps = tempNight;
        invalidate();
    }

    public final void drawLine(Canvas canvas, int color, int[] temps, float[] ys, int type) {

        linePaint.setColor(color);
        pointPaint.setColor(color);

        // 画线
        for (int i = 0; i < 16; i++) {
            // Slots marked -1000 draw nothing, and a segment needs both of its ends present, so a
            // missing value breaks the line.
            if (ys[i] != -1000) {
                if (i < 15 && ys[i + 1] != -1000) {
                    // The segment from slot 0 to slot 1 is dashed, 2 dp on and 2 dp off, at alpha
                    // 102 of 255; later segments are solid at full alpha. Both settings are reset
                    // on every segment because the paint is shared.
                    if (i == 0) {
                        linePaint.setAlpha(102);

                        linePaint.setPathEffect(new DashPathEffect(new float[]{2 * density, 2 * density}, 0));

                        Path path = new Path();
                        path.moveTo(xs[i], ys[i]);
                        path.lineTo(xs[i + 1], ys[i + 1]);
                        canvas.drawPath(path, linePaint);
                    } else {

                        linePaint.setAlpha(255);

                        linePaint.setPathEffect(null);
                        canvas.drawLine(xs[i], ys[i], xs[i + 1], ys[i + 1], linePaint);
                    }

                }

                // 画点
                if (i != 1) {
                    pointPaint.setAlpha(255);
                    canvas.drawCircle(xs[i], ys[i], pointRadius, pointPaint);
                } else {

                    pointPaint.setAlpha(255);
                    canvas.drawCircle(xs[i], ys[i], pointRadiusSelected, pointPaint);
                }

                // 写字
                if (i != 1) {

                    textPaint.setAlpha(102);

                    // Other slots are labelled only when the array reaches that index. Slot 1's
                    // label is read without this check, since onDraw already reads index 1.
                    if (i < temps.length) {
                        drawLabel(canvas, textPaint, i, temps, ys, type);
                    }
                } else {

                    textPaint.setAlpha(255);

                    drawLabel(canvas, textPaint, i, temps, ys, type);
                }
            }
        }
    }

    /**
     * type 0 puts the label above the point and type 1 below it; any other type draws nothing. At
     * density 2 and scaled density 2, pointRadius is 4, labelOffset 20 and textSize 28. A day
     * label's baseline then lies 24 px above the point and a night label's 48 px below, about 20
     * px clear of the point.
     */
    public final void drawLabel(Canvas canvas, Paint paint, int i, int[] temps, float[] ys, int type) {
        switch (type) {
            case 0:
                canvas.drawText(temps[i] + "°", xs[i], ys[i] - pointRadius - labelOffset, paint);
                break;
            case 1:
                canvas.drawText(temps[i] + "°", xs[i], ys[i] + labelOffset + textSize, paint);
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (viewHeight == 0) {
            viewHeight = getHeight();
            int viewWidth = getWidth();
            // Integer division happens before the value becomes a float. A 1080 px screen gives
            // 90, so slots sit at 90, 270, 450 and onward, 180 px apart, six per screen width,
            // with slot 15 at 2790.
            float eachStepInterval = screenWidth / 12;
            for (int i = 0; i < 16; i++) {
                xs[i] = (eachStepInterval + eachStepInterval * i * 2);
            }
        }

        // 取出最高和最低温度，记下来，用于换算摆放的点
        int maxDayTemp = dayTemps[1];
        int minDayTemp = dayTemps[1];
        for (int tempDay : dayTemps) {
            if (tempDay != -1000) {
                if (tempDay < minDayTemp || minDayTemp == -1000) {
                    minDayTemp = tempDay;
                }
                if (tempDay > maxDayTemp) {
                    maxDayTemp = tempDay;
                }
            }
        }
        int maxNightTemp = nightTemps[1];
        int minNightTemp = nightTemps[1];
        for (int tempNight : nightTemps) {
            if (tempNight != -1000) {
                if (tempNight < minNightTemp || minNightTemp == -1000) {
                    minNightTemp = tempNight;
                }
                if (tempNight > maxNightTemp) {
                    maxNightTemp = tempNight;
                }
            }
        }
        int maxTemp;
        int minTemp;
        // The combined range puts day and night points on one scale.
        if (minDayTemp < minNightTemp) {
            minTemp = minDayTemp;
        } else {
            minTemp = minNightTemp;
        }
        if (maxDayTemp > maxNightTemp) {
            maxTemp = maxDayTemp;
        } else {
            maxTemp = maxNightTemp;
        }

        float tempScale = maxTemp - minTemp;
        // Reserves room for a point and its label above the highest value and below the lowest. At
        // density 2 and scaled density 2 this is 6 + 28 + 20 + 4 = 58 px.
        float startY = topMargin + textSize + labelOffset + pointRadius;
        // With viewHeight 300 the band is 184 px. For a range of 20 to 30 the scale is 18.4 px per
        // degree, so 25 lands at 300 - 5 * 18.4 - 58 = 150, 30 at 58 and 20 at 242. With a zero
        // range this float division gives infinity or NaN without throwing, and the zero-range
        // branch below does not use it.
        float scale = (viewHeight - startY * 2) / tempScale;


        // 算出Y轴坐标
        if (tempScale == 0) {
            for (int i = 0; i < 16; i++) {
                // A slot is placed only when both day and night have a value, so a missing value
                // in either hides both points. With a zero range every placed point goes to the
                // middle of the band, which is 150 px in the example above.
                if (i < dayTemps.length && i < nightTemps.length && dayTemps[i] != -1000 && nightTemps[i] != -1000) {
                    dayYs[i] = (viewHeight - startY * 2) / 2 + startY;
                    nightYs[i] = (viewHeight - startY * 2) / 2 + startY;
                } else {
                    dayYs[i] = -1000;
                    nightYs[i] = -1000;
                }
            }
        } else {
            for (int i = 0; i < 16; i++) {
                if (i < dayTemps.length && i < nightTemps.length) {
                    if (dayTemps[i] != -1000 && nightTemps[i] != -1000) {
                        dayYs[i] = viewHeight - (dayTemps[i] - minTemp) * scale - startY;
                        nightYs[i] = viewHeight - (nightTemps[i] - minTemp) * scale - startY;
                    } else {
                        dayYs[i] = -1000;
                        nightYs[i] = -1000;
                    }
                } else {
                    // Slots past the end of either list have no value.
                    dayYs[i] = -1000;
                    nightYs[i] = -1000;
                }
            }
        }

        // Day is drawn first, then night, so night lines and labels paint over day ones where they
        // overlap.
        drawLine(canvas, dayColor, dayTemps, dayYs, 0);
        drawLine(canvas, nightColor, nightTemps, nightYs, 1);
    }
}
