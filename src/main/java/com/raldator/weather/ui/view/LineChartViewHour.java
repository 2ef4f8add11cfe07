/*
 * Draws a polyline of temps across the full width of the view, scaled between the array's minimum
 * and maximum, with a dot and a degree label at each point. Colours come from selectBg at draw
 * time. setTempDay redraws at once, but setSelectBg and setHourlyData only store their value, so
 * callers follow them with refresh() to show the change.
 */
package com.raldator.weather.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.raldator.weather.core.bean.WeatherModel;
import com.raldator.weather.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The 24-hour temperature line: one point with its temperature in the middle of each hour's
 * column (two columns of the 48 the chart is wide).
 */
public class LineChartViewHour extends View {
    public int[] temps = new int[24];
    public List<WeatherModel.HourlyForecastBean> hours = new ArrayList<>();
    public boolean selectBg;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartViewHour(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        // scaledDensity makes the labels follow the user's font-size setting.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSelectBg(boolean selectBg) {
        this.selectBg = selectBg;
    }

    public void setTempDay(int[] tempDay) {
        temps = tempDay;
        invalidate();
    }

    public void setHourlyData(List<WeatherModel.HourlyForecastBean> hourly) {
        hours = hourly;
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This guard keeps temps[0] from throwing on an empty array.
        if (temps.length == 0) return;
        linePaint.setColor(getResources().getColor(selectBg ? R.color.fengli_s_80 : R.color.fengli_s));
        textPaint.setColor(getResources().getColor(selectBg ? R.color.color_666666_50 : R.color.color_666666_100));
        int max = temps[0];
        int min = temps[0];
        for (int t : temps) {
            max = Math.max(max, t);
            min = Math.min(min, t);
        }
        // Each temperature gets an equal column; with width 960 and 24 temps, columns are 40 px
        // and the first point sits at x 20.
        float column = getWidth() / (float) temps.length;
        float top = textPaint.getTextSize() * 2;
        // Clamped to at least 1 so equal temperatures don't divide by zero; in that case every
        // point sits at y = top.
        float range = Math.max(1, max - min);
        float lastX = 0;
        float lastY = 0;
        for (int k = 0; k < temps.length; k++) {
            float x = column * k + column / 2;
            // max maps to y = top and min to height - top/2, which leaves room for the labels.
            // Example: textSize 24 and height 300 give top 48; over 20..30, a 25 lands at 48 +
            // 228*5/10 = 162.
            float y = top + (getHeight() - top * 1.5f) * (max - temps[k]) / range;
            if (k > 0) canvas.drawLine(lastX, lastY, x, y, linePaint);
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, linePaint);
            canvas.drawText(temps[k] + "°", x, y - textPaint.getTextSize() / 2, textPaint);
            lastX = x;
            lastY = y;
        }
    }
}
