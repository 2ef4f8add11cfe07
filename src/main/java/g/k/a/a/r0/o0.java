package g.k.a.a.r0;

import com.belbelor.e8d.yzp5.R;
import com.raldator.zh.bafenyilib.config.BFYConfig;

/**
 * App constants: a() the app icon, c() the configured ad server.
 */
public class o0 {
    public static int a() {
        return R.mipmap.ic_logo;
    }

    public static String c() {
        return BFYConfig.getAdServer();
    }
}
