package com.belbelor.e8d.yzp5.bean;

/**
 * Posted when the power mode changed, so that the home screen redraws it. mode is the new code.
 */
public class UpdateMainEvent {
    public int mode;

    public UpdateMainEvent(int mode) {
        this.mode = mode;
    }
}
