package com.belbelor.e8d.yzp5.util;

import android.content.Context;
import android.util.Log;

/**
 * Reads the system power profile (the values Android keeps for the device): the battery capacity
 * in mAh and the average current of a component in mA. 0 when the profile cannot be read.
 */
public class BatteryUtil {
    private static final String POWER_PROFILE = "com.android.internal.os.PowerProfile";

    public static double getBatteryCapacity(Context context) {
        try {
            Object profile = Class.forName(POWER_PROFILE).getConstructor(Context.class).newInstance(context);
            return (double) profile.getClass().getMethod("getBatteryCapacity").invoke(profile);
        } catch (ReflectiveOperationException e) {
            Log.e("BatteryUtil", "power profile", e);
            return 0;
        }
    }

    public static double getAveragePower(Context context, String type) {
        try {
            Object profile = Class.forName(POWER_PROFILE).getConstructor(Context.class).newInstance(context);
            return (double) profile.getClass().getMethod("getAveragePower", String.class).invoke(profile, type);
        } catch (ReflectiveOperationException e) {
            Log.e("BatteryUtil", "power profile", e);
            return 0;
        }
    }
}
