/*
 * Reads the current values of the settings that PowerModeUtil.applyPowerMode writes; each Settings
 * read falls back to a fixed default when the setting is absent.
 */
package com.belbelor.e8d.yzp5.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;

/**
 * Reads the current system settings that a power mode changes.
 */
public class SystemSettingUtil {

    /** Touch vibration (haptic feedback): 1 on, 0 off. */
    public static int getTouchVibrate(Context context) {
        // An absent setting reads as 0, off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
    }

    /** Touch sounds: 1 on, 0 off. */
    public static int getTouchVoice(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 0);
    }

    /** Screen-off timeout in ms. */
    public static int getScreenOffTimeout(Context context) {
        // 30000 ms, 30 seconds, is the fallback when no timeout is stored.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
    }

    public static boolean isRingerNormal(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate and silent both count as not normal.
        return audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public static boolean isBluetoothOpen() {
        // getDefaultAdapter returns null on a device without Bluetooth, which reads as off.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Screen brightness, 0 to 255. */
    public static int getScreenBrightness(Context context) {
        // The fallback is 0; BatteryUtil clamps this value to 255 before using it as a fraction.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }
}
