package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface, not served by any registry).
 * No push service runs here: the device never registers, so the registration id is empty, and
 * reports of opened notifications are only logged.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";

    /** Intent extra that carries a notification's custom fields (JSON text). */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** Nothing to start: no push service to register with. */
    public static void init(Context context) {
        Log.i(TAG, "init: no push service, the device stays unregistered");
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void reportNotificationOpened(Context context, String msgId) {
        Log.i(TAG, "notification opened: msgId=" + msgId);
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
        Log.i(TAG, "notification opened: msgId=" + msgId + ", sdk=" + whichPushSDK);
    }
}
