package com.zc.hubei_news.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/**
 * JSTool for the X5 WebView: runs "javascript:action(args)" in the page and reads values back
 * from it. Subclasses add the @JavascriptInterface methods the pages call.
 */
public class JSToolX5 {
    private final Activity activity;
    //用于执行JS的WebView
    private final WebView webView;

    public JSToolX5(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 调用JS方法，参数原样传入 (their toString joined by commas, so strings must already be JS
     * literals, e.g. JSON).
     */
    public void invokeJsNo(final String action, final Object... params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(action) || webView == null) {
                    return;
                }
                StringBuilder js = new StringBuilder("javascript:").append(action).append("(");
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        if (i > 0) {
                            js.append(",");
                        }
                        js.append(params[i]);
                    }
                }
                js.append(")");
                Log.i("JSToolX5", "script:" + js);
                webView.loadUrl(js.toString());
            }
        });
    }

    /**
     * Reads the page's global name as JSON text and hands it to callback on the UI thread; ""
     * when the page has no such value.
     */
    public void getJsObjectString(final String name, final JSCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(name) || webView == null) {
                    return;
                }
                webView.evaluateJavascript("(function(){return typeof " + name + " === 'undefined' ? null : " + name + ";})()",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                if (callback != null) {
                                    callback.onJsMessage(value == null || "null".equals(value) ? "" : value);
                                }
                            }
                        });
            }
        });
    }

    public interface JSCallback {
        void onJsMessage(String json);
    }
}
