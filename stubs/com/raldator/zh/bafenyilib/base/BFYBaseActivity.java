package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the maker's base-activity SDK (not served). It runs the same steps its subclasses
 * expect: onPrepareCreate, the base layout (inflated once), initBaseView, initAnylayerShow; it
 * holds the swipe-back switch and hands permission results to permissionsLinsten.
 */
public abstract class BFYBaseActivity extends FragmentActivity {

    public interface PermissionsListener {
        void onResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Swipe-back holder: only the gesture switch that the screens set.
     */
    public static class SwipeBackLayout {
        public boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }

    public PermissionsListener permissionsLinsten;
    public final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();
    /** The layout the screen shows, set by onCreate before initBaseView. */
    public int shownLayout;

    public abstract int getBaseLayout();

    public abstract void onPrepareCreate();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void initAnylayerShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    /**
     * Each layout is inflated once: a screen that sets the base layout again in initBaseView keeps
     * the views that are there.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID == shownLayout) return;
        shownLayout = layoutResID;
        super.setContentView(layoutResID);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsLinsten != null) {
            permissionsLinsten.onResult(requestCode, permissions, grantResults);
        }
    }
}
