package com.belbelor.e8d.yzp5;

/**
 * The same return of the power switch as ResetPowerSwitch, run after the permission dialog has
 * opened.
 */
public class ResetPowerSwitchAfterDialog extends ResetPowerSwitch {
    public ResetPowerSwitchAfterDialog(MainActivity activity) {
        super(activity);
    }
}
