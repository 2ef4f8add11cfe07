package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for Umeng's event reporting (an analytics service is not rebuilt): it logs each
 * event and keeps its id.
 */
public class MobclickAgent {
    public static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId, String label) {
        events.add(eventId);
        Log.i("MobclickAgent", "onEvent " + eventId + " " + label);
    }
}
