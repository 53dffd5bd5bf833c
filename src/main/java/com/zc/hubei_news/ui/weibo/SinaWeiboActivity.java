/*
 * A link request is sent once in initEventAndData. Its callback either loads the URL into the web
 * view or leaves a message in place. onDestroy cancels the request and destroys the web view. Back
 * first walks the web view's history.
 */
package com.zc.hubei_news.ui.weibo;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.cisapi.CisApi;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * The Weibo page of a home column. The caller hands the outside-link type in the "type" extra;
 * the link configured for that type (CisApi.getOtherUrl, answer {"url": ...}) is shown in the
 * page's web view. Without a link, or when the request fails, a message shows instead.
 */
public class SinaWeiboActivity extends JBaseActivity {

    private WebView webView;
    private TextView message;
    private Callback.Cancelable request;

    @Override
    protected int getLayout() {
        return R.layout.module_web_activity;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.module_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.module_title)).setText(R.string.module_weibo);
        webView = findViewById(R.id.module_web);
        message = findViewById(R.id.module_message);
        // JavaScript is on for the linked page.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this view instead of being handed to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        message.setText(R.string.module_loading);
        // Without the extra, type 0 is requested.
        int type = getIntent().getIntExtra("type", 0);
        request = CisApi.getOtherUrl(type, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String url = null;
                try {
                    // optString gives "" when "url" is missing, and a parse failure leaves url
                    // null; both lead to the no-link message.
                    url = new JSONObject(result).optString("url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(url)) {
                    message.setText(R.string.module_no_link);
                } else {
                    message.setVisibility(View.GONE);
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The loading text is replaced by the failure text, and the web view stays empty.
                message.setText(R.string.module_load_failed);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps through the pages opened inside the web view before it closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops an answer that arrives late from reaching views of a destroyed screen.
        if (request != null) {
            request.cancel();
        }
        if (webView != null) {
            // Destroyed before the super call, while the screen is still being torn down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
