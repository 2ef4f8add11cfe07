/*
 * Covers the notification bar. The settings switch posts or cancels notification id 1 and starts
 * NotifyService; a denied write-settings permission first shows a dialog, then a toast. Each bar
 * button's broadcast PendingIntent changes the power mode and screen timeout or opens a screen.
 * press() builds the service and fires the same PendingIntent a bar tap would, then idles so the
 * app's broadcast handling runs.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.provider.Settings;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.service.NotifyService;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NotificationTest extends AppTestBase {

    public NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void press(int viewId) throws PendingIntent.CanceledException {
        // Each press uses a fresh service; setupService runs its onCreate first.
        NotifyService service = Robolectric.setupService(NotifyService.class);
        service.createModePendingIntent(app, viewId).send();
        // idle delivers the broadcast that send() queued.
        idle();
    }

    public int timeout() {
        // Returns -1 when the setting was never written.
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1);
    }

    @Test
    public void settingSwitchPostsAndRemovesTheBar() {
        SettingActivity setting = start(SettingActivity.class);
        setting.swNotifyBar.setChecked(true);
        // The switch state is saved under openBar.
        assertTrue(SPUtils.getInstance().getBoolean("openBar"));
        assertNotNull(shadowOf(notifications()).getNotification(1));
        // Turning the bar on also starts NotifyService.
        assertEquals(NotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        setting.swNotifyBar.setChecked(false);
        // Unchecking the switch removes notification 1.
        assertNull(shadowOf(notifications()).getNotification(1));
    }

    @Test
    public void settingSwitchWithoutPermissionAsks() {
        SettingActivity setting = start(SettingActivity.class);
        denyWriteSettings();
        setting.swNotifyBar.setChecked(true);
        // The first attempt without permission shows the permission dialog and posts nothing.
        assertNotNull(find(setting, R.id.tvOpenPermission));
        assertNull(shadowOf(notifications()).getNotification(1));

        click(find(setting, R.id.tvClose));
        // After the dialog is closed, a second attempt shows a toast instead, with no dialog, and
        // the switch reverts.
        setting.swNotifyBar.setChecked(true);
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(find(setting, R.id.tvOpenPermission));
        assertFalse(setting.swNotifyBar.isChecked());
    }

    @Test
    public void modeButtonsChangeModeSettingsAndHome() throws Exception {
        // The baseline is written before MainActivity starts, so the reset mode captured at first
        // launch holds 60000, which the reset button later restores.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        MainActivity main = start(MainActivity.class);
        int[] buttons = {R.id.ivSmartMode, R.id.ivLongMode, R.id.ivSleepMode, R.id.ivResetMode};
        // Modes, timeouts and names line up by index with the buttons; for example, the
        // long-standby button stores "3" and sets 15000 ms.
        String[] modes = {"2", "3", "4", "1"};
        int[] timeouts = {30000, 15000, 30000, 60000};
        String[] names = {"智能省电", "超长待机", "睡眠模式", "初始模式"};
        for (int k = 0; k < buttons.length; k++) {
            press(buttons[k]);
            assertEquals(modes[k], SPUtils.getInstance().getString("powerMode"));
            assertEquals(timeouts[k], timeout());
            assertEquals(names[k], main.tvPowerMode.getText().toString());
        }
    }

    @Test
    public void powerSaveAndCustomButtonsOpenTheirScreens() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Power save opens PowerSaveActivity and applies a 15000 ms timeout, the same as long
        // standby.
        press(R.id.tvPowSave);
        Intent fromBar = shadowOf(main).getNextStartedActivity();
        assertEquals(PowerSaveActivity.class.getName(), fromBar.getComponent().getClassName());
        assertEquals(15000, timeout());
        press(R.id.ivCreateMode);
        assertEquals(CreateModeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The screen opened from the bar shows the time left that home shows at this level.
        sendBattery(55, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        // Builds the power-save screen from the exact intent the bar started, after a level-55
        // discharging broadcast.
        PowerSaveActivity save = start(PowerSaveActivity.class, fromBar);
        assertEquals(main.tvBatteryTime.getText().toString(), ((TextView) save.findViewById(R.id.tvTimeValue)).getText().toString());
    }

    @Test
    public void serviceButtonsBroadcastTheSameActionsAsTheScreens() {
        NotifyService service = Robolectric.setupService(NotifyService.class);
        int[] buttons = {R.id.ivCreateMode, R.id.ivResetMode, R.id.ivSmartMode, R.id.ivLongMode, R.id.ivSleepMode, R.id.tvPowSave};
        String[] actions = {"notify_create", "notify_reset", "notify_smart", "notify_long", "notify_sleep", "notify_power_save"};
        for (int k = 0; k < buttons.length; k++) {
            PendingIntent pi = service.createModePendingIntent(app, buttons[k]);
            assertTrue(shadowOf(pi).isBroadcastIntent());
            // Each request code equals the button's index, 0 to 5, and each action is different,
            // so no two PendingIntents collide.
            assertEquals(k, shadowOf(pi).getRequestCode());
            assertEquals(actions[k], shadowOf(pi).getSavedIntent().getAction());
        }
        // onStartCommand alone posts notification 1, without going through the settings switch.
        service.onStartCommand(new Intent(), 0, 1);
        assertNotNull(shadowOf(notifications()).getNotification(1));
    }

    @Test
    public void powerSaveScreenShowsTimeAndSavesInOneTap() {
        PowerSaveActivity save = start(PowerSaveActivity.class, new Intent(app, PowerSaveActivity.class).putExtra("timeValue", 125));
        // timeValue is in minutes: 125 is shown as 2 hours 5 minutes (2×60+5).
        assertEquals("可用时间 2小时5分钟", ((TextView) save.findViewById(R.id.tvTimeValue)).getText().toString());
        // One tap sets the 15000 ms timeout and finishes the screen.
        click(save.findViewById(R.id.tvSaveNow));
        assertEquals(15000, timeout());
        assertTrue(save.isFinishing());
    }
}
