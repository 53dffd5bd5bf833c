/*
 * Turns an alarm broadcast into a notification. onReceive checks the action and reads the Content
 * from a bundle stored under the action string as its extra key. It then names the live-room
 * activity by class name, wraps that intent in a PendingIntent and posts on the live_reservation
 * channel. The room id is both the request code and the notification id, so each room gets its own
 * notification, and a repeat for the same room replaces it.
 */
package com.zc.hubei_news.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.zc.hubei_news.bean.Content;

/**
 * Alarm of a booked live broadcast (set by LiveRoomTemplateActivity): notifies that the broadcast
 * starts; tapping the notification opens the live room.
 */
public class AlarmReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION = "com.zc.hubei_news_am.action.NOTIFICATION";
    private static final String CHANNEL_ID = "live_reservation";
    private static final String LIVE_ROOM = "com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_NOTIFICATION.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getBundleExtra(ACTION_NOTIFICATION);
        // instanceof also rejects a missing or wrongly typed "content", so the cast below cannot
        // fail.
        if (bundle == null || !(bundle.getSerializable("content") instanceof Content)) {
            return;
        }
        Content content = (Content) bundle.getSerializable("content");
        // An id of 0 falls back to contentId; for example, id 0 with contentId 57 gives room 57.
        int roomId = content.getId() == 0 ? content.getContentId() : content.getId();

        Intent open = new Intent().setClassName(context, LIVE_ROOM);
        open.putExtra("roomId", roomId);
        open.putExtra("title", content.getTitle());
        open.putExtra("content", content);
        // NEW_TASK is needed because the activity is started from a receiver context rather than
        // from an activity.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists only from API 23, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pending = PendingIntent.getActivity(context, roomId, open, flags);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Notification channels exist only from API 26; below that the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "直播预约", NotificationManager.IMPORTANCE_HIGH));
        }
        // An app with no declared icon (0) falls back to a system icon.
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_popup_reminder)
                .setContentTitle("您预约的直播开始了")
                .setContentText(content.getTitle())
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(roomId, builder.build());
    }
}
