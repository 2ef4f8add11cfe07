/*
 * Posts one custom notification whose expanded view holds power-mode buttons, each sending a
 * broadcast to NotificationBroadcast. onStartCommand builds it only when the app may write system
 * settings, a check made on Android 6.0 and up. showNotification creates the channel on Android
 * 8.0 and up and wires each button through createModePendingIntent. It then highlights the button
 * matching the saved "powerMode" preference and posts under the fixed id 1. The service refuses
 * binding.
 */
package com.belbelor.e8d.yzp5.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.belbelor.e8d.yzp5.MainActivity;
import com.belbelor.e8d.yzp5.R;
import com.belbelor.e8d.yzp5.receiver.NotificationBroadcast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

public class NotifyService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Below Android 6.0 no permission is checked and the notification is always shown. From
		// 6.0 on, without write-settings permission, the start is accepted but nothing is posted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (!Settings.System.canWrite(this)) {
				return super.onStartCommand(intent, flags, startId);
			}
		}
		showNotification();
		// Both branches return Service's default start mode.
		return super.onStartCommand(intent, flags, startId);
	}

	public final void showNotification() {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// With no NotificationManager, nothing is built or posted.
		if (notificationManager == null) return;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Channel id "1" must match the id given to the builder below. Creating a channel that
			// already exists does not reset the importance or vibration the system already holds
			// for it.
			NotificationChannel channel = new NotificationChannel("1", "notification channel", NotificationManager.IMPORTANCE_DEFAULT);

			channel.setDescription("notification description");
			channel.setLightColor(Color.RED);
			channel.enableVibration(true);
			channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
			notificationManager.createNotificationChannel(channel);
		}

		// Tapping the notification body opens MainActivity in a new task and clears any activities
		// above an existing instance of it.
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

		RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.view_notify);
		remoteViews.setTextViewText(R.id.tvAppName, AppUtils.getAppName());

		// Each of the six views, including the tvPowSave text, sends its own broadcast built by
		// createModePendingIntent.
		remoteViews.setOnClickPendingIntent(R.id.ivSmartMode, createModePendingIntent(this, R.id.ivSmartMode));
		remoteViews.setOnClickPendingIntent(R.id.ivLongMode, createModePendingIntent(this, R.id.ivLongMode));
		remoteViews.setOnClickPendingIntent(R.id.ivSleepMode, createModePendingIntent(this, R.id.ivSleepMode));
		remoteViews.setOnClickPendingIntent(R.id.ivResetMode, createModePendingIntent(this, R.id.ivResetMode));
		remoteViews.setOnClickPendingIntent(R.id.ivCreateMode, createModePendingIntent(this, R.id.ivCreateMode));
		remoteViews.setOnClickPendingIntent(R.id.tvPowSave, createModePendingIntent(this, R.id.tvPowSave));

		// A missing or empty preference, or any value outside "0" to "4", leaves the icons as the
		// layout defines them.
		if (!TextUtils.isEmpty(SPUtils.getInstance().getString("powerMode"))) {
			switch (SPUtils.getInstance().getString("powerMode")) {
				// Each case gives exactly one of the five icons its _s variant, and tvPowSave
				// never gets an image. The values follow createModePendingIntent's request codes:
				// "0" create, "1" reset, "2" smart, "3" long, "4" sleep.
				case "0":
					remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_n);
					remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_n);
					remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_n);
					remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_n);
					remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_s);
					break;
				case "1":
					remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_n);
					remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_n);
					remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_n);
					remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_s);
					remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_n);
					break;
				case "2":
					remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_s);
					remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_n);
					remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_n);
					remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_n);
					remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_n);
					break;
				case "3":
					remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_n);
					remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_s);
					remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_n);
					remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_n);
					remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_n);
					break;
				case "4":
					remoteViews.setImageViewResource(R.id.ivSmartMode, R.mipmap.ic_notify_smart_mode_n);
					remoteViews.setImageViewResource(R.id.ivLongMode, R.mipmap.ic_notify_long_mode_n);
					remoteViews.setImageViewResource(R.id.ivSleepMode, R.mipmap.ic_notify_sleep_mode_s);
					remoteViews.setImageViewResource(R.id.ivResetMode, R.mipmap.ic_notify_reset_mode_n);
					remoteViews.setImageViewResource(R.id.ivCreateMode, R.mipmap.ic_notify_create_mode_n);
					break;
			}
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "1");
		// Only the expanded view is custom; the collapsed view keeps the standard layout.
		builder.setAutoCancel(false).setContentIntent(pendingIntent).setWhen(System.currentTimeMillis()).setOngoing(false).setCustomBigContentView(remoteViews).setSmallIcon(R.mipmap.ic_small_logo);

		Notification notification = builder.build();
		// This assignment replaces the whole flags field the builder produced, so the posted
		// notification is ongoing despite setOngoing(false).
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		// Because the id is fixed, every call updates the same notification instead of adding
		// another.
		notificationManager.notify(1, notification);
	}

	/**
	 * The broadcast that the notification button with this view id sends: the same action and
	 * request code as BaseActivity's buttons.
	 */
	public final PendingIntent createModePendingIntent(Context context, int type) {
		String action;
		int requestCode;
		// Request codes 0 to 4 match the "powerMode" values showNotification highlights. For
		// example, ivSmartMode gets 2, the value that selects its _s icon.
		if (type == R.id.ivCreateMode) {
			action = "notify_create";
			requestCode = 0;
		} else if (type == R.id.ivResetMode) {
			action = "notify_reset";
			requestCode = 1;
		} else if (type == R.id.ivSmartMode) {
			action = "notify_smart";
			requestCode = 2;
		} else if (type == R.id.ivLongMode) {
			action = "notify_long";
			requestCode = 3;
		} else if (type == R.id.ivSleepMode) {
			action = "notify_sleep";
			requestCode = 4;
		} else {
			// Any view id not matched above, tvPowSave included, ends up here with request code 5.
			action = "notify_power_save";
			requestCode = 5;
		}
		Intent intent = new Intent(context, NotificationBroadcast.class).setAction(action);
		// FLAG_UPDATE_CURRENT keeps a single PendingIntent per action and request code and
		// refreshes its extras, though these intents carry none.
		return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding, so the service runs only through start requests.
		return null;
	}
}
