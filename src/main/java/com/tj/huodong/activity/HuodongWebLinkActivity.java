/*
 * Shows an outside web page inside the app. initEventAndData reads the link, title, share picture
 * and summary extras from the launching Intent, sets the title bar and loads the link into a
 * WebView with JavaScript and DOM storage switched on. Back presses step through the WebView's own
 * history before leaving the screen, and onDestroy releases the WebView.
 */
package com.tj.huodong.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.tjbase.base.JBaseActivity;

/**
 * An activity that lives on an outside page: the page (extra "externalLinkURL") in a WebView under
 * the activity's name (extra "name"). The picture ("isLinkShare") and summary ("summary") the
 * caller hands along are kept for sharing.
 */
public class HuodongWebLinkActivity extends JBaseActivity {

    /**
     * Null until initEventAndData runs, which is why onBackPressed and onDestroy check it first.
     */
    private WebView webView;
    String externalLinkURL;
    String shareImageUrl;
    String name;
    String summary;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_weblink;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initEventAndData() {
        externalLinkURL = getIntent().getStringExtra("externalLinkURL");
        shareImageUrl = getIntent().getStringExtra("isLinkShare");
        name = getIntent().getStringExtra("name");
        summary = getIntent().getStringExtra("summary");
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(name) ? "活动" : name);
        webView = findViewById(R.id.webview_huodong_link);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        // With no link extra nothing is loaded, and the WebView stays blank.
        if (!TextUtils.isEmpty(externalLinkURL)) {
            webView.loadUrl(externalLinkURL);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links on the page, the first two back presses each go back
        // one page and the third closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy so its resources are released while
            // the activity still exists.
            webView.destroy();
        }
        super.onDestroy();
    }
}
