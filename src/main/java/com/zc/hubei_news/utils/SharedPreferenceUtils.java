/*
 * Each put stores the value under key through SPUtils. Each get returns the stored value, or
 * defaultValue when the key is absent. The class is static-only and never instantiated.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

import com.tj.tjbase.utils.SPUtils;

/**
 * Typed reads and writes in the app's preferences file (tjbase SPUtils, TJBase's file name).
 */
public class SharedPreferenceUtils {

    private SharedPreferenceUtils() {
    }

    public static void putString(Context context, String key, String value) {
        SPUtils.put(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return SPUtils.getString(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SPUtils.put(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return SPUtils.getBoolean(context, key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        SPUtils.put(context, key, value);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        // The cast expects a Long back, so call this only for keys that were written with putLong.
        return (Long) SPUtils.get(context, key, defaultValue);
    }
}
