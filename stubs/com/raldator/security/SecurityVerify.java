package com.raldator.security;

/**
 * Stand-in for the weather module's licence check. The licence server cannot be had, so it always
 * refuses.
 */
public class SecurityVerify {
    public static boolean securityPackageName(String packageName, String key) {
        return false;
    }
}
