/*
 * Shared base for the app's activities: initBaseView sets the layout, system-bar styling, view
 * binding and a Realm instance, then calls the subclass's initContent. After that it may post a
 * custom power-mode notification, registers a battery receiver and a notification-action receiver,
 * and starts the ad SDK. The battery receiver tracks the start of each charging session in
 * SharedPreferences, records one ChargedRealm row per charging day and samples up to five current
 * readings into App.chargingCurrents. Notification buttons fire broadcasts to
 * NotificationBroadcast. The in-app "com.notify.broad" receiver switches power modes,
 * re-highlights icons in the shared RemoteViews, stores "powerMode" and posts UpdateMainEvent.
 * Subclasses react through empty hooks such as onBatteryChanged, onSkipAction and onRewardEarned.
 */
package com.belbelor.e8d.yzp5;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belbelor.e8d.yzp5.app.App;
import com.belbelor.e8d.yzp5.bean.ChargedRealm;
import com.belbelor.e8d.yzp5.bean.MessageEvent;
import com.belbelor.e8d.yzp5.bean.UpdateMainEvent;
import com.belbelor.e8d.yzp5.receiver.NotificationBroadcast;
import com.belbelor.e8d.yzp5.util.AppConstants;
import com.belbelor.e8d.yzp5.util.PowerModeUtil;
import com.belbelor.e8d.yzp5.util.RewardVideoCallback;
import com.belbelor.e8d.yzp5.util.RewardVideoUtil;
import com.belbelor.e8d.yzp5.util.SystemSettingUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnyLayer;

/**
 * 基类
 *
 */
public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Opened in initBaseView before initContent and closed in onDestroy; it stays null until then,
     * so saveChargedDate must not run before initBaseView.
     */
    public Realm realm;//realm数据库
    /**
     * Fixed tag string; unlike appNameVip, initBaseView does not rebuild it.
     */
    public String vipTag = "Battery_expert_vip";
    /**
     * Only a default; initBaseView replaces it with the runtime app name plus "_VIP", so an app
     * named "Foo" gets "Foo_VIP".
     */
    public String appNameVip = "电池寿命专家_VIP";
    /**
     * Set by registerBatteryReceiver; onDestroy unregisters it only when non-null.
     */
    public BatteryReceiver batteryReceiver;

    /**
     * Callback that receives every MessageEvent delivered to onMessageEvent on the main thread.
     */
    public interface MessageEventListener {
        void onMessageEvent(MessageEvent action);
    }

    /**
     * onMessageEvent dereferences this directly, so a subclass must assign it before any
     * MessageEvent can reach this activity.
     */
    public MessageEventListener messageListener;

    //设置控件点击缩放
    public void addScaleTouch(View view) {
        // Gives a press-shrink effect without taking over the view's touch handling.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Shrinks to 92% of normal size over 50 ms on press.
                float scaleValue = 0.92f;
                int duration = 50;
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate().scaleX(scaleValue).scaleY(scaleValue).setDuration(duration).start();
                        break;
                    // Release animates back to scale 1 with the same 50 ms duration.
                    case MotionEvent.ACTION_UP:
                        view.animate().scaleX(1).scaleY(1).setDuration(duration).start();
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click and
                // long-click handling still run.
                return false;
            }
        });
    }

    /**
     * Feeds ImmersionBar's statusBarDarkFont in initBaseView; override to return false for light
     * status-bar icons.
     */
    public boolean isDarkStatusBar() {
        return true;
    }


    /**
     * Runs a shell cat on a sysfs battery file and returns its raw text, including any quotes or
     * trailing newline, which the battery receiver strips. On IOException or InterruptedException
     * it returns an empty string.
     */
    public String readBatteryCurrent() {
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/power_supply/battery/BatteryAverageCurrent");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            BufferedReader input = new BufferedReader(ir);
            // Reads in 4096-char chunks until read returns -1, appending only the count actually
            // read.
            char[] buffer = new char[4096];
            StringBuilder text = new StringBuilder();
            int offset;
            while ((offset = input.read(buffer)) > 0) {
                text.append(buffer, 0, offset);
            }
            input.close();
            // Waits for the process only after its output is fully drained.
            process.waitFor();
            return text.toString();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The base class asks for its layout through this, so each subclass supplies it once via
     * getContentLayout.
     */
    @Override
    public int getBaseLayout() {
        return getContentLayout();
    }

    /**
     * 获取主布局
     **/
    @LayoutRes
    public abstract int getContentLayout();

    /**
     * Left empty, so no layer setup runs from the base class.
     */
    @Override
    public void initAnylayerShow() {

    }

    /**
     * 初始化布局
     **/
    public abstract void initContent(Bundle savedInstanceState);

    /**
     * Empty pre-create hook, kept so subclasses need not override it.
     */
    @Override
    public void onPrepareCreate() {

    }

    /**
     * The order matters: setContentView must precede ButterKnife.bind so the bound views exist,
     * and realm is opened before initContent so subclass setup can query it.
     */
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        appNameVip = AppUtils.getAppName() + "_VIP";
        setContentView(getContentLayout());
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(useImmersiveBar());
        immersionBar.statusBarDarkFont(isDarkStatusBar());
        immersionBar.navigationBarColor(android.R.color.black);
        immersionBar.init();
        ButterKnife.bind(this);
        // Each activity instance holds its own Realm reference, released in onDestroy.
        realm = Realm.getDefaultInstance();
        initContent(savedInstanceState);
        //初始化左滑返回控件
        getSwipeBackLayout();
        // Settings.System.canWrite exists only from API 23. Below that, this path never shows the
        // notification; above it, both write-settings permission and the "openBar" preference must
        // be true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(this)) {
                if (SPUtils.getInstance().getBoolean("openBar", false)) {
                    showPowerNotification();
                }
            }
        }
        // Registered after initContent, so subclass fields used in onBatteryChanged are already
        // set. ACTION_BATTERY_CHANGED is sticky, so the current battery state arrives right after
        // registration.
        registerBatteryReceiver();
        registerNotifyReceiver();

        //初始化广告
        BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android", true, AppConstants.getAdServer(), false);
    }

    //电源状态栏
    public Notification notification;
    /**
     * Set by showPowerNotification. NotifyActionReceiver re-posts through this and notification
     * only when both are non-null.
     */
    public NotificationManager notificationManager;
    /**
     * Holds the views last built by buildNotificationViews. resetNotifyIcons and
     * NotifyActionReceiver change icons on this same object.
     */
    public RemoteViews remoteViews;

    /**
     * Posts notification id 1 with the custom RemoteViews; tapping it opens MainActivity. It
     * returns early, posting nothing, if the notification service is unavailable.
     */
    public void showPowerNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == notificationManager) {
            return;
        }
        // Android 8.0需要增加渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the "1" passed to NotificationCompat.Builder, or on API 26+ the
            // notification has no valid channel.
            String channelId = "1";
            String channelName = "notification channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription("notification description");
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            // Vibration and sound are disabled so repeated updates of this notification stay
            // silent.
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
        //设置PendingIntent
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with no flags; the intent only opens MainActivity and carries no extras.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
        //对应自定义RemoteView，实现Notification自定义状态栏
        RemoteViews contentView = buildNotificationViews();
        //设置NotificationCompat.Builder
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
        // The same RemoteViews serves as the legacy, collapsed and expanded content, so both sizes
        // show one layout.
        builder.setAutoCancel(false)
                .setContentIntent(pi)   //设置PendingIntent
                .setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setOnlyAlertOnce(true)//只提醒一次
                .setContent(contentView)
                .setCustomContentView(contentView)
                .setCustomBigContentView(contentView)
                .setSmallIcon(AppConstants.getAppIcon());//设置通知图标

        //创建通知对象
        notification = builder.build();

        //标记为正在进行的通知
        notification.flags = Notification.FLAG_ONGOING_EVENT;

        // A fixed id means each call replaces the earlier notification instead of adding another;
        // NotifyActionReceiver re-posts with the same id.
        notificationManager.notify(1, notification);
    }

    /**
     * Builds the notification layout, stores it in remoteViews and highlights the mode saved in
     * the "powerMode" preference. Each of the six buttons gets its own broadcast action and
     * request code (0 to 5), so their PendingIntents stay distinct.
     */
    public final RemoteViews buildNotificationViews() {
        String packageName = getPackageName();
        remoteViews = new RemoteViews(packageName, R.layout.view_notify);
        remoteViews.setTextViewText(R.id.tvAppName, AppUtils.getAppName());
        remoteViews.setImageViewResource(R.id.ivLogo, AppConstants.getAppIcon());
        // An empty or unrecognised value matches no case, so all five mode icons stay in their
        // normal state.
        String mode = SPUtils.getInstance().getString("powerMode", "");
        // Called after remoteViews is assigned; otherwise resetNotifyIcons would hit its null
        // check and skip the reset. Resetting first leaves at most one highlighted icon.
        resetNotifyIcons();
        switch (mode) {
            // "0" highlights create mode; NotifyActionReceiver writes "1" to "4" for the other
            // modes.
            case "0":
                remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_s);
                break;
            case "1"://重置模式
                remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                break;
            case "2"://智能模式
                remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                break;
            case "3"://长待机模式
                remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                break;
            case "4"://睡眠模式
                remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                break;
        }
        //省电
        Intent powerSaveBroadCast = new Intent(this, NotificationBroadcast.class);
        powerSaveBroadCast.setAction("notify_power_save");
        // Request code 5 keeps this PendingIntent apart from the five mode buttons, which use 0 to
        // 4.
        PendingIntent powerSavePi = PendingIntent.getBroadcast(this, 5, powerSaveBroadCast, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tvPowSave, powerSavePi);
        //创建模式
        Intent createModeBroadCast = new Intent(this, NotificationBroadcast.class);
        createModeBroadCast.setAction("notify_create");
        PendingIntent createModePi = PendingIntent.getBroadcast(this, 0, createModeBroadCast, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ivCreateMode, createModePi);

        //智能省电
        Intent smartModeBroadCast = new Intent(this, NotificationBroadcast.class);
        smartModeBroadCast.setAction("notify_smart");
        PendingIntent smartModePi = PendingIntent.getBroadcast(this, 2, smartModeBroadCast, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ivSmartMode, smartModePi);

        //长待机模式
        Intent longModeBroadCast = new Intent(this, NotificationBroadcast.class);
        longModeBroadCast.setAction("notify_long");
        PendingIntent longModePi = PendingIntent.getBroadcast(this, 3, longModeBroadCast, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ivLongMode, longModePi);

        //睡眠模式
        Intent sleepModeBroadCast = new Intent(this, NotificationBroadcast.class);
        sleepModeBroadCast.setAction("notify_sleep");
        PendingIntent sleepModePi = PendingIntent.getBroadcast(this, 4, sleepModeBroadCast, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ivSleepMode, sleepModePi);

        //重置模式
        Intent resetModeBroadCast = new Intent(this, NotificationBroadcast.class);
        resetModeBroadCast.setAction("notify_reset");
        PendingIntent resetModePi = PendingIntent.getBroadcast(this, 1, resetModeBroadCast, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ivResetMode, resetModePi);
        return remoteViews;
    }

    @Override
    public void onDestroy() {
        // Superclass teardown runs first, then this activity's receivers, Realm and ads are
        // released.
        super.onDestroy();
        // These null checks cover the case where initBaseView never reached registration. Each
        // receiver is registered once there and unregistered once here, like the realm instance.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        if (notifyReceiver != null) {
            unregisterReceiver(notifyReceiver);
        }
        if (realm != null) {
            realm.close();
        }
        // Releases the ad SDK started at the end of initBaseView.
        BFYAdMethod.onDestroy();
    }

    /**
     * Passed to ImmersionBar.fitsSystemWindows; override to return false so the layout draws under
     * the system bars.
     */
    public boolean useImmersiveBar() {
        return true;
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the listener may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent action) {
        messageListener.onMessageEvent(action);
    }

    /**
     * postEvent(3, data) posts MessageEvent(3, data) on the default bus.
     */
    public void postEvent(int code, Object object) {
        // Wraps the code and payload in a MessageEvent, the same type onMessageEvent receives.
        EventBus.getDefault().post(new MessageEvent(code, object));
    }

    /**
     * Static entry point that forwards to saveChargedDate on the given activity.
     */
    public static void recordChargedToday(BaseActivity activity) {
        activity.saveChargedDate();
    }

    /**
     * 保存充电日期
     **/
    public final void saveChargedDate() {
        // The key is the current day in yyyyMMdd form, so all charging events on the same calendar
        // day share one key.
        String formatDate = TimeUtils.millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyyMMdd"));
        RealmQuery realmQuery = realm.where(ChargedRealm.class);
        realmQuery.equalTo("chargedDate", formatDate);
        RealmResults realmResults = realmQuery.findAll();
        // At most one row per day is created. count is set to 1 on creation and this method never
        // increments it.
        if (realmResults != null && realmResults.size() > 0) {
            return;
        }
        // Realm writes must run inside a transaction; the row is created and filled before the
        // commit.
        realm.beginTransaction();
        ChargedRealm chargedRealm = realm.createObject(ChargedRealm.class);
        chargedRealm.realmSet$chargedDate(formatDate);
        chargedRealm.realmSet$count(1);
        realm.commitTransaction();
    }

    /**
     * 注册监听电池的BroadcastReceiver
     */
    public final void registerBatteryReceiver() {
        // Creates a fresh receiver on each call; initBaseView calls it once per activity instance.
        batteryReceiver = new BatteryReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, intentFilter);
    }

    /**
     * Inner class, so it can call the activity's readBatteryCurrent and recordChargedToday and its
     * onBatteryChanged hook.
     */
    public class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored, and onBatteryChanged is skipped for them too.
            if (intent.getAction() == null) {
                return;
            }
            // Percent is truncated by integer division: level 45 on scale 100 gives 45, and level
            // 181 on scale 200 gives 90.
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                //获取当前充电状态
                int chargingStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                //获取当前电量
                int currentLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                //获取最大电量
                int maxLevel = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                //获取当前电量百分比
                int currentPercent = currentLevel * 100 / maxLevel;
                // Charging and full both count as a charging session. The not-charging,
                // discharging and unknown states end it; other status codes fall through with no
                // bookkeeping.
                switch (chargingStatus) {
                    case BatteryManager.BATTERY_STATUS_CHARGING://充电中
                    case BatteryManager.BATTERY_STATUS_FULL://已充满
                        // Only the first charging intent of a session stores the start values.
                        // Plugging in at 40% and later reaching 60% keeps "40" and the original
                        // time until the session-ending branch removes them.
                        if (TextUtils.isEmpty(SPUtils.getInstance().getString("batteryPercent"))) {
                            SPUtils.getInstance().put("batteryPercent", String.valueOf(currentPercent));
                            SPUtils.getInstance().put("chargingTime", System.currentTimeMillis());
                        }
                        recordChargedToday(BaseActivity.this);
                        // Samples are added only while fewer than five are stored, and the list is
                        // cleared when charging stops.
                        if (!TextUtils.isEmpty(readBatteryCurrent()) && App.chargingCurrents.size() < 5) {
                            String current = readBatteryCurrent().replace("\"", "").replace("\n", "");
                            // A leading minus is stripped before parsing and the value is then
                            // negated. For example, "-850" with quotes and a newline becomes -850.
                            if (current.charAt(0) == '-') {
                                App.chargingCurrents.add(-Integer.valueOf(current.substring(1)));
                            } else {
                                App.chargingCurrents.add(Integer.valueOf(current));
                            }
                        }
                        break;
                    // Clearing these keys makes the next charging intent start a new session with
                    // fresh percent, time and current samples.
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING://未充电
                    case BatteryManager.BATTERY_STATUS_DISCHARGING://放电中
                    case BatteryManager.BATTERY_STATUS_UNKNOWN://未知
                        SPUtils.getInstance().remove("batteryPercent");
                        SPUtils.getInstance().remove("chargingTime");
                        App.chargingCurrents.clear();
                        break;
                }
            }
            // Runs after the built-in bookkeeping, so subclasses see the preferences and samples
            // already updated.
            onBatteryChanged(intent);
        }
    }

    /**
     * Empty hook for subclasses, called for every battery intent that has an action.
     */
    public void onBatteryChanged(Intent intent) {

    }

    /**
     * Set by registerNotifyReceiver; onDestroy unregisters it only when non-null.
     */
    public NotifyActionReceiver notifyReceiver;

    /**
     * 注册Notify的广播
     */
    public final void registerNotifyReceiver() {
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        notifyReceiver = new NotifyActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.notify.broad");
        ContextCompat.registerReceiver(this, notifyReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Each activity instance that ran initBaseView registers its own instance, so every such live
     * activity handles each "com.notify.broad" broadcast.
     */
    public class NotifyActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("com.notify.broad")) {
                // The skip_action extra carries the same action names that buildNotificationViews
                // sets on its button intents.
                String action = intent.getStringExtra("skip_action");
                if (action == null) {
                    return;
                }
                // Subclasses see every non-null action first, including values no case below
                // handles.
                onSkipAction(action);
                switch (action) {
                    case "notify_power_save":
                        Log.i("NotificationBroadcast", "onReceive: notify_power_save");
                        //省电模式
                        PowerModeUtil.collapseStatusBar(BaseActivity.this);
                        // An early return here also skips the notification re-post at the end.
                        if (ActivityUtils.getTopActivity() instanceof PowerSaveActivity) {
                            return;
                        }
                        startActivity(new Intent(BaseActivity.this, PowerSaveActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        // Highlights the long-mode icon and applies super power saving, but this
                        // branch stores no "powerMode" value and posts no UpdateMainEvent.
                        resetNotifyIcons();
                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                        }
                        PowerModeUtil.enableSuperPowerSaving(SystemSettingUtil.getScreenBrightness(BaseActivity.this), BaseActivity.this);
                        break;
                    case "notify_create":
                        Log.i("NotificationBroadcast", "onReceive: notify_create");
                        PowerModeUtil.collapseStatusBar(BaseActivity.this);
                        if (ActivityUtils.getTopActivity() instanceof CreateModeActivity) {
                            return;
                        }
                        startActivity(new Intent(BaseActivity.this, CreateModeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        // Posts mode 0 without storing "powerMode", so a rebuilt notification does
                        // not highlight create mode from this path.
                        EventBus.getDefault().post(new UpdateMainEvent(0));
                        break;
                    case "notify_smart":
                        Log.i("NotificationBroadcast", "onReceive: notify_smart");
                        //智能省电
                        resetNotifyIcons();
                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
                        }
                        // These stored codes match the switch in buildNotificationViews, so a
                        // rebuilt notification highlights the same mode.
                        SPUtils.getInstance().put("powerMode", "2");
                        PowerModeUtil.enableSmartMode(SystemSettingUtil.getScreenBrightness(BaseActivity.this), BaseActivity.this);
                        EventBus.getDefault().post(new UpdateMainEvent(2));
                        break;
                    case "notify_long":
                        Log.i("NotificationBroadcast", "onReceive: notify_long");
                        //长待机模式
                        resetNotifyIcons();
                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
                        }
                        SPUtils.getInstance().put("powerMode", "3");
                        PowerModeUtil.enableSuperPowerSaving(SystemSettingUtil.getScreenBrightness(BaseActivity.this), BaseActivity.this);
                        EventBus.getDefault().post(new UpdateMainEvent(3));
                        break;
                    case "notify_sleep":
                        Log.i("NotificationBroadcast", "onReceive: notify_sleep");
                        //睡眠模式
                        resetNotifyIcons();
                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
                        }
                        SPUtils.getInstance().put("powerMode", "4");
                        PowerModeUtil.enableSleepMode(SystemSettingUtil.getScreenBrightness(BaseActivity.this), BaseActivity.this);
                        EventBus.getDefault().post(new UpdateMainEvent(4));
                        break;
                    case "notify_reset":
                        Log.i("NotificationBroadcast", "onReceive: notify_reset");
                        //重置模式
                        resetNotifyIcons();
                        if (remoteViews != null) {
                            remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
                        }
                        SPUtils.getInstance().put("powerMode", "1");
                        PowerModeUtil.restoreInitialMode(BaseActivity.this);
                        EventBus.getDefault().post(new UpdateMainEvent(1));
                        break;
                }
                // Re-posts id 1 so the icon changes above can show. This is skipped when
                // showPowerNotification never ran in this activity.
                if (notificationManager != null && notification != null) {
                    notificationManager.notify(1, notification);
                }
            }
        }
    }

    /**
     * Empty hook for subclasses, called with each non-null skip_action before the built-in
     * handling.
     */
    public void onSkipAction(String action) {

    }

    //重置通知栏模式图标
    public void resetNotifyIcons() {
        // Does nothing until buildNotificationViews has created the views.
        if (remoteViews == null) {
            return;
        }
        // Sets all five mode icons to their normal state; callers then highlight one.
        remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_n);
        remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_n);
        remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_n);
        remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_n);
        remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_n);
    }


    /**
     * The key is set to true as soon as the dialog shows, so callers can check it to avoid showing
     * the dialog again. Outside touches and the back key cannot dismiss it.
     */
    public void showPermissionDialog(String key) {
        SPUtils.getInstance().put(key, true);
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_permission);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        // When RomUtils.isMeizu() is true, the vendor security screen named by this intent action opens
        // instead of the system write-settings screen.
        dialog.onClick(R.id.tvOpenPermission, (anyLayer, view) -> {
            // On the ROM that RomUtils.isMeizu detects, the dialog closes right after the vendor
            // screen opens, with no error handling.
            if (RomUtils.isMeizu()) {
                Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("packageName", getPackageName());
                startActivity(intent);
                anyLayer.dismiss();
                return;
            }
            // The write-settings screen may be missing on some devices; starting it would then
            // throw, so the exception is logged and the dialog still closes.
            try {
                startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
            anyLayer.dismiss();
        });
        // Closing the dialog records the refusal in "isRefusePermission" and dismisses it.
        dialog.onClickToDismiss(R.id.tvClose, (anyLayer, view) -> SPUtils.getInstance().put("isRefusePermission", true));
        dialog.show();
    }

    /**
     * Shows a reward video. A completed view calls onRewardEarned with the same type; an early
     * close shows a toast instead, and no reward is given.
     */
    public void showRewardVideo(int type) {
        RewardVideoUtil.showRewardVideo(this, "", false, new RewardVideoCallback() {
            @Override
            public void onClose(boolean success) {
                if (success) {
                    onRewardEarned(type);
                } else {
                    ToastUtils.showShort("未看完，不能获得奖励！");
                }
            }

            @Override
            public void onShow() {
                // The subclass hook runs first, then types 2 and 1 each report their own analytics
                // event; other types report none.
                onRewardVideoShow(type);
                Log.i("4564561", "onShowRewardVideo: ");
                switch (type) {
                    case 2:
                        reportEvent("002_.2.0.0_ad2");
                        break;
                    case 1:
                        reportEvent("005_.2.0.0_ad5");
                        break;
                }
            }
        });
    }

    /**
     * A null id is ignored. Otherwise the string is sent as both the analytics event id and its
     * label.
     */
    public void reportEvent(String s) {
        if (s == null) {
            return;
        }
        MobclickAgent.onEvent(this, s, s);
    }


    /**
     * Empty hook for subclasses, called with the type passed to showRewardVideo after a fully
     * watched video.
     */
    public void onRewardEarned(int rewardType) {

    }


    /**
     * Empty hook for subclasses, called when the reward video appears, before analytics reporting.
     */
    public void onRewardVideoShow(int preloadType) {

    }

}
