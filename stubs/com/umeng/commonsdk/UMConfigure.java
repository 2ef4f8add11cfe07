package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for Umeng's analytics set-up (an analytics service is not rebuilt): it records
 * that it was started.
 */
public class UMConfigure {
    public static boolean preInitDone;

    public static void preInit(Context context, String appKey, String channel) {
        preInitDone = true;
        Log.i("UMConfigure", "preInit " + channel);
    }
}
