package android.support.v4.view;

import android.view.VelocityTracker;

/**
 * Stand-in for the old support library's VelocityTrackerCompat (not served), with only the
 * members that SlidingUpPanelLayout 3.4.0 calls.
 */
public class VelocityTrackerCompat {
    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
