/*
 * Shows five modes in a single-choice list, checks the row whose code matches the stored
 * "powerMode", and passes the tapped row's code to selectMode. Codes and labels are matched by
 * position: MODES[i] belongs to names[i].
 */
package com.belbelor.e8d.yzp5;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belbelor.e8d.yzp5.bean.UpdateMainEvent;
import com.belbelor.e8d.yzp5.util.PowerModeUtil;
import com.belbelor.e8d.yzp5.util.SystemSettingUtil;
import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

/**
 * Lists the five power modes with the current one marked. A preset is stored as "powerMode",
 * applied to the system and announced to the home screen; custom opens CreateModeActivity. Either
 * way the list closes, so the user lands back on home.
 */
public class PowerModeActivity extends BaseActivity {
    /**
     * Row order is codes 1 to 4 for the presets, then 0 for the custom mode; this must stay
     * aligned with the names built below.
     */
    public static final String[] MODES = {"1", "2", "3", "4", "0"};

    @Override
    public int getContentLayout() {
        return R.layout.activity_power_mode;
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        ListView lvMode = findViewById(R.id.lvMode);
        String[] names = {getString(R.string.reset_mode), getString(R.string.smart_mode), getString(R.string.long_mode),
                getString(R.string.sleep_mode), getString(R.string.create_mode_1)};
        lvMode.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // indexOf gives -1 when nothing has been stored yet or when the stored value is not in
        // MODES.
        lvMode.setItemChecked(Arrays.asList(MODES).indexOf(SPUtils.getInstance().getString("powerMode", "")), true);
        lvMode.setOnItemClickListener((parent, view, position, id) -> selectMode(MODES[position]));
    }

    public final void selectMode(String mode) {
        // "0" is not stored here; CreateModeActivity.save() writes it only when the custom mode is
        // actually saved, so backing out of that screen keeps the old mode.
        if (mode.equals("0")) {
            startActivity(new Intent(this, CreateModeActivity.class));
            finish();
            return;
        }
        SPUtils.getInstance().put("powerMode", mode);
        // Brightness is read before any mode changes it and is passed to the three saving modes;
        // mode "1" does not use it.
        int brightness = SystemSettingUtil.getScreenBrightness(this);
        switch (mode) {
            case "1":
                PowerModeUtil.restoreInitialMode(this);
                break;
            case "2":
                PowerModeUtil.enableSmartMode(brightness, this);
                break;
            case "3":
                PowerModeUtil.enableSuperPowerSaving(brightness, this);
                break;
            case "4":
                PowerModeUtil.enableSleepMode(brightness, this);
                break;
        }
        // The event carries the mode as an int, so "3" posts 3.
        EventBus.getDefault().post(new UpdateMainEvent(Integer.parseInt(mode)));
        finish();
    }
}
