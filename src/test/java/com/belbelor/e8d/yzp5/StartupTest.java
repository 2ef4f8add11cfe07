/*
 * Tests the app's startup behaviour. SDK initialisation waits until app_version is stored.
 * Home-screen markers follow the config: an update badge and a privacy-policy dot. A splash ad is
 * shown when the app returns to the foreground after enough time. The config helper writes a
 * temporary properties file, points the BFY config property at it, makes App re-read it, and
 * clears App.splashShown. The property is cleared after each test, so every test sets the config
 * it needs.
 */
package com.belbelor.e8d.yzp5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.belbelor.e8d.yzp5.app.App;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

public class StartupTest extends AppTestBase {

    /** Points the config stand-in at a file with these lines, as App reads it at start. */
    public void config(String lines) throws Exception {
        // UTF-8 is used so that non-ASCII config values are written correctly.
        File file = File.createTempFile("bfy", ".properties");
        file.deleteOnExit();
        Files.write(file.toPath(), lines.getBytes("UTF-8"));
        // The property only matters once initRaldatorConfig reads it on the next line; setting it
        // afterwards would not change the loaded config.
        System.setProperty(BFYConfig.CONFIG_FILE_PROPERTY, file.getPath());
        ((App) app).initRaldatorConfig();
        // Clears the static flag so a splash state left by earlier starts cannot decide whether
        // this test's ad appears.
        App.splashShown = false;
    }

    @After
    public void noConfig() {
        System.clearProperty(BFYConfig.CONFIG_FILE_PROPERTY);
    }

    @Test
    public void sdksStartOnlyOnceTheAppVersionIsStored() {
        // Both static flags are reset so the test sees only what this onCreate does.
        CrashReport.initialized = false;
        UMConfigure.preInitDone = false;
        app.onCreate();
        // Without a stored app_version, onCreate does not initialise crash reporting.
        assertFalse(CrashReport.initialized);
        // Storing the version the splash would save, then calling onCreate again, starts both
        // crash reporting and analytics pre-init.
        PreferenceUtil.put("app_version", "1.0.0");
        app.onCreate();
        assertTrue(CrashReport.initialized);
        assertTrue(UMConfigure.preInitDone);
    }

    @Test
    public void newerUpdateVersionShowsTheBadge() throws Exception {
        // An update version of 999 shows the update badge and makes viewTag INVISIBLE.
        config("updateVersion=999\n");
        MainActivity main = start(MainActivity.class);
        assertEquals(View.VISIBLE, main.iv_new_update.getVisibility());
        assertEquals(View.INVISIBLE, main.viewTag.getVisibility());
    }

    @Test
    public void newPrivacyPolicyShowsTheDotUntilRead() throws Exception {
        // A PrivacyPolicy value of 2 shows the dot (viewTag) and hides the update badge entirely
        // (GONE).
        config("PrivacyPolicy=2\n");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(home);
        assertEquals(View.GONE, home.get().iv_new_update.getVisibility());
        assertEquals(View.VISIBLE, home.get().viewTag.getVisibility());
        // Opening the privacy policy from Settings marks it as read. Main re-checks on resume, so
        // pause then resume clears the dot.
        click(start(SettingActivity.class).findViewById(R.id.tvPrivacyPolicy));
        home.pause().resume();
        assertEquals(View.GONE, home.get().viewTag.getVisibility());
    }

    @Test
    public void backToForegroundAfterAWhileShowsTheSplashAd() throws Exception {
        config("showAd=true\n");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(home);
        // A restart right after the first start is too soon, so no splash ad starts.
        home.pause().stop();
        home.restart();
        idleFor(100);
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        home.pause().stop();
        ((App) app).lastAdTime -= 1000;
        home.restart();
        idleFor(100);
        assertEquals(SplashAdActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        // SplashAdActivity started on its own finishes immediately. Main is resumed so its
        // controller ends in a normal state.
        assertTrue(start(SplashAdActivity.class).isFinishing());
        home.resume();
    }
}
