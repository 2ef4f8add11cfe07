package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the old support library's ViewCompat (not served), with only the members that
 * SlidingUpPanelLayout 3.4.0 calls; each hands on to the platform view.
 */
public class ViewCompat {
    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(direction);
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(direction);
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }

    public static void setTranslationY(View view, float value) {
        view.setTranslationY(value);
    }
}
