package cn.jpush.android.api;

/** Stand-in for the JPush SDK's notification (cn.jpush.android.api.NotificationMessage). */
public class NotificationMessage {
    /** The notification's custom fields as JSON text. */
    public String notificationExtras;
}
