/*
 * Every call asks enabled() first, and enabled() reads TJBase's debug flag each time, so a change
 * to the flag takes effect at once.
 */
package com.tj.tjbase.utils;

import android.util.Log;

import com.tj.tjbase.TJBase;

/**
 * android.util.Log, silent unless TJBase is configured with debug on. The one-argument forms log
 * under the tag "LogUtil".
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    private static boolean enabled() {
        // Any failure while reading the flag, including TJBase not being set up, leaves logging
        // off instead of crashing the caller.
        try {
            return TJBase.getInstance().isDebug();
        } catch (Throwable e) {
            return false;
        }
    }

    public static void d(String tag, String msg) {
        if (enabled()) {
            // String.valueOf logs a null msg as "null" rather than passing null to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
