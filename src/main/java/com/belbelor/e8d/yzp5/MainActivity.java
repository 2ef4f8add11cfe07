/*
 * Drives the main battery screen: it shows charge level, estimated usage or charging time and the
 * active power-mode settings, and it switches between two scroll pages and two fragments. Battery
 * broadcasts arrive in onBatteryChanged and are cached in lastIntent, so onResume and
 * onMessageEvent can replay them. Power-mode state lives in SPUtils preferences: a "powerMode" key
 * plus the JSON snapshots "resetMode" and "createMode", which applyPowerMode and applyModeIcons
 * turn into icons and texts. While charging, onBatteryChanged and a background animation thread
 * share the charging, progressAnimating and animProgress fields. initContent must run before the
 * other methods, because it sets prefs, the text switcher factories and the fragment list.
 */
package com.belbelor.e8d.yzp5;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.raldator.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.util.BFYAdUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.google.gson.Gson;
import com.belbelor.e8d.yzp5.app.App;
import com.belbelor.e8d.yzp5.bean.PowerMode;
import com.belbelor.e8d.yzp5.bean.UpdateMainEvent;
import com.belbelor.e8d.yzp5.fragment.LightFragment;
import com.belbelor.e8d.yzp5.fragment.WeatherFragment;
import com.belbelor.e8d.yzp5.util.BatteryUtil;
import com.belbelor.e8d.yzp5.util.HealthUnlockDialog;
import com.belbelor.e8d.yzp5.util.PowerModeUtil;
import com.belbelor.e8d.yzp5.util.RewardDialog;
import com.belbelor.e8d.yzp5.util.SystemSettingUtil;
import com.belbelor.e8d.yzp5.view.LightningView;
import com.scwang.wave.MultiWaveHeader;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The lint suppression covers the switch statement in onClick, whose case labels are R.id values.
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseActivity {

    @BindView(R.id.tvBatteryHealth)
    public TextView tvBatteryHealth;

    @BindView(R.id.waveHeaderCharging)
    public MultiWaveHeader waveHeaderCharging;

    @BindView(R.id.tvChargingTime)
    public TextView tvChargingTime;

    @BindView(R.id.slidingLayout)
    public SlidingUpPanelLayout slidingLayout;

    @BindView(R.id.tvChargingPercent)
    public TextView tvChargingPercent;
    @BindView(R.id.ivChargingBattery)
    public ImageView ivChargingBattery;

    @BindView(R.id.chargingProgress)
    public ProgressBar chargingProgress;


    @BindView(R.id.tv_tips_t)
    public TextView tv_tips_t;

    @BindView(R.id.clCharging)
    public ConstraintLayout clCharging;
    @BindView(R.id.clDischarging)
    public ConstraintLayout clDischarging;
    @BindView(R.id.clTopMenu)
    public ConstraintLayout clTopMenu;

    @BindView(R.id.chargingProgressBar)
    public ProgressBar chargingProgressBar;

    @BindView(R.id.ivBluetooth)
    public ImageView ivBluetooth;
    @BindView(R.id.tvBluetooth)
    public TextView tvBluetooth;

    @BindView(R.id.ivVoice)
    public ImageView ivVoice;
    @BindView(R.id.tvVoice)
    public TextView tvVoice;

    @BindView(R.id.ivTouchTip)
    public ImageView ivTouchTip;
    @BindView(R.id.tvTouchTip)
    public TextView tvTouchTip;

    @BindView(R.id.ivVibrate)
    public ImageView ivVibrate;
    @BindView(R.id.tvVibrate)
    public TextView tvVibrate;

    @BindView(R.id.ivCharging)
    public ImageView ivCharging;
    @BindView(R.id.barSwitch)
    public Switch barSwitch;

    @BindView(R.id.tvSleepTimeDuration)
    public TextSwitcher tvSleepTimeDuration;
    @BindView(R.id.tvTimeUnit)
    public TextView tvTimeUnit;

    @BindView(R.id.tvBrightnessPercent)
    public TextSwitcher tvBrightnessPercent;

    @BindView(R.id.tvPowerMode)
    public TextView tvPowerMode;
    @BindView(R.id.tvElectricStatus)
    public TextView tvElectricStatus;

    @BindView(R.id.tvBatteryPercent)
    public TextView tvBatteryPercent;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.tvBatteryTime)
    public TextView tvBatteryTime;

    @BindView(R.id.rbt_main_home)
    public RadioButton rbt_main_home;
    @BindView(R.id.rbt_main_two)
    public RadioButton rbt_main_two;
    @BindView(R.id.rbt_main_weather)
    public RadioButton rbt_main_weather;
    @BindView(R.id.rbt_main_light)
    public RadioButton rbt_main_light;
    @BindView(R.id.sv_home)
    public ScrollView sv_home;
    @BindView(R.id.sv_home_two)
    public ScrollView sv_home_two;
    @BindView(R.id.fl_main)
    public FrameLayout fl_main;

    @BindView(R.id.tvNoticeTip)
    public TextView tvNoticeTip;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @BindView(R.id.viewTag)
    public View viewTag;

    @BindView(R.id.viewDiv)
    public View viewDiv;

    @BindView(R.id.lnContent)
    public LinearLayout lnContent;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    /**
     * initContent picks one entry at random, so this array must hold at least one string;
     * Random.nextInt(0) throws.
     */
    @BindArray(R.array.notice_tip)
    public String[] notice_tip;

    @BindArray(R.array.health_tip)
    public String[] health_tip;

    /**
     * Both fragments are created with the activity. createFragmentList puts weatherFragment at
     * index 0 and lightFragment at index 1, and switchFragment and currentTab use these indexes.
     */
    public WeatherFragment weatherFragment = new WeatherFragment();
    public LightFragment lightFragment = new LightFragment();
    public ArrayList<Fragment> fragments;
    public FragmentManager fragmentManager;
    /**
     * Index in fragments of the fragment now shown in fl_main. It starts at 0, so
     * showInitialFragment shows weatherFragment first, and switchFragment hides the fragment at
     * this index before moving it.
     */
    public int currentTab = 0;


    public SPUtils prefs;

    /**
     * Most recent battery broadcast, kept so onResume and onMessageEvent can redraw the battery
     * views without waiting for the next one; null until the first broadcast arrives.
     */
    public Intent lastIntent;
    /**
     * Next value the charging animation writes. Each charging broadcast resets it to the real
     * percent, and each 150 ms step adds one until it wraps at 100.
     */
    public int animProgress;
    /**
     * True only after a CHARGING broadcast and false after FULL, discharge or onDestroy. It is the
     * loop condition of the animation thread, so clearing it ends that thread at its next check.
     */
    public boolean charging;
    /**
     * Keeps a second animation thread from starting while one exists. Only the discharge branch of
     * onBatteryChanged clears it, so after FULL no new thread starts until the device has reported
     * discharging once.
     */
    public boolean progressAnimating;
    /**
     * Set when the panel opens automatically on charging and cleared on discharge, so the panel
     * opens by itself at most once per charging session.
     */
    public boolean panelExpandedOnce;
    /**
     * Remaining use time in minutes from the latest broadcast, passed to PowerSaveActivity. It
     * stays 0 until a battery broadcast has been handled.
     */
    public int timeValue;
    /**
     * One-shot flag checked by the switch listener. When it is set and the switch turns off, that
     * single change is swallowed. Every listener call clears it, so it never covers more than one
     * change.
     */
    public boolean ignoreSwitchChange;
    /**
     * Time of the last back press that only showed the toast. A second press less than 1000 ms
     * later closes the activity.
     */
    public long lastBackPressTime;
    /**
     * Title and description passed to PayUtil.checkOrderForHome in checkPayOrder.
     */
    public String productTitle = "电池寿命专家_VIP";
    public String productDesc = "解锁全部省电功能";
    @BindView(R.id.iv_info_new_tips)
    public ImageView iv_info_new_tips;

    @Override
    public boolean useImmersiveBar() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isDarkStatusBar() {
        return false;
    }

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();

        // Both values go through Integer.parseInt, so both must be plain integer strings. A higher
        // update version shows the update badge; otherwise App.splashShown is cleared, which lets
        // onResume manage viewTag again.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {
            showNewUpdateTag();
        } else {
            App.splashShown = false;
        }
    }

    @Override
    public void onRewardVideoShow(int adType) {
        super.onRewardVideoShow(adType);
        // Only adType 10 is handled here: the event is reported, and one second later the current
        // time from BFYAdUtil is saved under bfy_current_date.
        if (adType == 10) {
            reportEvent("018_.2.0.0_ad15");
            new Handler().postDelayed(() -> BFYAdUtil.saveValue(this, "bfy_current_date", BFYAdUtil.getCurrentTime()), 1000);
        }
    }

    @Override
    public void initContent(@Nullable Bundle savedInstanceState) {
        // register(this) here is paired with unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        tvPageTitle.setText(AppUtils.getAppName());
        getSwipeBackLayout().setEnableGesture(false);

        // prefs has to be assigned before the calls below, because saveDefaultPowerMode,
        // applyPowerMode and setupPowerSwitch all read or write it.
        prefs = SPUtils.getInstance();
        // An empty resetMode marks the first run. The current system settings are then saved as
        // the reset snapshot and powerMode is set to "1", so applyPowerMode below finds the reset
        // mode.
        if (TextUtils.isEmpty(prefs.getString("resetMode", ""))) {
            saveDefaultPowerMode();
        }

        tvNoticeTip.setText(notice_tip[new Random().nextInt(notice_tip.length)]);
        refreshUnlockState();

        // The wave animation runs only while the panel is expanded: start() on EXPANDED when
        // isRunning() is false, and stop() on COLLAPSED when isRunning() is true.
        slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    Log.i("onPanelStateChanged", "onPanelStateChanged: EXPANDED");
                    if (!waveHeaderCharging.isRunning()) {
                        waveHeaderCharging.start();
                    }

                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    Log.i("onPanelStateChanged", "onPanelStateChanged: COLLAPSED");
                    if (waveHeaderCharging.isRunning()) {

                        waveHeaderCharging.stop();
                    }
                }
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // slideOffset 从 0（完全收缩）到 1（完全展开）
                clCharging.setAlpha(slideOffset);
                clDischarging.setAlpha(1 - slideOffset);
            }
        });

        waveHeaderCharging.setWaves("0,0,1.5,0.5,90\n" +
                "0,0,2,0.5,45");

        // The factories must be in place before applyPowerMode calls setText on these switchers,
        // because TextSwitcher.setText writes into child views that only the factory creates.
        setupTextSwitcher(tvBrightnessPercent);
        setupTextSwitcher(tvSleepTimeDuration);
        applyPowerMode();
        checkPayOrder();

        // showInitialFragment fills fragments and fragmentManager, which switchFragment needs, so
        // tab clicks work only after this call.
        showInitialFragment();
        setupPowerSwitch();
        showFullScreenAd();
    }


    /**
     * Asks PayUtil to check this app's order, using the VIP title, the description and the price
     * from the remote "money" parameter (default "38"). When the callback runs, features are
     * unlocked, the notice tip and its divider are hidden, and the unlock dialog is shown.
     */
    public final void checkPayOrder() {
        PayUtil.checkOrderForHome(App.getInstance(), this,
                BFYConfig.getStaticticalAppid(), BFYConfig.getStatisticalAppSecret(), productTitle, productDesc,
                BFYConfig.getOtherParamsForKey("money", "38"), true, () -> {
                    PowerModeUtil.setUnlocked(true);
                    tvNoticeTip.setVisibility(View.GONE);
                    viewDiv.setVisibility(View.GONE);
                    showUnlockDialog();
                });
    }

    public final void saveDefaultPowerMode() {
        PowerMode mode = new PowerMode();
        mode.touchVibrate = SystemSettingUtil.getTouchVibrate(this);
        mode.touchVoice = SystemSettingUtil.getTouchVoice(this);
        // The screen-off timeout is capped at 1800000 ms, so any longer timeout is stored as 30
        // minutes and shown as "30 M". For example, 3600000 is stored as 1800000.
        mode.dormant = Math.min(SystemSettingUtil.getScreenOffTimeout(this), 1800000);
        mode.isRingerNormal = SystemSettingUtil.isRingerNormal(this);
        mode.bluetoothOpen = SystemSettingUtil.isBluetoothOpen();
        mode.brightness = BrightnessUtils.getBrightness();
        prefs.put("resetMode", new Gson().toJson(mode));
        prefs.put("powerMode", "1");
    }

    public ArrayList<Fragment> createFragmentList() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(weatherFragment);
        fragments.add(lightFragment);
        return fragments;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 16 acts here; onClick uses that code to start
        // SettingActivity. It refreshes the unlock state and opens the unlock dialog 300 ms later.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 16) {
            refreshUnlockState();
            new Handler().postDelayed(this::showUnlockDialog, 300);
        }
    }

    @Override
    public void onBackPressed() {
        // An expanded panel is collapsed first, and that press goes no further. Otherwise presses
        // at 0 and 800 ms close the activity. Presses at 0 and 1500 ms each show the toast, and
        // the second press restarts the 1000 ms window.
        if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return;
        }
        if (System.currentTimeMillis() - lastBackPressTime < 1000L) {
            finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    /**
     * Modes "1" and "0" render stored JSON snapshots through applyModeIcons, while "2", "3" and
     * "4" write fixed presets straight into the views. Any other value, including an empty one,
     * leaves the views unchanged. Gson returns null for an empty string, and applyModeIcons then
     * returns without touching anything.
     */
    public final void applyPowerMode() {
        String mode = prefs.getString("powerMode", "");
        switch (mode) {
            case "1":
                tvPowerMode.setText(R.string.reset_mode);
                String resetJson = prefs.getString("resetMode", "");
                PowerMode resetMode = new Gson().fromJson(resetJson, PowerMode.class);
                Log.i("resetMode", resetJson);
                applyModeIcons(resetMode);
                break;
            case "2":
                tvPowerMode.setText(R.string.smart_mode);
                // Smart preset: only the voice item shows as on, with a 30 s sleep time and 50
                // percent brightness.
                ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
                showSleepDuration(30000);
                ivVoice.setImageResource(R.mipmap.ic_voice_s);
                ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);
                ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);

                tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVoice.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvBrightnessPercent.setText(String.format("%s", 50));
                break;
            case "3":
                tvPowerMode.setText(R.string.long_mode);
                // Long-standby preset: every item shows as off, with a 15 s sleep time and 30
                // percent brightness.
                ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
                showSleepDuration(15000);
                ivVoice.setImageResource(R.mipmap.ic_voice_n);
                ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);
                ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);

                tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVoice.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvBrightnessPercent.setText(String.format("%s", 30));
                break;
            case "4":
                tvPowerMode.setText(R.string.sleep_mode);
                // Sleep preset: every item shows as off, with a 30 s sleep time and 5 percent
                // brightness.
                ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
                showSleepDuration(30000);
                ivVoice.setImageResource(R.mipmap.ic_voice_n);
                ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);
                ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);

                tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVoice.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvBrightnessPercent.setText(String.format("%s", 5));
                break;
            case "0":
                tvPowerMode.setText(R.string.create_mode_1);
                // The custom snapshot is stored under createMode. When it is empty, Gson yields
                // null and applyModeIcons leaves the views alone.
                PowerMode createMode = new Gson().fromJson(prefs.getString("createMode", ""), PowerMode.class);
                Log.i("createMode", prefs.getString("createMode", ""));
                applyModeIcons(createMode);
                break;
            default:
                break;
        }
    }

    /**
     * Each item gets its _s icon and black text when on, or its _n icon and tv_50000 text when
     * off. touchVoice and touchVibrate count as on only when exactly 1, so 0 and any other value
     * show as off.
     */
    public final void applyModeIcons(PowerMode mode) {
        if (mode == null) return;
        // 蓝牙
        if (mode.bluetoothOpen) {
            ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_s);
            tvBluetooth.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        } else {
            ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
            tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
        }

        // 声音模式
        if (mode.isRingerNormal) {
            ivVoice.setImageResource(R.mipmap.ic_voice_s);
            tvVoice.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        } else {
            ivVoice.setImageResource(R.mipmap.ic_voice_n);
            tvVoice.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
        }

        // 触感音效
        if (mode.touchVoice == 1) {
            ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_s);
            tvTouchTip.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        } else {
            ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);
            tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
        }

        // 震动
        if (mode.touchVibrate == 1) {
            ivVibrate.setImageResource(R.mipmap.ic_vibrate_s);
            tvVibrate.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        } else {
            ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);
            tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
        }

        // Sleep time and brightness come from the same snapshot, so the reset and custom modes
        // show the values that were saved.
        showSleepDuration(mode.dormant);
        showBrightness(mode.brightness);
    }

    /**
     * Only the exact listed millisecond values match. For example, 120000 shows "2" with unit "M".
     * Any other value, such as 0 or 45000, shows the forever string with an empty unit.
     */
    public final void showSleepDuration(int timeMillis) {
        switch (timeMillis) {
            case 15000:
                tvSleepTimeDuration.setText(String.format("%s", 15));
                tvTimeUnit.setText("S");
                break;
            case 30000:
                tvSleepTimeDuration.setText(String.format("%s", 30));
                tvTimeUnit.setText("S");
                break;
            case 60000:
                tvSleepTimeDuration.setText(String.format("%s", 60));
                tvTimeUnit.setText("S");
                break;
            case 120000:
                tvSleepTimeDuration.setText(String.format("%s", 2));
                tvTimeUnit.setText("M");
                break;
            case 300000:
                tvSleepTimeDuration.setText(String.format("%s", 5));
                tvTimeUnit.setText("M");
                break;
            case 600000:
                tvSleepTimeDuration.setText(String.format("%s", 10));
                tvTimeUnit.setText("M");
                break;
            case 1800000:
                tvSleepTimeDuration.setText(String.format("%s", 30));
                tvTimeUnit.setText("M");
                break;
            default:
                tvSleepTimeDuration.setText(getString(R.string.forever));
                tvTimeUnit.setText("");
                break;
        }
    }

    /**
     * Example: 2000 is above 255, so (2000 / 4000) × 100 = 50. 128 uses the 0–255 scale, (128 /
     * 255) × 100 = 50.19, which the cast turns into 50. A value of 5000 would compute 125 and is
     * capped at 100.
     */
    public final void showBrightness(int brightness) {
        // 大于 255 时按 0~4000 的范围换算
        if (brightness > 255) {
            int percent = (int) ((brightness / 4000f) * 100);
            if (percent > 100) percent = 100;
            tvBrightnessPercent.setText(String.format("%s", percent));
        } else {
            int percent = (int) ((brightness / 255f) * 100);
            tvBrightnessPercent.setText(String.format("%s", percent));
        }

    }


    public final void setupPowerSwitch() {

        // The switch is checked before the listener is attached, so restoring the saved "3" mode
        // on start does not run the listener and change system settings.
        if (prefs.getString("powerMode", "").equals("3")) {
            barSwitch.setChecked(true);
            tv_tips_t.setText("预计待机时长增加2小时;\n再次点击切换【初始模式】");
        }
        barSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.e("asfasf", "isChecked=" + isChecked);
            // A swallowed change returns here before the permission check and before any mode
            // switch.
            if (!isChecked && ignoreSwitchChange) {
                ignoreSwitchChange = false;
                return;
            }
            ignoreSwitchChange = false;

            // Without write-settings permission on Android 6.0 and later, no mode is applied. Once
            // permissionForMain1 is true, a toast replaces the dialog. Both paths post a runnable
            // 300 ms later and return before the checked branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
                if (SPUtils.getInstance().getBoolean("permissionForMain1", false)) {
                    ToastUtils.showShort(R.string.toast_open_permission);
                    new Handler().postDelayed(new ResetPowerSwitch(this),  300);
                } else {
                    showPermissionDialog("permissionForMain1");
                    new Handler().postDelayed(new ResetPowerSwitchAfterDialog(this), 300);
                }
                return;
            }

            if (isChecked) {
                tv_tips_t.setText("预计待机时长增加2小时;\n再次点击切换【初始模式】");
                // The current brightness is read before super power saving changes it, and passed
                // to PowerModeUtil with the activity.
                int brightness = SystemSettingUtil.getScreenBrightness(this);
                PowerModeUtil.enableSuperPowerSaving(brightness, this);
            } else {
                tv_tips_t.setText("点这里\n快速切换【超级省电】模式");
                PowerModeUtil.restoreInitialMode(this);
            }
        });
    }

    public final void refreshUnlockState() {
        PowerModeUtil.isUnlocked();
    }

    /**
     * TextSwitcher calls the factory for each child view it needs. Each child is a white,
     * centered, 12 sp TextView with the bebas.ttf font from assets. FrameLayout params fit because
     * TextSwitcher is a FrameLayout subclass.
     */
    public final void setupTextSwitcher(TextSwitcher tv) {
        tv.setFactory(() -> {
            TextView textView = new TextView(this);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setTypeface(Typeface.createFromAsset(getAssets(), "bebas.ttf"));
            textView.setTextColor(Color.WHITE);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            textView.setLayoutParams(params);
            return textView;
        });
    }

    public final void showRewardDialog() {
        // Nothing is shown once unlocked. When the dialog reports unlocking, the flag is stored
        // through PowerModeUtil.
        if (PowerModeUtil.isUnlocked()) return;
        new RewardDialog(this, new RewardDialog.OnUnlockListener() {
            @Override
            public void onUnlocked() {
                PowerModeUtil.setUnlocked(true);
                refreshUnlockState();
            }
        }).show();

    }

    public final void showFullScreenAd() {
        // Unlocked users get no ad. The server and ad JSON come from BFYConfig, and all three
        // callbacks are empty, so errors, closing and rewards do nothing in this method.
        if (PowerModeUtil.isUnlocked()) return;
        BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new FullScreenVideoAdCallback() {
            @Override
            public void error(boolean isLoaded, String error, int Type) {

            }

            @Override
            public void OnClose() {
            }

            @Override
            public void onRewardSuccessShow() {
            }
        });

    }


    public final void showUnlockDialog() {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_task_unlock);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_90000));
        dialog.bindData(holder -> ((TextView) holder.getView(R.id.tvStartDetect))
                .setText(R.string.use_now));
        // Tapping either the dismiss icon or the start button closes the layer.
        dialog.onClickToDismiss(R.id.ivDismiss, R.id.tvStartDetect);
        dialog.show();
    }

    public final void showNewUpdateTag() {
        // Setting App.splashShown makes onResume skip its viewTag update, so the privacy tag stays
        // hidden while the update badge is visible.
        App.splashShown = true;
        viewTag.setVisibility(View.INVISIBLE);
        iv_new_update.setVisibility(View.VISIBLE);
    }


    /**
     * Each call from a charging broadcast lands here, but the flag lets only the first one start a
     * thread. batteryPercent is captured from that first call and is used only for wrapping. The
     * thread posts one UI step every 150 ms while isCharging is true. A FULL broadcast clears
     * charging before this call, so that thread ends without drawing.
     */
    public final void startProgressAnimation(int batteryPercent) {
        if (progressAnimating) return;
        progressAnimating = true;
        new Thread(() -> {
            while (isCharging()) {
                runOnUiThread(() -> {
                    // After discharge or FULL a late step leaves the bar as the broadcast set it.
                    if (!isCharging()) return;
                    // Wrap example: with batteryPercent 95 the restart point is min(95, 90) = 90,
                    // so the bar counts 90 to 99 and starts again at 90. With 40 it counts 40 to
                    // 99 and returns to 40.
                    if (animProgress >= 100) {
                        animProgress = Math.min(batteryPercent, 90);
                    }
                    chargingProgressBar.setProgress(animProgress);
                    animProgress++;
                });
                try {
                    // Steps are 150 ms apart. An interrupt is only printed, and the loop goes on
                    // while charging stays true.
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    public final boolean isCharging() {
        return charging;
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so views can be updated directly. The
     * mode is redrawn first, then the cached broadcast is replayed to refresh battery texts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateMainEvent updateMainEvent) {
        applyPowerMode();
        if (lastIntent != null) {
            onBatteryChanged(lastIntent);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents with isChange set to true redraw the power mode; any other new intent
        // leaves the screen as it is.
        if (!intent.getBooleanExtra("isChange", false)) return;
        applyPowerMode();
    }

    @Override
    public void onSkipAction(String action) {
        super.onSkipAction(action);
        // The power notification is created only when remoteViews does not exist yet, on Android
        // 6.0 or later with write-settings permission, and when openBar is true.
        if (remoteViews == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(this) && prefs.getBoolean("openBar", false)) {
            showPowerNotification();
        }
        // Each action draws the same views as the matching applyPowerMode case: create, reset,
        // smart, long (also power_save) and sleep. Only the views change; the powerMode preference
        // is not written. Unknown actions change nothing.
        switch (action) {
            case "notify_create":
                tvPowerMode.setText(R.string.create_mode_1);
                PowerMode createMode = new Gson().fromJson(prefs.getString("createMode", ""), PowerMode.class);
                Log.i("createMode", prefs.getString("createMode", ""));
                applyModeIcons(createMode);
                break;

            case "notify_reset":
                tvPowerMode.setText(R.string.reset_mode);
                String resetJson = prefs.getString("resetMode", "");
                PowerMode resetMode = new Gson().fromJson(resetJson, PowerMode.class);
                Log.i("resetMode", resetJson);
                applyModeIcons(resetMode);
                break;

            case "notify_smart":
                tvPowerMode.setText(R.string.smart_mode);
                ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
                showSleepDuration(30000);
                ivVoice.setImageResource(R.mipmap.ic_voice_s);
                ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);
                ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);

                tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVoice.setTextColor(ContextCompat.getColor(this, android.R.color.black));
                tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvBrightnessPercent.setText(String.format("%s", 50));

                break;
            case "notify_power_save":
            case "notify_long":
                tvPowerMode.setText(R.string.long_mode);
                ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
                showSleepDuration(15000);
                ivVoice.setImageResource(R.mipmap.ic_voice_n);
                ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);
                ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);

                tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVoice.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvBrightnessPercent.setText(String.format("%s", 30));
                break;
            case "notify_sleep":
                tvPowerMode.setText(R.string.sleep_mode);
                ivBluetooth.setImageResource(R.mipmap.ic_bluetooth_n);
                showSleepDuration(30000);
                ivVoice.setImageResource(R.mipmap.ic_voice_n);
                ivVibrate.setImageResource(R.mipmap.ic_vibrate_n);
                ivTouchTip.setImageResource(R.mipmap.ic_touch_tip_n);

                tvBluetooth.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVoice.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvTouchTip.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));
                tvVibrate.setTextColor(ContextCompat.getColor(this, R.color.tv_50000));

                tvBrightnessPercent.setText(String.format("%s", 5));
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initContent. Clearing charging makes the
        // animation thread leave its loop at the next check.
        EventBus.getDefault().unregister(this);
        charging = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While App.splashShown is false, viewTag is shown only when the remote PrivacyPolicy
        // value differs from the stored one.
        if (!App.splashShown)
            viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy","").equals(PreferenceUtil.getString("PrivacyPolicy",""))?View.GONE :View.VISIBLE);
        // The cached broadcast is replayed so the battery views are current after returning from
        // another screen.
        if (lastIntent != null)
            onBatteryChanged(lastIntent);

        if (App.initDone) {
            tvNoticeTip.setVisibility(View.GONE);
            viewDiv.setVisibility(View.GONE);
        }
        // These two lines set the final visibility of the tip and divider on every resume from the
        // unlock state, after the initDone branch above.
        tvNoticeTip.setVisibility(PowerModeUtil.isUnlocked() ? View.GONE : View.VISIBLE);
        viewDiv.setVisibility(PowerModeUtil.isUnlocked() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRewardEarned(int adType) {
        super.onRewardEarned(adType);
        // adType 10 offers the reward dialog, 2 records an unlock with a success animation, and 1
        // opens the health screen. Any other value does nothing here.
        switch (adType) {
            case 10:
                showRewardDialog();
                reportEvent("019_.2.0.0_ad16");
                break;
            case 2:
                reportEvent("003_.2.0.0_ad3");
                refreshUnlockState();
                // The unlock date is saved as text in yyyy.MM.dd format, the same pattern used for
                // watch_health_ad_date below.
                PowerModeUtil.setUnlockDate(TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));
                tvNoticeTip.setVisibility(PowerModeUtil.isUnlocked() ? View.GONE : View.VISIBLE);
                viewDiv.setVisibility(PowerModeUtil.isUnlocked() ? View.GONE : View.VISIBLE);
                AnyLayer dialog = AnyLayer.with(this);
                dialog.contentView(R.layout.view_unlock_success);
                dialog.contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View view) {
                        return AnimHelper.createAlphaInAnim(view);
                    }

                    @Override
                    public Animator outAnim(View view) {
                        return AnimHelper.createAlphaOutAnim(view);
                    }
                });
                dialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                    @Override
                    public void onShow(AnyLayer myDialog) {
                        ((LightningView) myDialog.getView(R.id.lightView)).start();
                    }

                    @Override
                    public void onDismiss(AnyLayer myDialog) {

                    }
                });
                dialog.bindData(myDialog -> {
                    ConstraintLayout clContent = (ConstraintLayout) myDialog.getView(R.id.clContent);
                    FrameLayout flRefContent = (FrameLayout) myDialog.getView(R.id.clRootView);
                    // After 800 ms the root background turns transparent and the content is broken
                    // into particles using ParticleSmasher style 2, with DismissAfterSmash as the
                    // listener.
                    clContent.postDelayed(() -> {
                        flRefContent.setBackgroundColor(Color.TRANSPARENT);
                        SmashAnimator smashAnimator = new ParticleSmasher(this).with(clContent);
                        smashAnimator.setStyle(2);
                        smashAnimator.addAnimatorListener(new DismissAfterSmash(this, myDialog));
                        smashAnimator.start();
                    }, 800);
                });
                // Neither a touch outside nor the back key closes the layer while the animation
                // runs.
                dialog.cancelableOnTouchOutside(false);
                dialog.cancelableOnClickKeyBack(false);
                dialog.show();
                break;

            case 1:
                refreshUnlockState();
                // Both preferences are written before the health screen opens, recording that the
                // task ad was watched and on which day.
                prefs.put("isWatchTaskAd", true);
                prefs.put("watch_health_ad_date", TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd"));

                startActivity(new Intent(this, BatteryHealthActivity.class));
                break;


        }
    }

    @OnClick({R.id.tvBatteryHealth, R.id.iVChargingRecord, R.id.iVPhoneInfo, R.id.ivBatteryHealth, R.id.clPowerMode, R.id.iv_can_use_time,
            R.id.clUserTime, R.id.tvFastPowerSaving, R.id.ivSetting, R.id.tvNoticeTip, R.id.iv_home_tips_x, R.id.rl_main_weather, R.id.rl_main_light, R.id.rl_main_two, R.id.rl_main_home})
    public void onClick(View v) {
        // Home and page two are the two scroll views with fl_main hidden. Weather and light show
        // fl_main and swap fragments at indexes 0 and 1. setTabChecked keeps exactly one radio
        // button checked.
        switch (v.getId()) {
            case R.id.rl_main_home:
                fl_main.setVisibility(View.INVISIBLE);
                sv_home.setVisibility(View.VISIBLE);
                sv_home_two.setVisibility(View.INVISIBLE);
                setTabChecked(true, false, false, false);
                break;
            case R.id.rl_main_two:
                fl_main.setVisibility(View.INVISIBLE);
                sv_home.setVisibility(View.INVISIBLE);
                sv_home_two.setVisibility(View.VISIBLE);
                setTabChecked(false, true, false, false);
                break;
            case R.id.rl_main_weather:
                fl_main.setVisibility(View.VISIBLE);
                switchFragment(0);
                setTabChecked(false, false, true, false);
                break;
            case R.id.rl_main_light:
                fl_main.setVisibility(View.VISIBLE);
                switchFragment(1);
                setTabChecked(false, false, false, true);
                break;
            case R.id.iv_home_tips_x:
                // Each navigation case returns early when the target activity is already on top,
                // so repeated taps do not stack copies.
                if (ActivityUtils.getTopActivity() instanceof BatteryTipActivity) return;
                startActivity(new Intent(this, BatteryTipActivity.class));
                break;

            case R.id.tvBatteryHealth:
                reportEvent("004_.2.0.0_ad4");
                openBatteryHealth();
                break;
            case R.id.clUserTime:
            case R.id.iv_can_use_time:
                if (ActivityUtils.getTopActivity() instanceof UsableTimeActivity) return;
                startActivity(new Intent(this, UsableTimeActivity.class));
                break;
            case R.id.iVChargingRecord:
                reportEvent("009_.2.0.0_function2");
                if (ActivityUtils.getTopActivity() instanceof ChargingRecordActivity) return;
                startActivity(new Intent(this, ChargingRecordActivity.class));
                break;
            case R.id.iVPhoneInfo:
                reportEvent("010_.2.0.0_function3");
                if (ActivityUtils.getTopActivity() instanceof InformationActivity) return;
                startActivity(new Intent(this, InformationActivity.class));
                break;
            case R.id.ivBatteryHealth:
                if (ActivityUtils.getTopActivity() instanceof BatteryHealthActivity) return;
                startActivity(new Intent(this, BatteryHealthActivity.class).putExtra("animal", "no"));
                break;

            case R.id.tvFastPowerSaving:
            case R.id.tvNoticeTip:
                // This entry point uses its own preference flag, permissionForMain2, separate from
                // permissionForMain1 used by the power-mode entries.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
                    if (SPUtils.getInstance().getBoolean("permissionForMain2", false)) {
                        ToastUtils.showShort(R.string.toast_open_permission);
                    } else {
                        showPermissionDialog("permissionForMain2");
                    }
                    return;
                }
                reportEvent("008_.2.0.0_function1");
                if (ActivityUtils.getTopActivity() instanceof PowerSaveActivity) return;
                // timeValue carries the minutes estimated by the last battery broadcast, or 0 if
                // none has been handled yet.
                startActivity(new Intent(this, PowerSaveActivity.class).putExtra("timeValue", timeValue));
                break;
            case R.id.clPowerMode:
                reportEvent("011_.2.0.0_function4");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
                    if (SPUtils.getInstance().getBoolean("permissionForMain1", false)) {
                        ToastUtils.showShort(R.string.toast_open_permission);
                    } else {
                        showPermissionDialog("permissionForMain1");
                    }
                    return;
                }
                if (ActivityUtils.getTopActivity() instanceof PowerModeActivity) return;
                startActivity(new Intent(this, PowerModeActivity.class));
                break;
            case R.id.ivSetting:
                if (ActivityUtils.getTopActivity() instanceof SettingActivity) return;
                // Request code 16 is the one onActivityResult checks when SettingActivity returns.
                startActivityForResult(new Intent(this, SettingActivity.class), 16);
                break;

        }


    }

    public final void openBatteryHealth() {

        // While locked and BFYMethod reports ads enabled, the dialog decides: continuing opens the
        // health screen without the top-activity check, and unlocking stores the flag. Otherwise
        // the screen opens directly.
        if (!PowerModeUtil.isUnlocked() && BFYMethod.isShowAdState()) {
            new HealthUnlockDialog(this, new HealthUnlockDialog.Callback() {
                @Override
                public void onContinue() {
                    startActivity(new Intent(MainActivity.this, BatteryHealthActivity.class));
                }

                @Override
                public void onUnlocked() {
                    PowerModeUtil.setUnlocked(true);
                    refreshUnlockState();
                }
            }).show();
        } else {
            if (ActivityUtils.getTopActivity() instanceof BatteryHealthActivity) return;
            startActivity(new Intent(this, BatteryHealthActivity.class));
        }
    }
    public final void showInitialFragment() {
        fragments = createFragmentList();                               // 创建Fragment集合
        fragmentManager = getSupportFragmentManager();                // 获取FragmentManager
        FragmentTransaction transaction = fragmentManager.beginTransaction();       // 获取FragmentTransaction
        // replace puts fragments.get(currentTab) into fl_main, which is weatherFragment at start.
        // The weather tab is then checked and the frame shown. sv_home keeps its layout
        // visibility.
        transaction.replace(R.id.fl_main, fragments.get(currentTab)); // 替换
        transaction.commit();                                      // 提交事务
        setTabChecked(false, false,true,false);
        fl_main.setVisibility(View.VISIBLE);
    }
    /**
     * Example: from currentTab 0 to index 1, weatherFragment is hidden and lightFragment is added
     * the first time and only shown after that. Passing the current index hides and shows the same
     * fragment, so it stays visible.
     */
    public final void switchFragment(int index) {
        // 获取FragmentTransaction
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment nextFragment = fragments.get(index);                         // 获取下一个Fragment
        if (nextFragment.isAdded()) {                                 // 下一个fragment是否已添加
            transaction.hide(fragments.get(currentTab)).show(nextFragment);
        } else {
            transaction.hide(fragments.get(currentTab)).add(R.id.fl_main, nextFragment);
        }
        // commitAllowingStateLoss lets a tab change go through even after the activity state has
        // been saved, where commit would throw.
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    public final void setTabChecked(boolean isHome, boolean isTwo, boolean isWeather, boolean isLight) {
        rbt_main_home.setChecked(isHome);
        rbt_main_two.setChecked(isTwo);
        rbt_main_weather.setChecked(isWeather);
        rbt_main_light.setChecked(isLight);
    }

    @Override
    public void onBatteryChanged(Intent intent) {
        super.onBatteryChanged(intent);
        lastIntent = intent;
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case Intent.ACTION_BATTERY_CHANGED:
                // 获取系统当前电量
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                // 代表电池总电量
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                // Example: level 45 with scale 100 gives 45 × 100 / 100 = 45 percent. Integer
                // division drops fractions, so level 1 of scale 3 gives 33.
                int percent = level * 100 / scale;
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                tvBatteryPercent.setText(String.format("%s%%", percent));

                // Remaining capacity is scaled by level/scale and divided by the screen-on draw
                // plus a third of the full-screen draw, weighted by brightness up to 255. Example:
                // 3000 × 0.5 = 1500; 1500 / (100 + 300 / 3 × 1.0) = 7.5 hours, giving hours 7,
                // minutes 30 and timeValue 450.
                double remain = BatteryUtil.getBatteryCapacity(this) * (((float) level / scale));
                double availableLife = remain / (BatteryUtil.getAveragePower(this, "screen.on") + BatteryUtil.getAveragePower(this, "screen.full") / 3.0 * (Math.min(SystemSettingUtil.getScreenBrightness(this), 255) / 255.0f));
                //小时
                int hours = (int) availableLife;
                //分钟
                int minutes = (int) ((availableLife * 60) % 60);

                timeValue = (hours * 60) + minutes;

                // Below one hour only the minutes are shown, using the one-argument available_time
                // string.
                if (availableLife < 1) {
                    tvBatteryTime.setText(String.format(getString(R.string.available_time), String.valueOf(minutes)));
                } else {
                    tvBatteryTime.setText(String.format(getString(R.string.available_time_1), String.valueOf(hours), String.valueOf(minutes)));
                }


                progressBar.setProgress(percent);
                // 0–30 shows red/orange, 31–70 yellow, and everything else green. A value outside
                // both ranges, even a negative one, falls into the green branch.
                if (percent >= 0 && percent <= 30) {
                    tvBatteryPercent.setTextColor(0xFFFF604C);
                    ivCharging.setImageResource(R.mipmap.ic_charging_main_red);
                    iv_info_new_tips.setImageResource(R.mipmap.ic_charging_main_red_small);
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_orange_progress));
                } else if (percent > 30 && percent <= 70) {
                    tvBatteryPercent.setTextColor(0xFFFFBF36);
                    ivCharging.setImageResource(R.mipmap.ic_charging_main_yellow);
                    iv_info_new_tips.setImageResource(R.mipmap.ic_charging_main_small);
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_yellow_progress));
                } else {
                    tvBatteryPercent.setTextColor(ContextCompat.getColor(this, R.color.bg_11cd87));
                    ivCharging.setImageResource(R.mipmap.ic_charging_main);
                    iv_info_new_tips.setImageResource(R.mipmap.ic_charging_main_green_small);
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_green_progress));
                }

                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // A missing status reads as -1 and matches no case, so charging state and the
                // panel stay as they were.
                switch (status) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                    case BatteryManager.BATTERY_STATUS_FULL:
                        // updateChargingUi runs first and writes the charging estimate into
                        // tvBatteryTime, replacing the usage text set above.
                        updateChargingUi(percent, plugged);
                        // The panel opens automatically only once per charging session, and only
                        // while the top activity is a MainActivity. panelExpandedOnce is cleared on discharge
                        // so the next plug-in opens it again.
                        if (!panelExpandedOnce &&
                                slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED &&
                                ActivityUtils.getTopActivity() instanceof MainActivity) {
                            panelExpandedOnce = true;
                            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                            waveHeaderCharging.start();
                        }

                        charging = true;
                        ivCharging.setVisibility(View.VISIBLE);
                        animProgress = percent;
                        chargingProgressBar.setProgress(percent);
                        chargingProgressBar.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_alpha_white_progress));
                        // FULL keeps the charging views but clears charging right away, so the
                        // animation thread started below ends without drawing a step.
                        if (status == BatteryManager.BATTERY_STATUS_FULL) {
                            charging = false;
                        }
                        startProgressAnimation(percent);
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    case BatteryManager.BATTERY_STATUS_UNKNOWN:

                        // Discharge collapses the panel and resets everything the charging branch
                        // set, including progressAnimating, so the next plug-in can start a new
                        // animation thread.
                        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        panelExpandedOnce = false;

                        waveHeaderCharging.stop();
                        progressAnimating = false;
                        charging = false;
                        ivCharging.setVisibility(View.GONE);
                        chargingProgressBar.setProgress(0);
                        // tvBatteryTime is written again here because updateChargingUi may have
                        // replaced it with charging text while the device was charging.
                        if (availableLife < 1) {
                            tvBatteryTime.setText(String.format(getString(R.string.available_time), String.valueOf(minutes)));
                        } else {
                            tvBatteryTime.setText(String.format(getString(R.string.available_time_1), String.valueOf(hours), String.valueOf(minutes)));
                        }
                        break;

                }
                break;
        }
    }

    /**
     * Charging speed is read from the average of App.chargingCurrents, but only once it holds at
     * least 5 values; with fewer, tvElectricStatus keeps its earlier text. An average of 2000 or
     * more shows fast, 1000 to 1999 normal, and anything lower slow.
     */
    public final void updateChargingUi(int level, int plugType) {
        if (App.chargingCurrents.size() >= 5) {
            int sum = 0;
            for (int current : App.chargingCurrents) {
                sum += current;
            }
            // Example: [2200, 1800, 2100, 1900, 2000] sums to 10000, and 10000 / 5 = 2000, which
            // shows fast charging.
            int averageCurrent = sum / App.chargingCurrents.size();
            if (averageCurrent >= 2000) {
                tvElectricStatus.setText(R.string.fast_charging);
            } else if (averageCurrent >= 1000) {
                tvElectricStatus.setText(R.string.normal_charging);
            } else {
                tvElectricStatus.setText(R.string.slow_charging);
            }
        }


        tvChargingPercent.setText(String.valueOf(level));
        chargingProgress.setProgress(level);
        // The wave height follows the level as a fraction; for example, level 45 fills 0.45 of the
        // header.
        float wavePercent = (float) level / 100;
        waveHeaderCharging.setProgress(wavePercent);
        // Uses the same 0–30, 31–70 and above-70 ranges as the main progress bar, with matching
        // wave colors and battery icons.
        if (level >= 0 && level <= 30) {
            waveHeaderCharging.setStartColor(ContextCompat.getColor(this, R.color.tv_FF7F48));
            waveHeaderCharging.setCloseColor(ContextCompat.getColor(this, R.color.tv_FF3636));
            chargingProgress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_orange_progress));
            ivChargingBattery.setImageResource(R.mipmap.ic_battery_low);
        } else if (level > 30 && level <= 70) {
            waveHeaderCharging.setStartColor(ContextCompat.getColor(this, R.color.tv_FFCB00));
            waveHeaderCharging.setCloseColor(ContextCompat.getColor(this, R.color.tv_FFAC00));
            chargingProgress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_yellow_progress));
            ivChargingBattery.setImageResource(R.mipmap.ic_battery_middle);
        } else {
            waveHeaderCharging.setStartColor(ContextCompat.getColor(this, R.color.bg_11cd87));
            waveHeaderCharging.setCloseColor(ContextCompat.getColor(this, R.color.bg_0bb48f));
            chargingProgress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.shape_charging_white_progress));
            ivChargingBattery.setImageResource(R.mipmap.ic_battery);
        }


        // 剩余充电时间（分钟）
        double chargingTime = 0;
        // Example with AC and a capacity of 3000: 3000 / 1500 × 60 = 120 minutes for a full
        // charge. At level 40, leftBattery is 60, so chargingTime = 1.2 × 60 = 72 minutes. Any
        // other plug type keeps chargingTime at 0.
        int leftBattery = 100 - level;
        switch (plugType) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                int acChargingCurrent = 1500; // 假设交流充电电流为1500mA
                double acChargingRate = BatteryUtil.getBatteryCapacity(this) / acChargingCurrent * 60;
                chargingTime = (acChargingRate / 100) * leftBattery;
                break;
            case BatteryManager.BATTERY_PLUGGED_USB:
                int usbChargingCurrent = 500; // 假设USB充电电流为500mA
                double usbChargingRate = BatteryUtil.getBatteryCapacity(this) / usbChargingCurrent * 60;
                chargingTime = (usbChargingRate / 100) * leftBattery;
                break;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                // 无线充电使用与交流充电相同的电流
                int wirelessChargingCurrent = 1500; // 假设无线充电电流为1500mA
                double wirelessChargingRate = BatteryUtil.getBatteryCapacity(this) / wirelessChargingCurrent * 60;
                chargingTime = (wirelessChargingRate / 100) * leftBattery;
                break;
        }
        // Continuing the example, 72 minutes gives minutes = 12 and hours = 1.2, displayed as 1
        // and 12. A chargingTime of 0 gives hours 0 and minutes 0, and the full text is shown.
        double minutes = chargingTime % 60;
        double hours = chargingTime / 60;
        if (hours < 1.0) {
            if (minutes <= 0) {
                tvBatteryTime.setText(R.string.full);
                tvChargingTime.setText(R.string.full);
            } else {
                tvChargingTime.setText(String.format(getString(R.string.charging_time_1), String.valueOf((int) minutes)));
                tvBatteryTime.setText(String.format(getString(R.string.charging_time_1), String.valueOf((int) minutes)));
            }
        } else {
            tvChargingTime.setText(String.format(getString(R.string.charging_time), String.valueOf((int) hours), String.valueOf((int) minutes)));
            tvBatteryTime.setText(String.format(getString(R.string.charging_time), String.valueOf((int) hours), String.valueOf((int) minutes)));
        }
    }


}
