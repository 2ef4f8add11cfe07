/*
 * Edits a custom power mode made of six settings. initContent loads the JSON saved under
 * "createMode", or reads the live system values when there is none, and maps it onto the views.
 * save() reads the views back into a fresh PowerMode. TIMEOUTS and TIMEOUT_NAMES are parallel
 * arrays, so a spinner position indexes both.
 */
package com.belbelor.e8d.yzp5;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import com.belbelor.e8d.yzp5.bean.PowerMode;
import com.belbelor.e8d.yzp5.bean.UpdateMainEvent;
import com.belbelor.e8d.yzp5.util.PowerModeUtil;
import com.belbelor.e8d.yzp5.util.SystemSettingUtil;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * Custom power mode: the six settings, starting from the saved custom mode or else the current
 * system settings. Saving stores "createMode", selects "0", applies it and tells the home screen.
 */
public class CreateModeActivity extends BaseActivity {
    /** The timeouts that the home screen can name. */
    public static final int[] TIMEOUTS = {15000, 30000, 60000, 120000, 300000, 600000, 1800000};
    /**
     * Must keep the same length and order as TIMEOUTS, because position k labels TIMEOUTS[k].
     */
    public static final String[] TIMEOUT_NAMES = {"15 S", "30 S", "60 S", "2 M", "5 M", "10 M", "30 M"};

    public Spinner spTimeout;
    public SeekBar sbBrightness;
    public Switch swRinger;
    public Switch swTouchVoice;
    public Switch swVibrate;
    public Switch swBluetooth;

    @Override
    public int getContentLayout() {
        return R.layout.activity_create_mode;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        spTimeout = findViewById(R.id.spTimeout);
        sbBrightness = findViewById(R.id.sbBrightness);
        swRinger = findViewById(R.id.swRinger);
        swTouchVoice = findViewById(R.id.swTouchVoice);
        swVibrate = findViewById(R.id.swVibrate);
        swBluetooth = findViewById(R.id.swBluetooth);
        spTimeout.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, TIMEOUT_NAMES));

        // Gson returns null for the empty default string, and that null is what selects the
        // system-settings branch below.
        PowerMode mode = new Gson().fromJson(SPUtils.getInstance().getString("createMode", ""), PowerMode.class);
        if (mode == null) {
            mode = new PowerMode();
            mode.dormant = SystemSettingUtil.getScreenOffTimeout(this);
            mode.brightness = SystemSettingUtil.getScreenBrightness(this);
            mode.isRingerNormal = SystemSettingUtil.isRingerNormal(this);
            mode.touchVoice = SystemSettingUtil.getTouchVoice(this);
            mode.touchVibrate = SystemSettingUtil.getTouchVibrate(this);
            mode.bluetoothOpen = SystemSettingUtil.isBluetoothOpen();
        }
        // Picks the largest listed timeout that does not exceed the mode's value: 45000 ms selects
        // index 1 ("30 S"), and anything under 15000 stays at index 0.
        int timeoutIndex = 0;
        for (int k = 0; k < TIMEOUTS.length; k++) {
            if (TIMEOUTS[k] <= mode.dormant) timeoutIndex = k;
        }
        spTimeout.setSelection(timeoutIndex);
        sbBrightness.setProgress(mode.brightness);
        swRinger.setChecked(mode.isRingerNormal);
        // Touch sound and vibration are stored as ints with 1 meaning on; any other value leaves
        // the switch unchecked.
        swTouchVoice.setChecked(mode.touchVoice == 1);
        swVibrate.setChecked(mode.touchVibrate == 1);
        swBluetooth.setChecked(mode.bluetoothOpen);
        findViewById(R.id.tvSave).setOnClickListener(v -> save());
    }

    public final void save() {
        PowerMode mode = new PowerMode();
        // The spinner position indexes TIMEOUTS directly, so the saved timeout is always one of
        // the listed values.
        mode.dormant = TIMEOUTS[spTimeout.getSelectedItemPosition()];
        mode.brightness = sbBrightness.getProgress();
        mode.isRingerNormal = swRinger.isChecked();
        mode.touchVoice = swTouchVoice.isChecked() ? 1 : 0;
        mode.touchVibrate = swVibrate.isChecked() ? 1 : 0;
        mode.bluetoothOpen = swBluetooth.isChecked();
        // The mode is saved first, then applied, then announced with 0, the custom mode's number,
        // which matches the "powerMode" value written next.
        SPUtils.getInstance().put("createMode", new Gson().toJson(mode));
        SPUtils.getInstance().put("powerMode", "0");
        PowerModeUtil.applyPowerMode(mode, this);
        EventBus.getDefault().post(new UpdateMainEvent(0));
        finish();
    }
}
