package com.tj.huodong.utils;

import android.content.Context;

import com.tj.tjbase.utils.Utils;

/**
 * Network check of the upload screen (tjbase's Utils does the work).
 */
public class HttpUtils {

    private HttpUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        return Utils.isNetworkConnected(context);
    }
}
