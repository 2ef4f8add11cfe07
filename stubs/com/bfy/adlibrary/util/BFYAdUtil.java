package com.bfy.adlibrary.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the ad SDK's value store: the ad preferences file.
 */
public class BFYAdUtil {
    public static void saveValue(Context context, String key, String value) {
        context.getSharedPreferences("bfy_ad", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
