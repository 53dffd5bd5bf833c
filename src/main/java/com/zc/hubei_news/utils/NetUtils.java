/*
 * Delegates unchanged to tjbase's Utils.isNetworkConnected, the same check HttpUtils and
 * NetworkUtils make.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

/**
 * Connectivity check used before requests.
 */
public class NetUtils {

    private NetUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return com.tj.tjbase.utils.Utils.isNetworkConnected(context);
    }
}
