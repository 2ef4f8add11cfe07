/*
 * A single Robolectric test walks the launcher path. A sticky battery broadcast at level 42 of
 * scale 100 is sent first. SplashActivity starts and must request MainActivity and store
 * app_version 1.0.0. MainActivity is then built from the splash's intent and shown to display 42%,
 * a loaded weather model and a visible light button.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The class does not extend AppTestBase, so it drives activities through Robolectric directly and
 * cleans up its own controller.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeScreenWithBatteryLevel() {
        // Level 42 over scale 100 is expected to show as "42%" on the home screen.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash stores the version; StartupTest shows that SDK startup waits for this key.
        assertEquals("1.0.0", PreferenceUtil.getString("app_version", ""));
        // Main is built from the splash's own intent, so any extras the splash adds reach it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        // Running the main looper lets posted work finish before the assertions; the weather
        // fragment's model must be loaded by then.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("42%", main.tvBatteryPercent.getText().toString());
        assertNotNull(main.weatherFragment.weather);
        assertEquals(View.VISIBLE, main.rbt_main_light.getVisibility());
        // The lifecycle is taken to destroy so receivers and pending work do not outlive the test.
        controller.pause().stop().destroy();
    }
}
