/*
 * Checks power modes against a fixed baseline of system settings: screen-off timeout, brightness,
 * haptic and sound-effect flags, ringer mode and Bluetooth. MainActivity records that baseline as
 * the reset mode at first launch. The mode list, the custom-mode screen and the home power switch
 * then write their values to the system and the mode number to preferences, and home shows the
 * mode name, sleep time and brightness percent. The mode numbers seen here are "0" custom, "1"
 * reset, "2" smart, "3" long standby and "4" sleep.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.belbelor.e8d.yzp5.bean.PowerMode;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PowerModesTest extends AppTestBase {
    public ContentResolver resolver;
    public AudioManager audio;

    @Before
    public void systemSettings() {
        resolver = app.getContentResolver();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Every restore check below compares against these baseline values.
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        Settings.System.putInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        Settings.System.putInt(resolver, Settings.System.SOUND_EFFECTS_ENABLED, 1);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 200);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        // Bluetooth starts on, so each preset's switch-off can be seen.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    public int setting(String name) {
        // Returns -1 when the setting is missing.
        return Settings.System.getInt(resolver, name, -1);
    }

    public static String shown(TextSwitcher switcher) {
        // Robolectric's ViewAnimator shadow keeps its own displayed child, so ViewSwitcher's next view
        // stays the child that every setText writes.
        return ((TextView) switcher.getNextView()).getText().toString();
    }

    @Test
    public void firstLaunchStoresTheSystemSettingsAsResetMode() {
        MainActivity main = start(MainActivity.class);
        // The reset mode is stored as Gson JSON under resetMode.
        PowerMode reset = new Gson().fromJson(SPUtils.getInstance().getString("resetMode"), PowerMode.class);
        assertEquals(60000, reset.dormant);
        assertEquals(1, reset.touchVibrate);
        assertEquals(1, reset.touchVoice);
        assertTrue(reset.isRingerNormal);
        assertTrue(reset.bluetoothOpen);
        assertEquals(200, reset.brightness);
        assertEquals("1", SPUtils.getInstance().getString("powerMode"));
        assertEquals("初始模式", main.tvPowerMode.getText().toString());
        // 60000 ms is shown as 60.
        assertEquals("60", shown(main.tvSleepTimeDuration));
        // Brightness is shown as a percent of 255, rounded: 200/255 = 78.4, which shows as 78.
        assertEquals("78", shown(main.tvBrightnessPercent));
    }

    @Test
    public void modeScreenAppliesEachPresetAndRedrawsHome() {
        MainActivity main = start(MainActivity.class);
        String[] names = {"智能省电", "超长待机", "睡眠模式"};
        // Each row gives one preset's timeout, brightness and ringer mode.
        int[][] expected = {{30000, 127, AudioManager.RINGER_MODE_NORMAL}, {15000, 76, AudioManager.RINGER_MODE_SILENT}, {30000, 12, AudioManager.RINGER_MODE_SILENT}};
        for (int k = 0; k < 3; k++) {
            // A new mode screen is started each round, since every item click finishes it.
            PowerModeActivity modes = start(PowerModeActivity.class);
            // List position k+1 selects mode k+2; position 0 is the reset mode.
            shadowOf((ListView) modes.findViewById(R.id.lvMode)).performItemClick(k + 1);
            idle();
            assertTrue(modes.isFinishing());
            assertEquals(String.valueOf(k + 2), SPUtils.getInstance().getString("powerMode"));
            assertEquals(expected[k][0], setting(Settings.System.SCREEN_OFF_TIMEOUT));
            assertEquals(expected[k][1], setting(Settings.System.SCREEN_BRIGHTNESS));
            assertEquals(expected[k][2], audio.getRingerMode());
            // All three presets turn off haptic feedback, sound effects and Bluetooth.
            assertEquals(0, setting(Settings.System.HAPTIC_FEEDBACK_ENABLED));
            assertEquals(0, setting(Settings.System.SOUND_EFFECTS_ENABLED));
            assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
            assertEquals(names[k], main.tvPowerMode.getText().toString());
        }
        // Sleep mode's brightness of 12 gives 12/255 = 4.7, which rounds to 5.
        assertEquals("5", shown(main.tvBrightnessPercent));
    }

    @Test
    public void modeScreenMarksCurrentModeAndOpensCustom() {
        SPUtils.getInstance().put("powerMode", "1");
        PowerModeActivity modes = start(PowerModeActivity.class);
        ListView list = modes.findViewById(R.id.lvMode);
        // powerMode "1" marks position 0 as checked.
        assertTrue(list.isItemChecked(0));
        // Position 4 opens the custom-mode screen and finishes the list.
        shadowOf(list).performItemClick(4);
        assertEquals(CreateModeActivity.class.getName(), shadowOf(modes).getNextStartedActivity().getComponent().getClassName());
        assertTrue(modes.isFinishing());
    }

    @Test
    public void recreatedHomeKeepsLongStandbyFromTheModeScreen() {
        start(MainActivity.class);
        PowerModeActivity modes = start(PowerModeActivity.class);
        // Position 2 is long standby, mode "3".
        shadowOf((ListView) modes.findViewById(R.id.lvMode)).performItemClick(2);
        idle();
        // controllers.get(0) is MainActivity, the first screen started; recreate rebuilds it from
        // the stored mode.
        MainActivity main = (MainActivity) controllers.get(0).recreate().get();
        idle();
        assertTrue(main.barSwitch.isChecked());
        assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals("超长待机", main.tvPowerMode.getText().toString());
    }

    @Test
    public void powerSwitchTurnsLongStandbyOnAndBack() {
        MainActivity main = start(MainActivity.class);
        // Switching on applies long standby: a 15000 ms timeout and a tip that mentions 2 hours.
        main.barSwitch.setChecked(true);
        assertEquals(15000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        assertTrue(main.tv_tips_t.getText().toString().contains("2小时"));
        // Switching off restores the baseline captured at launch, including brightness and
        // Bluetooth.
        main.barSwitch.setChecked(false);
        assertEquals(60000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(200, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void powerSwitchWithoutPermissionAsksThenToastsAndReturns() {
        MainActivity main = start(MainActivity.class);
        denyWriteSettings();
        main.barSwitch.setChecked(true);
        idle();
        assertNotNull(find(main, R.id.tvOpenPermission));
        // 300 ms after the dialog appears, the switch reverts and the timeout is left unchanged.
        idleFor(300);
        assertFalse(main.barSwitch.isChecked());
        assertEquals(60000, setting(Settings.System.SCREEN_OFF_TIMEOUT));

        click(find(main, R.id.tvClose));
        assertNull(find(main, R.id.tvOpenPermission));
        // Closing the dialog stores isRefusePermission, so the next attempt only shows a toast.
        assertTrue(SPUtils.getInstance().getBoolean("isRefusePermission"));

        main.barSwitch.setChecked(true);
        idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(find(main, R.id.tvOpenPermission));
        idleFor(300);
        assertFalse(main.barSwitch.isChecked());
        assertEquals(60000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
    }

    @Test
    public void permissionDialogOpensSystemWriteSettings() {
        MainActivity main = start(MainActivity.class);
        denyWriteSettings();
        // Tapping the power-mode row without permission opens the dialog; its open button starts
        // ACTION_MANAGE_WRITE_SETTINGS and dismisses the dialog.
        click(main.findViewById(R.id.clPowerMode));
        click(find(main, R.id.tvOpenPermission));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        assertNull(find(main, R.id.tvOpenPermission));
    }

    @Test
    public void customModeIsSavedAppliedAndShownOnHome() {
        MainActivity main = start(MainActivity.class);
        CreateModeActivity create = start(CreateModeActivity.class);
        // Spinner position 3 stands for 120000 ms.
        create.spTimeout.setSelection(3);
        create.sbBrightness.setProgress(100);
        // Ringer off becomes silent mode, touch voice on sets sound effects to 1, and vibrate off
        // sets haptic feedback to 0.
        create.swRinger.setChecked(false);
        create.swTouchVoice.setChecked(true);
        create.swVibrate.setChecked(false);
        create.swBluetooth.setChecked(false);
        click(create.findViewById(R.id.tvSave));
        assertTrue(create.isFinishing());
        // Saving stores mode "0" and the JSON under createMode, and applies the settings at once.
        assertEquals("0", SPUtils.getInstance().getString("powerMode"));
        assertEquals(120000, new Gson().fromJson(SPUtils.getInstance().getString("createMode"), PowerMode.class).dormant);
        assertEquals(120000, setting(Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(100, setting(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(1, setting(Settings.System.SOUND_EFFECTS_ENABLED));
        assertEquals(0, setting(Settings.System.HAPTIC_FEEDBACK_ENABLED));
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals("自定义模式", main.tvPowerMode.getText().toString());
        // 120000 ms is shown as 2 with the unit "M".
        assertEquals("2", shown(main.tvSleepTimeDuration));
        assertEquals("M", main.tvTimeUnit.getText().toString());
        // 100/255 = 39.2, which shows as 39.
        assertEquals("39", shown(main.tvBrightnessPercent));
    }
}
