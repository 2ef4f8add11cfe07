/*
 * Builds a single-line, centred wind label whose width is one column per hour in its run.
 */
package com.raldator.weather.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldator.weather.ui.CustomLineChart;
import com.raldator.weather.ui.R;

/**
 * Wind label under the 24-hour chart: spans its run of equal hours, columnWidth for each hour.
 */
@SuppressLint("ViewConstructor")
public class CustomTextView extends TextView {
    /**
     * Kept so callers can read back the label and position this view shows.
     */
    public final CustomLineChart.ChartLabel label;
    public final int index;

    public CustomTextView(Context context, CustomLineChart.ChartLabel label, int columnWidth, int index) {
        super(context);
        this.label = label;
        this.index = index;
        // label.label is the text and label.value the number of hours the label spans.
        setText(label.label);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextColor(getResources().getColor(R.color.color_666666_100));
        // For example, a run of 3 hours with 40 px columns gives a 120 px wide label.
        setLayoutParams(new LinearLayout.LayoutParams(columnWidth * label.value, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
