package g.k.a.a;

import com.belbelor.e8d.yzp5.MainActivity;

/**
 * Run after the power switch was refused for want of permission: turns the switch back off, with
 * ignoreSwitchChange set so that the change is not run again.
 */
public class l0 implements Runnable {
    public final MainActivity activity;

    public l0(MainActivity activity) {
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
