/*
 * The switch starts from "openBar", and every change runs switchNotifyBar. The other two rows act
 * through PreferenceUtil and a RewardDialog callback.
 */
package com.belbelor.e8d.yzp5;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Switch;

import com.belbelor.e8d.yzp5.service.NotifyService;
import com.belbelor.e8d.yzp5.util.RewardDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

/**
 * Settings: the notification-bar switch ("openBar"), the privacy policy (read marks the configured
 * version as seen) and the VIP purchase, which unlocks and returns RESULT_OK.
 */
public class SettingActivity extends BaseActivity {
    public Switch swNotifyBar;

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        swNotifyBar = findViewById(R.id.swNotifyBar);
        swNotifyBar.setChecked(SPUtils.getInstance().getBoolean("openBar", false));
        swNotifyBar.setOnCheckedChangeListener((buttonView, isChecked) -> switchNotifyBar(isChecked));
        // Copies the configured value, with an empty default, under the same key; nothing else
        // happens on this tap.
        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(v ->
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "")));
        findViewById(R.id.tvVip).setOnClickListener(v -> RewardDialog.buyVip(this, () -> {
            setResult(RESULT_OK);
            finish();
        }));
    }

    /**
     * Turning the bar off always goes through. Turning it on needs the write-settings permission
     * on Android 6.0 and later; without it the switch is forced back off.
     */
    public final void switchNotifyBar(boolean open) {
        if (!open) {
            SPUtils.getInstance().put("openBar", false);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1);
            stopService(new Intent(this, NotifyService.class));
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
            // As on home: the permission dialog the first time, a toast after.
            if (SPUtils.getInstance().getBoolean("permissionForSetting", false)) {
                ToastUtils.showShort(R.string.toast_open_permission);
            } else {
                showPermissionDialog("permissionForSetting");
            }
            // Unchecking fires the listener again with false, so the off branch runs as well:
            // "openBar" is saved as false and the service is stopped.
            swNotifyBar.setChecked(false);
            return;
        }
        // The flag is saved before the notification is shown and the service is started.
        SPUtils.getInstance().put("openBar", true);
        showPowerNotification();
        startService(new Intent(this, NotifyService.class));
    }
}
