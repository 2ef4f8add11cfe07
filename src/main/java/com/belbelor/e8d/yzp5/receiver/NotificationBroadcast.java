package com.belbelor.e8d.yzp5.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the notification's buttons and hands each action to the running screens as the in-app
 * broadcast "com.notify.broad" with extra "skip_action".
 */
public class NotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null) {
            return;
        }
        Intent skip = new Intent("com.notify.broad");
        // The screens register their receiver not exported, so the broadcast names this package.
        skip.setPackage(context.getPackageName());
        skip.putExtra("skip_action", intent.getAction());
        context.sendBroadcast(skip);
    }
}
