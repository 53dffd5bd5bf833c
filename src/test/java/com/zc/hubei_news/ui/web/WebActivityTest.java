/*
 * Opens the web screen on one site, then simulates navigating to a page on another host through
 * the WebView client. The last URL loaded must be exactly the outside address, so no URL carrying
 * the member's tokens was loaded for that page afterward.
 */
package com.zc.hubei_news.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.zc.hubei_news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /** The member's tokens go to the opened link's site only, not to a page the link moved on to. */
    @Test
    public void anOutsidePageGetsNoTokens() {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .setData(Uri.parse("https://site.example/service"));
        // The SDK WebView wraps a platform WebView returned by getView(). That view's shadow
        // exposes the installed client and the last loaded URL.
        com.tencent.smtt.sdk.WebView page = Robolectric.buildActivity(WebActivity.class, link).setup().get().findViewById(R.id.webview);
        WebView web = (WebView) page.getView();
        // Both callbacks are called by hand, in the order a real navigation fires them.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.example/");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://outside.example/");
        // Runs any main-thread work the callbacks posted before the last load is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://outside.example/", shadowOf(web).getLastLoadedUrl());
    }
}
