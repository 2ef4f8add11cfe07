package g.k.a.a;

import com.belbelor.e8d.yzp5.MainActivity;

/**
 * The same return of the power switch as l0, run after the permission dialog has opened.
 */
public class m0 extends l0 {
    public m0(MainActivity activity) {
        super(activity);
    }
}
