/*
 * Builds javascript: URLs that call a named page function and runs them on the given WebView
 * through loadUrl, always posting to the Activity's UI thread where WebView must be used. Nothing
 * is sent when action is empty or webView is null. invokeJs passes every argument as an escaped
 * single-quoted string; invokeJsNo inserts each argument's text as is.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

public class JSTool {
    private Activity activity;
    //用于执行JS的WebView
    private WebView webView;

    public JSTool(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 调用JS方法，参数以字符串形式传入
     *
     * @param action 方法名称
     * @param params 方法参数
     */
    public void invokeJs(final String action, final Object... params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                StringBuffer js = new StringBuffer("javascript:" + action + "(");
                StringBuffer paramsBuffer = new StringBuffer("");
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        // 转义反斜杠、单引号和换行符，避免参数跳出字符串字面量
                        String param = String.valueOf(params[i]).replace("\\", "\\\\").replace("'", "\\'")
                                .replace("\n", "\\n").replace("\r", "\\r");
                        // Backslashes are doubled first so the escapes added after them are not
                        // doubled again. Example: invokeJs("f", "a'b", 3) builds
                        // javascript:f('a\'b','3'), and a null element becomes 'null'.
                        paramsBuffer.append("'" + param + "',");
                    }
                }
                if (!TextUtils.isEmpty(paramsBuffer.toString())) {
                    // Drops the trailing comma; with no params the call is just action().
                    js.append(paramsBuffer.deleteCharAt(paramsBuffer.length() - 1));
                }
                js.append(")");
                if (null != webView) {
                    String script = js.toString();
                    Log.i("JSTool", "script:" + script);
                    webView.loadUrl(script);
                }
            }
        });
    }

    /**
     * 调用JS方法，参数原样传入
     *
     * @param action 方法名称
     * @param params 方法参数
     */
    public void invokeJsNo(final String action, final Object... params) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                StringBuffer js = new StringBuffer("javascript:" + action + "(");
                StringBuffer paramsBuffer = new StringBuffer("");
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        // Values go in unquoted through their string form, so strings must already
                        // be valid JavaScript; invokeJsNo("f", 1, true) builds
                        // javascript:f(1,true).
                        paramsBuffer.append(params[i] + ",");
                    }
                }
                if (!TextUtils.isEmpty(paramsBuffer.toString())) {
                    js.append(paramsBuffer.deleteCharAt(paramsBuffer.length() - 1));
                }
                js.append(")");
                if (null != webView) {
                    String script = js.toString();
                    Log.i("JSTool", "script:" + script);
                    webView.loadUrl(script);
                }
            }
        });
    }
}
