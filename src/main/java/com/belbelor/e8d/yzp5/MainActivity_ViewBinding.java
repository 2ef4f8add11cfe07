/*
 * Looks up every view MainActivity needs under a given root and stores it in the activity's
 * fields. It wires fifteen clickable views to the activity's single onClick and loads two string
 * arrays. Each click target is also kept in a view_ field so unbind() can later detach its
 * listener without going through the activity. unbind() reverses this work: it nulls the target's
 * view fields, removes every listener and drops the stored views. Binding runs on the main thread,
 * as the @UiThread markers state.
 */
package com.belbelor.e8d.yzp5;

import android.content.res.Resources;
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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.wave.MultiWaveHeader;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binds MainActivity's views, arrays and clicks from its layout. unbind() must be called at most
 * once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, kept so unbind() can reach its fields; unbind() sets it to null.
   */
  public MainActivity target;

  /**
   * One field per clickable view, holding the view itself rather than reading it through target,
   * so its listener can still be removed after target's fields are cleared.
   */
  public View view_tvBatteryHealth;

  public View view_iVChargingRecord;

  public View view_iVPhoneInfo;

  public View view_ivBatteryHealth;

  public View view_clPowerMode;

  public View view_iv_can_use_time;

  public View view_clUserTime;

  public View view_tvFastPowerSaving;

  public View view_ivSetting;

  public View view_tvNoticeTip;

  public View view_iv_home_tips_x;

  public View view_rl_main_weather;

  public View view_rl_main_light;

  public View view_rl_main_two;

  public View view_rl_main_home;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, makes a required lookup throw at once; the quoted
   * description names the field or method, so the error points at what to fix in the layout.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view and reassigned at the start of each block, so
    // each find, store and set-listener sequence must stay together.
    View view;
    // Found once as a plain View and then cast, so the same view serves both as the
    // tvBatteryHealth field and as a click source.
    view = Utils.findRequiredView(source, R.id.tvBatteryHealth, "field 'tvBatteryHealth' and method 'onClick'");
    target.tvBatteryHealth = Utils.castView(view, R.id.tvBatteryHealth, "field 'tvBatteryHealth'", TextView.class);
    view_tvBatteryHealth = view;
    // Every listener here forwards the clicked view to the same target.onClick, so MainActivity
    // must tell the views apart by id; DebouncingOnClickListener filters rapid repeat clicks
    // before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views needed only as fields use findRequiredViewAsType, which finds and casts in one step;
    // they get no listener and no view_ field.
    target.waveHeaderCharging = Utils.findRequiredViewAsType(source, R.id.waveHeaderCharging, "field 'waveHeaderCharging'", MultiWaveHeader.class);
    target.tvChargingTime = Utils.findRequiredViewAsType(source, R.id.tvChargingTime, "field 'tvChargingTime'", TextView.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.slidingLayout, "field 'slidingLayout'", SlidingUpPanelLayout.class);
    target.tvChargingPercent = Utils.findRequiredViewAsType(source, R.id.tvChargingPercent, "field 'tvChargingPercent'", TextView.class);
    target.ivChargingBattery = Utils.findRequiredViewAsType(source, R.id.ivChargingBattery, "field 'ivChargingBattery'", ImageView.class);
    target.chargingProgress = Utils.findRequiredViewAsType(source, R.id.chargingProgress, "field 'chargingProgress'", ProgressBar.class);
    target.tv_tips_t = Utils.findRequiredViewAsType(source, R.id.tv_tips_t, "field 'tv_tips_t'", TextView.class);
    target.clCharging = Utils.findRequiredViewAsType(source, R.id.clCharging, "field 'clCharging'", ConstraintLayout.class);
    target.clDischarging = Utils.findRequiredViewAsType(source, R.id.clDischarging, "field 'clDischarging'", ConstraintLayout.class);
    target.clTopMenu = Utils.findRequiredViewAsType(source, R.id.clTopMenu, "field 'clTopMenu'", ConstraintLayout.class);
    target.chargingProgressBar = Utils.findRequiredViewAsType(source, R.id.chargingProgressBar, "field 'chargingProgressBar'", ProgressBar.class);
    target.ivBluetooth = Utils.findRequiredViewAsType(source, R.id.ivBluetooth, "field 'ivBluetooth'", ImageView.class);
    target.tvBluetooth = Utils.findRequiredViewAsType(source, R.id.tvBluetooth, "field 'tvBluetooth'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tvVoice, "field 'tvVoice'", TextView.class);
    target.ivTouchTip = Utils.findRequiredViewAsType(source, R.id.ivTouchTip, "field 'ivTouchTip'", ImageView.class);
    target.tvTouchTip = Utils.findRequiredViewAsType(source, R.id.tvTouchTip, "field 'tvTouchTip'", TextView.class);
    target.ivVibrate = Utils.findRequiredViewAsType(source, R.id.ivVibrate, "field 'ivVibrate'", ImageView.class);
    target.tvVibrate = Utils.findRequiredViewAsType(source, R.id.tvVibrate, "field 'tvVibrate'", TextView.class);
    target.ivCharging = Utils.findRequiredViewAsType(source, R.id.ivCharging, "field 'ivCharging'", ImageView.class);
    target.barSwitch = Utils.findRequiredViewAsType(source, R.id.barSwitch, "field 'barSwitch'", Switch.class);
    // tvSleepTimeDuration and tvBrightnessPercent are bound as TextSwitcher, so both the layout
    // element and the field type must be that class or the cast throws.
    target.tvSleepTimeDuration = Utils.findRequiredViewAsType(source, R.id.tvSleepTimeDuration, "field 'tvSleepTimeDuration'", TextSwitcher.class);
    target.tvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tvTimeUnit, "field 'tvTimeUnit'", TextView.class);
    target.tvBrightnessPercent = Utils.findRequiredViewAsType(source, R.id.tvBrightnessPercent, "field 'tvBrightnessPercent'", TextSwitcher.class);
    target.tvPowerMode = Utils.findRequiredViewAsType(source, R.id.tvPowerMode, "field 'tvPowerMode'", TextView.class);
    target.tvElectricStatus = Utils.findRequiredViewAsType(source, R.id.tvElectricStatus, "field 'tvElectricStatus'", TextView.class);
    target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tvBatteryPercent, "field 'tvBatteryPercent'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvBatteryTime = Utils.findRequiredViewAsType(source, R.id.tvBatteryTime, "field 'tvBatteryTime'", TextView.class);
    // The four radio buttons are bound only as fields; clicks on that bar arrive through the
    // rl_main_* containers wired further down.
    target.rbt_main_home = Utils.findRequiredViewAsType(source, R.id.rbt_main_home, "field 'rbt_main_home'", RadioButton.class);
    target.rbt_main_two = Utils.findRequiredViewAsType(source, R.id.rbt_main_two, "field 'rbt_main_two'", RadioButton.class);
    target.rbt_main_weather = Utils.findRequiredViewAsType(source, R.id.rbt_main_weather, "field 'rbt_main_weather'", RadioButton.class);
    target.rbt_main_light = Utils.findRequiredViewAsType(source, R.id.rbt_main_light, "field 'rbt_main_light'", RadioButton.class);
    target.sv_home = Utils.findRequiredViewAsType(source, R.id.sv_home, "field 'sv_home'", ScrollView.class);
    target.sv_home_two = Utils.findRequiredViewAsType(source, R.id.sv_home_two, "field 'sv_home_two'", ScrollView.class);
    target.fl_main = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'fl_main'", FrameLayout.class);
    // Same two-step pattern as tvBatteryHealth: one lookup feeds both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tvNoticeTip, "field 'tvNoticeTip' and method 'onClick'");
    target.tvNoticeTip = Utils.castView(view, R.id.tvNoticeTip, "field 'tvNoticeTip'", TextView.class);
    view_tvNoticeTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    // Bound as plain View, so any view class in the layout satisfies the cast.
    target.viewTag = Utils.findRequiredViewAsType(source, R.id.viewTag, "field 'viewTag'", View.class);
    target.viewDiv = Utils.findRequiredViewAsType(source, R.id.viewDiv, "field 'viewDiv'", View.class);
    target.lnContent = Utils.findRequiredViewAsType(source, R.id.lnContent, "field 'lnContent'", LinearLayout.class);
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.iv_info_new_tips = Utils.findRequiredViewAsType(source, R.id.iv_info_new_tips, "field 'iv_info_new_tips'", ImageView.class);
    // Method-only binding: the view is never stored on target, so view_iVChargingRecord is the
    // only reference used later to detach its listener.
    view = Utils.findRequiredView(source, R.id.iVChargingRecord, "method 'onClick'");
    view_iVChargingRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iVPhoneInfo, "method 'onClick'");
    view_iVPhoneInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBatteryHealth, "method 'onClick'");
    view_ivBatteryHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clPowerMode, "method 'onClick'");
    view_clPowerMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_can_use_time, "method 'onClick'");
    view_iv_can_use_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clUserTime, "method 'onClick'");
    view_clUserTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFastPowerSaving, "method 'onClick'");
    view_tvFastPowerSaving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    view_ivSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_tips_x, "method 'onClick'");
    view_iv_home_tips_x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four rl_main_* containers are the tab click targets, and onClick receives the container,
    // not the radio button inside it.
    view = Utils.findRequiredView(source, R.id.rl_main_weather, "method 'onClick'");
    view_rl_main_weather = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_light, "method 'onClick'");
    view_rl_main_light = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_two, "method 'onClick'");
    view_rl_main_two = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_home, "method 'onClick'");
    view_rl_main_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Taken from the source view's context; the arrays are plain strings set once here, and
    // unbind() leaves them on target.
    Resources res = source.getContext().getResources();
    target.notice_tip = res.getStringArray(R.array.notice_tip);
    target.health_tip = res.getStringArray(R.array.health_tip);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the remaining steps work through the local copy.
    this.target = null;

    // Every view field on target is nulled, so MainActivity code that touches them after unbind()
    // gets a NullPointerException rather than a stale view.
    target.tvBatteryHealth = null;
    target.waveHeaderCharging = null;
    target.tvChargingTime = null;
    target.slidingLayout = null;
    target.tvChargingPercent = null;
    target.ivChargingBattery = null;
    target.chargingProgress = null;
    target.tv_tips_t = null;
    target.clCharging = null;
    target.clDischarging = null;
    target.clTopMenu = null;
    target.chargingProgressBar = null;
    target.ivBluetooth = null;
    target.tvBluetooth = null;
    target.ivVoice = null;
    target.tvVoice = null;
    target.ivTouchTip = null;
    target.tvTouchTip = null;
    target.ivVibrate = null;
    target.tvVibrate = null;
    target.ivCharging = null;
    target.barSwitch = null;
    target.tvSleepTimeDuration = null;
    target.tvTimeUnit = null;
    target.tvBrightnessPercent = null;
    target.tvPowerMode = null;
    target.tvElectricStatus = null;
    target.tvBatteryPercent = null;
    target.progressBar = null;
    target.tvBatteryTime = null;
    target.rbt_main_home = null;
    target.rbt_main_two = null;
    target.rbt_main_weather = null;
    target.rbt_main_light = null;
    target.sv_home = null;
    target.sv_home_two = null;
    target.fl_main = null;
    target.tvNoticeTip = null;
    target.iv_new_update = null;
    target.viewTag = null;
    target.viewDiv = null;
    target.lnContent = null;
    target.tvPageTitle = null;
    target.iv_info_new_tips = null;

    // Listeners are removed through the stored views because target's fields were nulled above;
    // each field is then dropped, so the binding holds no views.
    view_tvBatteryHealth.setOnClickListener(null);
    view_tvBatteryHealth = null;
    view_iVChargingRecord.setOnClickListener(null);
    view_iVChargingRecord = null;
    view_iVPhoneInfo.setOnClickListener(null);
    view_iVPhoneInfo = null;
    view_ivBatteryHealth.setOnClickListener(null);
    view_ivBatteryHealth = null;
    view_clPowerMode.setOnClickListener(null);
    view_clPowerMode = null;
    view_iv_can_use_time.setOnClickListener(null);
    view_iv_can_use_time = null;
    view_clUserTime.setOnClickListener(null);
    view_clUserTime = null;
    view_tvFastPowerSaving.setOnClickListener(null);
    view_tvFastPowerSaving = null;
    view_ivSetting.setOnClickListener(null);
    view_ivSetting = null;
    view_tvNoticeTip.setOnClickListener(null);
    view_tvNoticeTip = null;
    view_iv_home_tips_x.setOnClickListener(null);
    view_iv_home_tips_x = null;
    view_rl_main_weather.setOnClickListener(null);
    view_rl_main_weather = null;
    view_rl_main_light.setOnClickListener(null);
    view_rl_main_light = null;
    view_rl_main_two.setOnClickListener(null);
    view_rl_main_two = null;
    view_rl_main_home.setOnClickListener(null);
    view_rl_main_home = null;
  }
}
