/*
 * Checks that the fifth page of MainActivity shows the signed-in member's name and points as
 * loaded from a local AppServer. The class hooks start the server once, publish the string
 * returned by start(0) under App.PROPERTY_HOST, and remove both at the end. After each test the
 * user singleton is cleared so that a sign-in does not carry into later tests. The test seeds one
 * token both in the server's store and in shared preferences, then pumps the main looper until the
 * name arrives.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        // Set before any activity is built in this class, so the app can read it when MainActivity
        // starts.
        System.setProperty(App.PROPERTY_HOST, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(App.PROPERTY_HOST);
        server.stop();
    }

    @After
    public void signOut() {
        User.getInstance().clearUserInfo();
    }

    @Test
    public void theMineTabShowsTheSignedInMember() throws Exception {
        // signed in as member 1 (what UserLoginActivity leaves behind)
        JsonObject token = new JsonObject();
        token.addProperty("token", "t-mine");
        token.addProperty("memberId", 1);
        token.addProperty("expiresAt", Long.MAX_VALUE);
        // The store is changed under its own monitor, the same lock the other tests take when they
        // read it.
        synchronized (server.store()) {
            server.store().array("tokens").add(token);
        }
        // The client half of the sign-in: the same token string, stored under the preference key
        // for the access token.
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_access_token_news_integration", "t-mine");
        User.getInstance().setIsLogined(true);
        // A stale name that the screen must replace with the one from the server, so the assertion
        // shows a fresh load.
        User.getInstance().setUsername("上次的名字");

        AppThemeManager.getInstance().saveAppTheme("{}"); // no theme from earlier tests
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(4, false);
        TextView name = main.findViewById(R.id.loginText);
        // Up to 50 rounds, each moving the looper clock 100 ms and sleeping 20 ms for background
        // threads; the assertions then report whatever text is shown.
        for (int i = 0; i < 50 && !"稻香人家".contentEquals(name.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("稻香人家", name.getText().toString());
        assertEquals("积分：120", ((TextView) main.findViewById(R.id.tv_integral_num)).getText().toString());
    }
}
