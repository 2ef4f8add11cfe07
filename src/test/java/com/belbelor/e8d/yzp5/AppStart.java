/*
 * Boots the app in one Robolectric test the way a launcher would. It sends the battery state
 * first, builds the manifest's launcher activity, then builds MainActivity from the intent that
 * screen started. It then pumps the main looper for about a second of real time and dumps what the
 * home window shows to two files. Control runs straight through with no shared state beyond the
 * application.
 */
package com.belbelor.e8d.yzp5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * Starts the app as its host would: one battery broadcast (level from -Dlevel, charging with
 * -Dcharging=true), the launcher activity from the manifest, then the screen it opens. Writes the
 * home screen's texts to target/screen.txt and a screenshot to target/screen.png.
 * Run: mvn -B -q test -Dtest=AppStart -Dlevel=55
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException, InterruptedException {
        // Boolean.getBoolean reads a system property and is true only when it equals "true",
        // ignoring case.
        boolean charging = Boolean.getBoolean("charging");
        // Sent before any activity exists. Because the broadcast is sticky, receivers registered
        // later get it at registration. The scale is 100, so the level is a percent and defaults
        // to 50.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 50))
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, charging ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                .putExtra(BatteryManager.EXTRA_STATUS, charging ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs the splash screen from create through resume, so it can start its next
        // screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Robolectric records started activities but does not launch them; the recorded intent is
        // used to build the home screen.
        Intent home = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // A second for the weather request, whose answer comes back on the main thread.
        for (int k = 0; k < 50; k++) {
            // Real sleeps give the request thread time to run; each idle then executes what it
            // posted to the paused main looper.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = main.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter("target/screen.txt", StandardCharsets.UTF_8.name())) {
            // The first line names the activity, so a run that ended on another screen shows at
            // once.
            out.println(main.getClass().getSimpleName());
            writeTexts(root, out);
        }
        // Uses the decor view's laid-out size for the screenshot.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("home screen written to target/screen.txt and target/screen.png");
    }

    private static void writeTexts(View view, PrintWriter out) {
        // An INVISIBLE or GONE view cuts off its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) return;
        // Walks the tree depth-first in child order and skips empty texts; TextView subclasses
        // such as Button count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                writeTexts(((ViewGroup) view).getChildAt(k), out);
            }
        }
    }
}
