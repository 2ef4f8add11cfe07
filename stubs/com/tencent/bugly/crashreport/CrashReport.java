package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Plain stand-in for Bugly's crash reporting: the real client connects to its own server at start,
 * which this machine cannot reach. It records that it was started.
 */
public class CrashReport {
    public static boolean initialized;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        initialized = true;
    }
}
