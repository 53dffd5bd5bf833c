package com.torvevo.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the updater remembers between runs (its own preferences file): the version the user chose
 * to skip and the id of the last package download.
 */
public class UpdateConfigKeep {
    private static final String PREFS = "torvevo_update";
    private static final String KEY_IGNORE_VERSION_CODE = "ignoreVersionCode";
    private static final String KEY_LAST_DOWNLOAD_ID = "lastDownloadId";

    private UpdateConfigKeep() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getIgnoreVersionCode(Context context) {
        return prefs(context).getInt(KEY_IGNORE_VERSION_CODE, 0);
    }

    public static void setIgnoreVersionCode(Context context, int versionCode) {
        prefs(context).edit().putInt(KEY_IGNORE_VERSION_CODE, versionCode).apply();
    }

    public static long getLastDownloadId(Context context) {
        return prefs(context).getLong(KEY_LAST_DOWNLOAD_ID, -1L);
    }

    public static void setLastDownloadId(Context context, long downloadId) {
        prefs(context).edit().putLong(KEY_LAST_DOWNLOAD_ID, downloadId).apply();
    }
}
