package com.zc.hubei_news.utils;

/**
 * The app's name for tjbase's LogUtil: android.util.Log, silent unless TJBase runs in debug.
 */
public class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, String msg) {
        com.tj.tjbase.utils.LogUtil.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        com.tj.tjbase.utils.LogUtil.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        com.tj.tjbase.utils.LogUtil.e(tag, msg);
    }
}
