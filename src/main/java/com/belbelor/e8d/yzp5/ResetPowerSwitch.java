package com.belbelor.e8d.yzp5;

/**
 * Run after the power switch was refused for want of permission: turns the switch back off, with
 * ignoreSwitchChange set so that the change is not run again.
 */
public class ResetPowerSwitch implements Runnable {
    public final MainActivity activity;

    public ResetPowerSwitch(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.barSwitch.isChecked()) {
            activity.ignoreSwitchChange = true;
            activity.barSwitch.setChecked(false);
        }
    }
}
