/*
 * Stand-in for Umeng's common SDK (analytics and the base of its share/link SDKs). The served
 * jar (com.umeng.umsdk:common) fails bytecode verification on this JVM, so this one only keeps
 * what init was given and logs it; no data is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;
    private static String appKey;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        if (logEnabled) {
            Log.d(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType);
        }
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        init(context, appKey, null, deviceType, pushSecret);
    }
}
