/*
 * Starts an in-process server, points the app at it and opens the Weibo screen with type 4. It
 * then waits until the embedded WebView has loaded something and checks that the URL is the
 * server's h5/weibo/4 page. The polling helper is borrowed from another test class.
 */
package com.zc.hubei_news.ui.weibo;

import static com.tj.huodong.HuodongSignUpJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.AppServer;

/** The Weibo page (home column 11: type 4) shows the link the server configures for its type. */
@RunWith(RobolectricTestRunner.class)
public class SinaWeiboActivityTest {
    private static AppServer server;
    /**
     * Kept so the expected URL is built from the same address the app was given.
     */
    private static String host;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        host = server.start(0);
        System.setProperty(App.PROPERTY_HOST, host);
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(App.PROPERTY_HOST);
        server.stop();
    }

    @Test
    public void weiboPageLoadsTheConfiguredLink() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SinaWeiboActivity.class).putExtra("type", 4);
        // The type extra selects which configured link the screen uses.
        WebView web = Robolectric.buildActivity(SinaWeiboActivity.class, open).setup().get().findViewById(R.id.module_web);
        // Polls until the first load; a null last URL means nothing has loaded yet.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // Passes only if the host string ends in a slash, since the path is appended directly.
        assertEquals(host + "h5/weibo/4", shadowOf(web).getLastLoadedUrl());
    }
}
