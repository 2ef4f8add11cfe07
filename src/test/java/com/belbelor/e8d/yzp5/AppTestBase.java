/*
 * Base class for screen tests. Activities are started through start(), which records their
 * controllers, and time moves only when tests call idle or idleFor on the paused main looper.
 * Before each test, library statics are cleared; after it, the looper is drained and every
 * recorded screen is paused, stopped and destroyed in start order. Helpers send sticky battery
 * intents, render frames so animations advance, deny the write-settings app op and search view
 * trees.
 */
package com.belbelor.e8d.yzp5;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.belbelor.e8d.yzp5.app.App;
import com.blankj.utilcode.util.SPUtils;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared set-up: library statics that outlive a test are reset, started screens are closed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Filled only by start(); activities built directly through Robolectric are not closed here.
     */
    public final List<ActivityController<?>> controllers = new ArrayList<>();
    public Application app;

    @Before
    public void resetStatics() {
        app = RuntimeEnvironment.getApplication();
        // JUnit runs these superclass @Before steps before any @Before in a subclass, so subclass
        // set-up sees the cleared state.
        SPUtils.getInstance().clear();
        App.chargingCurrents.clear();
        MobclickAgent.events.clear();
        PayUtil.setPaid(false);
        BFYAdMethod.setRewardEarned(false);
    }

    @After
    public void closeScreens() {
        // ButterKnife's click debouncing is re-enabled by a message on the main looper.
        idle();
        for (ActivityController<?> controller : controllers) {
            // Each screen goes through pause, stop and destroy in the order it was started.
            controller.pause().stop().destroy();
        }
    }

    public <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs create, start, postCreate and resume and makes the window visible; idle
        // then runs anything posted during those steps.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    public <T extends android.app.Activity> T start(Class<T> cls) {
        // An explicit intent for cls with no extras.
        return start(cls, new Intent(app, cls));
    }

    public static void click(View view) {
        // performClick runs the listener synchronously; idle then delivers whatever the listener
        // posted.
        view.performClick();
        idle();
    }

    public static void idle() {
        // Runs only the tasks already due, without moving the clock; idleFor advances the clock by
        // millis first, so idleFor(300) lets a 300 ms delayed post run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent battery(int level, int status, int plugged) {
        // The scale is fixed at 100, so level reads directly as a percent.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    public void sendBattery(int level, int status, int plugged) {
        // Sticky, so receivers registered after this call still get the latest state.
        app.sendStickyBroadcast(battery(level, status, plugged));
        drawFrames();
    }

    /** Robolectric draws no frames by itself: draws the open screens for a second, so animations run. */
    public void drawFrames() {
        // 60 frames of 16 ms each advance about 960 ms of looper time, close to 60 frames per
        // second.
        for (int frame = 0; frame < 60; frame++) {
            idleFor(16);
            for (ActivityController<?> controller : controllers) {
                View root = controller.get().getWindow().getDecorView();
                // Math.max(1, …) is needed because Bitmap.createBitmap rejects a zero width or
                // height, which a window not yet laid out has.
                root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    public void denyWriteSettings() {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Changes only the write-settings op for this app's uid and package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    /** The dialog layer (or any view) showing the view with this id, searched from the decor view. */
    public static View find(android.app.Activity activity, int id) {
        // Returns the first view with this id under the decor view, or null; tests rely on the
        // null to assert a dialog is gone.
        return activity.getWindow().getDecorView().findViewById(id);
    }

    public static int countShown(View root, Class<?> type) {
        // A view counts only by its own visibility, and children of a hidden group are still
        // visited, so a VISIBLE TextView inside a GONE layout adds 1.
        int count = type.isInstance(root) && root.getVisibility() == View.VISIBLE ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                count += countShown(((ViewGroup) root).getChildAt(k), type);
            }
        }
        return count;
    }
}
