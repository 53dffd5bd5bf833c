/*
 * Shows a title and an HTML body from two intent extras in the WebView from com.tencent.smtt.sdk.
 * Back closes the screen.
 */
package com.zc.hubei_news.ui.web;

import android.view.View;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

/**
 * Shows a rich-text (HTML) body under a title, both handed over by the caller (rich-text ads).
 */
public class WebBoxActivity extends BaseActivityByDust {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_RICH_TEXT = "rich_text";

    @Override
    protected int getLayout() {
        return R.layout.activity_web_box;
    }

    @Override
    protected void initEventAndData() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String richText = getIntent().getStringExtra(EXTRA_RICH_TEXT);
        ((TextView) findViewById(R.id.web_box_title)).setText(title);
        findViewById(R.id.web_box_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.web_box_webview);
        // The HTML loads with no base URL and no history URL. A missing extra loads an empty page
        // rather than passing null.
        webView.loadDataWithBaseURL(null, richText == null ? "" : richText, "text/html", "utf-8", null);
    }
}
