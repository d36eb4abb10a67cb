/*
 * Schedules a reminder and then shows it. notifyAlarm2HourLater sets an alarm whose broadcast
 * targets this receiver and carries the title as an extra. When the alarm fires, the system runs
 * onReceive, which reads that title back and posts the notification.
 */
package com.mellenor.snakemerge.bridge.handler;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.mellenor.snakemerge.SMApplication;

/**
 * 推送提醒: the alarm it sets comes back to this receiver, which posts the notification.
 */
public class NotificationHandler extends BroadcastReceiver {
    private static final String EXTRA_TITLE = "title";
    private static final String CHANNEL_ID = "remind";

    /**
     * 两小时后推送提醒; a later call replaces a reminder that has not fired yet.
     */
    public static void notifyAlarm2HourLater(String title) {
        Context context = SMApplication.getInstance();
        Intent intent = new Intent(context, NotificationHandler.class).putExtra(EXTRA_TITLE, title);
        // The same component, request code 0 and FLAG_UPDATE_CURRENT give back the one pending
        // broadcast each time, holding the newest title, so the alarm manager treats it as the
        // same alarm.
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The delay is 2 * 60 * 60 * 1000 = 7,200,000 ms, measured on the clock that keeps
        // counting during sleep; the WAKEUP type wakes the device to deliver it.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 2 * 60 * 60 * 1000L, operation);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 on, a notification needs a channel; creating it on every receive is
            // allowed, since an id that already exists does not make a second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "提醒", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                .setAutoCancel(true);
        // The fixed id 1 means a new reminder replaces one that is still on screen.
        manager.notify(1, builder.build());
    }
}
