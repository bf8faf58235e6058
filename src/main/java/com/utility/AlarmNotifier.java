package com.utility;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.quatevex.model.RouteInfo;
import com.zentalix.R;

import newv.szy.getui.PushActivity;

/**
 * Posts the status-bar notification of a pushed alarm that arrives while the alarm screen is
 * already showing. It uses notification id 0, the one the tabs and playback screens cancel when
 * they come to the front; a tap opens the alarm screen for this alarm.
 */
public class AlarmNotifier {

	public static void showAlarm(RouteInfo info, Context context) {
		Intent intent = new Intent(context, PushActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("alarmInfo", info);
		PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.alarm_notify)
				.setContentTitle(context.getString(R.string.alarm_notify_title))
				.setContentText(context.getString(R.string.alarm_notify_text, info.getStatus(), info.getStopId()))
				.setWhen(System.currentTimeMillis())
				.setContentIntent(pending)
				.setAutoCancel(true)
				.build();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(0, notification);
	}
}
