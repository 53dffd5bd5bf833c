package com.zc.hubei_news.utils;

import android.content.Context;

/**
 * Connectivity check: true when the device has a connected network of any kind.
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return com.tj.tjbase.utils.Utils.isNetworkConnected(context);
    }
}
