package com.zc.hubei_news.utils;

import android.util.Log;

/**
 * Short debug log; like LogUtil, silent unless TJBase runs in debug.
 */
public class L {

    private L() {
    }

    public static void i(String tag, String msg) {
        com.tj.tjbase.utils.LogUtil.i(tag, msg);
    }

    /**
     * Warnings are always written.
     */
    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
