package com.belbelor.e8d.yzp5.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

/**
 * Reads the system power profile (the values Android keeps for the device): the battery capacity
 * in mAh and the average current of a component in mA. 0 when the profile cannot be read.
 */
public class BatteryUtil {
    private static final String POWER_PROFILE = "com.android.internal.os.PowerProfile";

    private static Object profile(Context context) throws ReflectiveOperationException {
        return Class.forName(POWER_PROFILE).getConstructor(Context.class).newInstance(context);
    }

    public static double getBatteryCapacity(Context context) {
        try {
            Object profile = profile(context);
            return (double) profile.getClass().getMethod("getBatteryCapacity").invoke(profile);
        } catch (ReflectiveOperationException e) {
            Log.e("BatteryUtil", "power profile", e);
            return 0;
        }
    }

    /**
     * Newer profiles keep the screen's values per display ("screen.on.display0"); those are read
     * when the plain name has none.
     */
    public static double getAveragePower(Context context, String type) {
        try {
            Object profile = profile(context);
            java.lang.reflect.Method averagePower = profile.getClass().getMethod("getAveragePower", String.class);
            double power = (double) averagePower.invoke(profile, type);
            return power > 0 ? power : (double) averagePower.invoke(profile, type + ".display0");
        } catch (ReflectiveOperationException e) {
            Log.e("BatteryUtil", "power profile", e);
            return 0;
        }
    }

    /**
     * Minutes of use left at the level of the sticky battery broadcast, as the home screen computes
     * its time left: remaining mAh / (screen.on + screen.full / 3 * brightness factor). 0 without a
     * broadcast.
     */
    public static int getUsableMinutes(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) return 0;
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        double remain = getBatteryCapacity(context) * ((float) level / scale);
        double availableLife = remain / (getAveragePower(context, "screen.on") + getAveragePower(context, "screen.full") / 3.0 * (Math.min(SystemSettingUtil.getScreenBrightness(context), 255) / 255.0f));
        return (int) availableLife * 60 + (int) ((availableLife * 60) % 60);
    }
}
