package com.tj.tjbase.utils;

import android.app.Activity;
import android.webkit.WebView;

/**
 * The app's JavaScript caller (com.zc.hubei_news.utils.JSTool) under the name the modules import.
 */
public class JSTool extends com.zc.hubei_news.utils.JSTool {

    public JSTool(Activity activity, WebView webView) {
        super(activity, webView);
    }

    /** Calls the JS function with one number, unquoted: action(1). */
    public void invokeJsInt(String action, int value) {
        invokeJsNo(action, value);
    }
}
