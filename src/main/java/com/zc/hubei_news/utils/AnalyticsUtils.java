package com.zc.hubei_news.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Reading statistics of content pages, written to the debug log: entering a page, leaving it
 * (with the time spent since comeIn), and sharing it.
 */
public class AnalyticsUtils {

    private static final String TAG = "AnalyticsUtils";
    private static final Map<String, Long> ENTERED = new HashMap<>();

    private AnalyticsUtils() {
    }

    /**
     * @param contentId the page's content id
     * @param isContent true for a content page (the only kind the app counts)
     */
    public static synchronized void comeIn(String contentId, boolean isContent) {
        ENTERED.put(contentId, SystemClock.elapsedRealtime());
        LogUtil.i(TAG, "comeIn " + contentId + " content=" + isContent);
    }

    /**
     * Logs the seconds spent since the matching comeIn (0 without one).
     */
    public static synchronized void getOut(String contentId, boolean isContent) {
        Long start = ENTERED.remove(contentId);
        long seconds = start == null ? 0 : (SystemClock.elapsedRealtime() - start) / 1000;
        LogUtil.i(TAG, "getOut " + contentId + " content=" + isContent + " stay=" + seconds + "s");
    }

    public static void share(String contentId, boolean isContent) {
        LogUtil.i(TAG, "share " + contentId + " content=" + isContent);
    }
}
