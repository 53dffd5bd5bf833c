package com.zc.hubei_news.ui.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.modules.CompositeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SplashToMainTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        // read by App.onCreate, which runs after this and before the test
        System.setProperty(App.PROPERTY_HOST, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(App.PROPERTY_HOST);
        server.stop();
    }

    /** Runs the main looper, letting the server's answers and the splash timers come in. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void afterConsentSplashOpensTheHomeTabWithTheServersColumns() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull("first start asks for consent", privacy);
        privacy.findViewById(R.id.btn_confirm).performClick();

        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash moves on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager tabs = main.findViewById(R.id.main_view_pager);
        assertEquals(0, tabs.getCurrentItem());
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        assertEquals(CompositeFragment.class, home.getClass());

        ViewPager columns = home.getView().findViewById(R.id.column_view_pager);
        for (int i = 0; i < 50 && columns.getAdapter().getCount() == 0; i++) {
            settle(100);
        }
        // the stand-in's subscribed home columns, first the tagged "推荐"
        assertEquals("推荐", columns.getAdapter().getPageTitle(0).toString());
        assertEquals("要闻", columns.getAdapter().getPageTitle(1).toString());
    }
}
