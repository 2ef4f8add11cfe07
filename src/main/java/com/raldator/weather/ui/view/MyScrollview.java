package com.raldator.weather.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of the weather charts, which are wider than the screen.
 */
public class MyScrollview extends HorizontalScrollView {
    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }
}
