package com.belbelor.e8d.yzp5.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import com.belbelor.e8d.yzp5.bean.PowerMode;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;

/**
 * Applies power modes to the system settings, and keeps the unlock state.
 * Presets (the values the home screen shows for them): smart 30 s, ringer on, vibrate and touch
 * sounds off, bluetooth off, 50% brightness; long standby 15 s, all off, 30%; sleep 30 s, all
 * off, 5%. The brightness the callers pass is the one before the change; the preset replaces it.
 */
public class PowerModeUtil {

    public static void enableSmartMode(int currentBrightness, Context context) {
        applyPowerMode(preset(30000, true, 50), context);
    }

    public static void enableSuperPowerSaving(int currentBrightness, Context context) {
        applyPowerMode(preset(15000, false, 30), context);
    }

    public static void enableSleepMode(int currentBrightness, Context context) {
        applyPowerMode(preset(30000, false, 5), context);
    }

    /** Goes back to the settings stored at first launch ("resetMode"). */
    public static void restoreInitialMode(Context context) {
        PowerMode mode = new Gson().fromJson(SPUtils.getInstance().getString("resetMode", ""), PowerMode.class);
        if (mode != null) {
            applyPowerMode(mode, context);
        }
    }

    private static PowerMode preset(int timeout, boolean ringerNormal, int brightnessPercent) {
        PowerMode mode = new PowerMode();
        mode.dormant = timeout;
        mode.isRingerNormal = ringerNormal;
        mode.brightness = 255 * brightnessPercent / 100;
        return mode;
    }

    public static void applyPowerMode(PowerMode mode, Context context) {
        android.content.ContentResolver resolver = context.getContentResolver();
        Settings.System.putInt(resolver, Settings.System.HAPTIC_FEEDBACK_ENABLED, mode.touchVibrate);
        Settings.System.putInt(resolver, Settings.System.SOUND_EFFECTS_ENABLED, mode.touchVoice);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, mode.dormant);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, mode.brightness);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(mode.isRingerNormal ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled() != mode.bluetoothOpen) {
            if (mode.bluetoothOpen) {
                adapter.enable();
            } else {
                adapter.disable();
            }
        }
    }

    /** Closes the notification shade before a screen opens from it. */
    public static void collapseStatusBar(Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /** True when bought, or when the unlock date ("yyyy.MM.dd") is today. */
    public static boolean isUnlocked() {
        SPUtils prefs = SPUtils.getInstance();
        return prefs.getBoolean("isUnlocked", false)
                || prefs.getString("unlockDate", "").equals(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));
    }

    public static void setUnlocked(boolean unlocked) {
        SPUtils.getInstance().put("isUnlocked", unlocked);
    }

    public static void setUnlockDate(String date) {
        SPUtils.getInstance().put("unlockDate", date);
    }
}
