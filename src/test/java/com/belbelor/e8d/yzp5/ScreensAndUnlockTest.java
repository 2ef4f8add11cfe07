/*
 * Robolectric tests, built on AppTestBase helpers such as start, click, find and idleFor, check
 * two things: that the info screens show values taken from a sticky battery broadcast, and how the
 * power-mode lock opens. It opens by a same-day unlock date, a stored unlock flag, a paid purchase
 * or an earned rewarded video. Class setup points the BFY config property at a temporary
 * properties file with ads enabled, and class teardown clears it. Tests pick purchase and ad
 * outcomes by calling PayUtil.setPaid and BFYAdMethod.setRewardEarned before the tap that triggers
 * them.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.util.PowerModeUtil;
import com.belbelor.e8d.yzp5.view.LightningView;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyipaylib.PayUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class ScreensAndUnlockTest extends AppTestBase {
    /**
     * Tests format today and yesterday with this pattern and compare against what the app stores
     * (see the watch_health_ad_date check), so it has to match the app's own date format.
     */
    public static final String TODAY_PATTERN = "yyyy.MM.dd";

    @BeforeClass
    public static void adsOn() throws Exception {
        // The file is removed when the JVM exits, and the property is set before any test starts
        // an activity, so every test in this class runs with showAd=true.
        File config = File.createTempFile("bfy", ".properties");
        config.deleteOnExit();
        Files.write(config.toPath(), "showAd=true\n".getBytes());
        System.setProperty(BFYConfig.CONFIG_FILE_PROPERTY, config.getPath());
    }

    @AfterClass
    public static void adsOff() {
        // Cleared so that test classes run later in the same JVM do not inherit the ads-on config.
        System.clearProperty(BFYConfig.CONFIG_FILE_PROPERTY);
    }

    public static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // view is absent from the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void infoScreensShowDeviceValues() {
        // The broadcast is sticky, so each activity started afterwards gets these extras when it
        // registers for battery changes. Temperature is in tenths of a degree (315 gives 31.5) and
        // voltage in millivolts (4100 gives 4100mV).
        app.sendStickyBroadcast(battery(50, BatteryManager.BATTERY_STATUS_DISCHARGING, 0)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        String health = text(start(BatteryHealthActivity.class), R.id.tvHealthInfo);
        // The assertion message is the whole health text, so a failure shows which of the four
        // values is missing.
        assertTrue(health, health.contains("良好") && health.contains("31.5") && health.contains("4100mV") && health.contains("Li-ion"));
        // Robolectric's power profile: 1000 mAh, screen 0.1 mA: half of it lasts 5000 hours.
        assertEquals("可用时间 5000小时0分钟", text(start(UsableTimeActivity.class), R.id.tvUsableTime));
        String info = text(start(InformationActivity.class), R.id.tvPhoneInfo);
        // The 1000mAh comes from the same Robolectric power profile used for the usable-time
        // figure above.
        assertTrue(info, info.contains(Build.MODEL) && info.contains("1000mAh"));
        // Only the first entry of the notice_tip array is checked.
        assertTrue(text(start(BatteryTipActivity.class), R.id.tvTips).contains(app.getResources().getStringArray(R.array.notice_tip)[0]));
    }

    @Test
    public void unlockDateCountsForTodayOnly() {
        // Nothing unlocks by default; each later step changes a single input and checks the
        // result.
        assertFalse(PowerModeUtil.isUnlocked());
        // Now minus 86,400,000 ms is yesterday's date, and a date that is not today leaves the
        // lock closed.
        PowerModeUtil.setUnlockDate(TimeUtils.millis2String(System.currentTimeMillis() - 86400000L, TODAY_PATTERN));
        assertFalse(PowerModeUtil.isUnlocked());
        PowerModeUtil.setUnlockDate(TimeUtils.millis2String(System.currentTimeMillis(), TODAY_PATTERN));
        assertTrue(PowerModeUtil.isUnlocked());
        // With the date emptied, only the stored flag can unlock, which shows the flag works on
        // its own.
        PowerModeUtil.setUnlockDate("");
        PowerModeUtil.setUnlocked(true);
        assertTrue(PowerModeUtil.isUnlocked());
    }

    @Test
    public void vipPurchaseStaysUnpaidInUse() {
        // PayUtil is not set to paid, so the purchase fails: Settings stays open and nothing
        // unlocks.
        SettingActivity setting = start(SettingActivity.class);
        click(setting.findViewById(R.id.tvVip));
        assertFalse(setting.isFinishing());
        assertFalse(PowerModeUtil.isUnlocked());
    }

    @Test
    public void paidPurchaseUnlocksAndHomeShowsTheUnlockDialog() {
        // With payment succeeding, Settings finishes with RESULT_OK and the lock opens.
        PayUtil.setPaid(true);
        SettingActivity setting = start(SettingActivity.class);
        click(setting.findViewById(R.id.tvVip));
        assertTrue(setting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(PowerModeUtil.isUnlocked());

        // Payment is reset so the home-screen half tests only how Main reacts to Settings' result.
        PayUtil.setPaid(false);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ivSetting));
        // The intent Main started for Settings is answered with RESULT_OK as if Settings had
        // returned it. Waiting 300 ms lets the delayed unlock dialog appear.
        Intent request = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null);
        idleFor(300);
        assertEquals("立即使用", ((TextView) find(main, R.id.tvStartDetect)).getText().toString());
    }

    @Test
    public void lockedHealthOffersVideoAndUnearnedVideoDoesNotOpen() {
        MainActivity main = start(MainActivity.class);
        // While locked, tapping battery health opens a dialog that offers both buy-VIP and
        // watch-video.
        click(main.findViewById(R.id.tvBatteryHealth));
        assertNotNull(find(main, R.id.tvBuyVip));
        // If no reward is earned, watching the video only closes the dialog: no screen opens and
        // the lock stays closed.
        click(find(main, R.id.tvWatchVideo));
        assertNull(find(main, R.id.tvWatchVideo));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(PowerModeUtil.isUnlocked());
    }

    @Test
    public void earnedHealthVideoOpensHealthAndCountsForToday() {
        MainActivity main = start(MainActivity.class);
        // The reward must be marked earned before the tap, because the ad outcome is decided when
        // the video button is clicked.
        BFYAdMethod.setRewardEarned(true);
        click(main.findViewById(R.id.tvBatteryHealth));
        click(find(main, R.id.tvWatchVideo));
        assertEquals(BatteryHealthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Besides opening the health screen, the earned video records today's date under
        // watch_health_ad_date.
        assertEquals(TimeUtils.millis2String(System.currentTimeMillis(), TODAY_PATTERN), SPUtils.getInstance().getString("watch_health_ad_date"));

        // On a second tap the same day the dialog is skipped and the health screen opens directly.
        click(main.findViewById(R.id.tvBatteryHealth));
        assertNull(find(main, R.id.tvWatchVideo));
        assertEquals(BatteryHealthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardDialogVideoUnlocksForTodayWithSuccessDialog() {
        MainActivity main = start(MainActivity.class);
        // Calling onRewardEarned(10) brings up the reward dialog, whose watch-video button is
        // clicked next.
        main.onRewardEarned(10);
        BFYAdMethod.setRewardEarned(true);
        find(main, R.id.tvWatchVideo).performClick();
        // The video unlocks only for today, through the date; the persistent isUnlocked flag stays
        // false.
        assertTrue(PowerModeUtil.isUnlocked());
        assertFalse(SPUtils.getInstance().getBoolean("isUnlocked"));
        // The success dialog's LightningView is animating at first and is gone once 1000 ms have
        // passed.
        assertTrue(((LightningView) find(main, R.id.lightView)).isRunning());
        // Robolectric runs the light's one-second animation to its end, and with it the clock.
        idleFor(1000);
        assertNull(find(main, R.id.lightView));
    }

    @Test
    public void rewardDialogPurchaseUnlocks() {
        MainActivity main = start(MainActivity.class);
        // Buying from the reward dialog, unlike the video, sets the persistent isUnlocked flag and
        // closes the dialog.
        main.onRewardEarned(10);
        PayUtil.setPaid(true);
        click(find(main, R.id.tvBuyVip));
        assertTrue(SPUtils.getInstance().getBoolean("isUnlocked"));
        assertNull(find(main, R.id.tvBuyVip));
    }
}
