package g.k.a.a;

import com.belbelor.e8d.yzp5.MainActivity;

import n.a.a.g_2;

/**
 * End of the unlock-success particle effect: dismisses its dialog.
 */
public class n0 implements g.e.a.a.OnAnimatorListener {
    public final MainActivity activity;
    public final g_2 dialog;

    public n0(MainActivity activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAnimatorEnd() {
        dialog.h();
    }
}
