/*
 * Sets up the app process and shows a splash ad when the app comes back from the background.
 * onCreate initializes the utility and database libraries in every process, then stops unless the
 * process name equals the package name. In the main process it runs the config init, starts the
 * third-party SDKs once a nonempty "app_version" preference exists, and registers the activity
 * lifecycle callbacks. Those callbacks count started activities and record in lastAdTime when the
 * app left the foreground. On return they pass a chain of gates before launching SplashAdActivity.
 */
package com.belbelor.e8d.yzp5.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.belbelor.e8d.yzp5.BaseActivity;
import com.belbelor.e8d.yzp5.SplashActivity;
import com.belbelor.e8d.yzp5.SplashAdActivity;
import com.belbelor.e8d.yzp5.util.AppConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class App extends Application {
    public static App appInstance;
    public static List<String> pendingNames = new ArrayList<>();
    public static List<Integer> chargingCurrents = new ArrayList<>();

    /**
     * Activities started minus activities stopped. Reaching 1 from the background marks a return
     * to the foreground, and dropping to 0 or below marks leaving it.
     */
    public int startedActivityCount = 0;
    /**
     * Starts false, so the first activity start after launch does not count as a return from the
     * background and shows no splash ad.
     */
    public boolean inBackground = false;
    /**
     * Set when the app goes to the background. isWithinInterval moves it forward when a return
     * passes the interval check.
     */
    public long lastAdTime = 0L;

    public static boolean initDone;
    /**
     * Any value other than 0 suppresses the splash ad when the app returns to the foreground.
     */
    public static int adGuardState;
    public static boolean splashShown;

    /**
     * Returns null until onCreate has assigned appInstance.
     */
    public static synchronized App getInstance() {
        return appInstance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after super.attachBaseContext, so classes in secondary dex files can
        // load before onCreate and the library inits run.
        MultiDex.install(base);
    }

    public final String getCurrentProcessName() {
        // Scans the running processes for this pid. If none matches it returns the empty string,
        // which onCreate treats as not the main process.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }


    /**
     * 第三方sdk初始化
     */
    public void initThirdPartySdks() {

        //crash上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "huawei");

        // The ad library gets the app name with an "_android" suffix, e.g. an app named Foo
        // registers as Foo_android, along with the server address from AppConstants.
        BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", true, AppConstants.getAdServer(),false);

    }
    /**
     * 注册Activity生命周期
     */
    public final void registerLifecycleCallbacks() {
        // Runs only in the main process, because onCreate returns before reaching this call in any
        // other process.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedActivityCount++;
                // Fires once per return from the background. For example, with the count at 0 and
                // inBackground true, one start makes the count 1 and enters this branch.
                if (startedActivityCount == 1 && inBackground) {
                    //应用从后台进入前台
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                    inBackground = false;

                    // Event 2 is posted before any ad gate, so the activity receives it even when
                    // no ad follows.
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).postEvent(2, null);
                    }

                    // configReady is set only when initRaldatorConfig finishes, which happens only
                    // in the main process.
                    if (!configReady) return;
                    // Measured from the lastAdTime stamped on leaving. Leaving at 10000 ms and
                    // returning at 10500 ms gives 500 < 700, so no ad. Returning at 11000 ms gives
                    // 1000, so lastAdTime becomes 11000 and the checks go on.
                    if (isWithinInterval(700)) return;
                    if (adGuardState != 0) return;
                    //禁刷
                    if (PreferenceUtil.getBoolean("banAd", false)) {
                        // One-shot flag: clearing it here means it skips only this single return.
                        PreferenceUtil.put("banAd", false);
                        return;
                    }

                    // No ad when the started activity is itself a splash screen, when review state
                    // is on, or when the ad state says not to show ads.
                    if (!(activity instanceof SplashActivity) && !(activity instanceof SplashAdActivity) && !BFYMethod.isReviewState() && BFYMethod.isShowAdState()) {
                        if (activity instanceof BFYBaseActivity) {
                            // Waits 100 ms on the main looper, then checks isFinishing, so no ad
                            // is launched over an activity that closed in that window.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(!activity.isFinishing()){
                                        activity.startActivity(new Intent(activity, SplashAdActivity.class));
                                    }
                                }
                            },100);
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivityCount--;
                // The <= 0 test also covers a count that has gone negative. The inBackground check
                // makes the move to the background act only once.
                if (startedActivityCount <= 0 && !inBackground) {
                    //应用从前台进入后台
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).postEvent(3, null);
                    }
                    inBackground = true;
                    // Starts the background period that isWithinInterval measures on the next
                    // return.
                    lastAdTime = System.currentTimeMillis();

                    PreferenceUtil.put("banService", false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    /**
     * Returns true when fewer than interval ms have passed since lastAdTime. Otherwise it stamps
     * lastAdTime with now and returns false, so a true result never moves the stamp.
     */
    public final boolean isWithinInterval(int interval) {
        long now = System.currentTimeMillis();
        if (now - lastAdTime < interval) {
            return true;
        } else {
            lastAdTime = now;
            return false;
        }
    }

    /**
     * Read by the foreground callback; no ad is shown until this is true.
     */
    public boolean configReady;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before initRaldatorConfig, which passes appInstance on to BFYConfig.init.
        appInstance = this;
        Utils.init(this);
        Realm.init(this);

        BFYConfig.setApp(this);
        // Only the main process, whose name equals the package name, continues past here. Other
        // processes still get the three inits above.
        if (!getCurrentProcessName().equals(getPackageName())) {
            return;
        }
        //初始化配置接口
        initRaldatorConfig();
        // Without a saved, nonempty "app_version" the SDKs are not started, but the lifecycle
        // callbacks below are still registered.
        if (!PreferenceUtil.getString("app_version", "").equals("")) {

            initThirdPartySdks();//初始化第三方sdk

        }
        registerLifecycleCallbacks();

    }

    public void initRaldatorConfig() {

        // The version code is passed as a string, e.g. 12 becomes "12".
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(),
                "YOUR_BFY_APP_ID",
                "YOUR_BFY_APP_SECRET",
                AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()),"huawei" , appInstance);

        configReady = true;
    }
}
