package com.belbelor.e8d.yzp5.bean;

/**
 * The system settings that make a power mode, stored as Gson JSON: touch vibrate and touch sounds
 * as 0/1, the screen-off timeout in ms (dormant), ringer normal or not, bluetooth on or not and the
 * screen brightness.
 */
public class PowerMode {
    public int touchVibrate;
    public int touchVoice;
    public int dormant;
    public boolean isRingerNormal;
    public boolean bluetoothOpen;
    public int brightness;
}
