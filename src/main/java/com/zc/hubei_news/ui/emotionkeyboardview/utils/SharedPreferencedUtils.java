/*
 * Reads and writes boolean flags in the private preferences file "share_data", looking the file up
 * again from the given context on every call.
 */
package com.zc.hubei_news.ui.emotionkeyboardview.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small flags kept across launches (the live room stores "liveId" + id: booked or not).
 */
public class SharedPreferencedUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return preferences(context).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getBoolean right after already sees the new value.
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
