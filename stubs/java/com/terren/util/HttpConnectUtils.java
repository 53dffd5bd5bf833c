package com.terren.util;

import android.content.Context;
import android.util.Log;

import com.terren.entity.Webdig;

/**
 * Stand-in for the maker's analytics module (com.terren, not in this repository). The analytics
 * server is not reached here: send logs the record it would send.
 */
public class HttpConnectUtils {
    private static final String TAG = "HttpConnectUtils";

    public static void send(Context context, Webdig webdig) {
        Log.i(TAG, "page record: " + webdig);
    }
}
