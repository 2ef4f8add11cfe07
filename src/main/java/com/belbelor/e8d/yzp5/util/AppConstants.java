package com.belbelor.e8d.yzp5.util;

import com.belbelor.e8d.yzp5.R;
import com.raldator.zh.bafenyilib.config.BFYConfig;

/**
 * App constants: the app icon and the configured ad server.
 */
public class AppConstants {
    public static int getAppIcon() {
        return R.mipmap.ic_logo;
    }

    public static String getAdServer() {
        return BFYConfig.getAdServer();
    }
}
