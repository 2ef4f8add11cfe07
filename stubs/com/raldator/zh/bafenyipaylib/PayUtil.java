package com.raldator.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

/**
 * Billing stand-in (the maker's payment SDK cannot be had). Every order answers unpaid; only a
 * test's own call to setPaid may change that.
 */
public class PayUtil {

    public interface PayCallback {
        void onPaid();
    }

    private static boolean paid;

    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Checks for an earlier order of this product; the callback runs only when it was paid.
     */
    public static void checkOrderForHome(Application app, Activity activity, String appId, String appSecret,
                                         String title, String desc, String money, boolean showLoading, PayCallback callback) {
        if (paid) {
            callback.onPaid();
        }
    }

    /**
     * Buys the product; the callback runs only when it is paid.
     */
    public static void pay(Activity activity, String title, String desc, String money, PayCallback callback) {
        if (paid) {
            callback.onPaid();
        }
    }
}
