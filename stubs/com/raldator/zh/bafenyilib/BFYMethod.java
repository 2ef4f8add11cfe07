package com.raldator.zh.bafenyilib;

import com.raldator.zh.bafenyilib.config.BFYConfig;

/**
 * Stand-in for the maker's config states (see BFYConfig): off unless the config file turns them on.
 */
public class BFYMethod {
    public static boolean isReviewState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("reviewState", "false"));
    }

    public static boolean isShowAdState() {
        return Boolean.parseBoolean(BFYConfig.getOtherParamsForKey("showAd", "false"));
    }
}
