/*
 * Exercises the SMS code login end to end against an in-process server whose address reaches the
 * app through a system property for the whole class. Before each test, open() fills a phone number
 * on the login screen, requests a code and ticks the agreement. Each test then reads the code the
 * server stored and signs in with it, or with a different one. The user singleton is cleared
 * before and after each test, so a login from one test cannot leak into the next.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.server.AppServer;
import standin.server.Store;

@RunWith(RobolectricTestRunner.class)
public class UserLoginSmsTest {
    /**
     * Shared by all tests: started once before the class and stopped after it.
     */
    private static AppServer server;
    private UserLoginActivity login;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        // Port 0 lets the server pick a free port. The returned address is what the app reads
        // through App.PROPERTY_HOST.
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

    /**
     * Each pass advances the main looper clock by 100 ms and sleeps 20 ms of real time, until
     * millis of wall-clock time have passed. This lets delayed main-thread tasks and replies from
     * background threads both run. For example, settle(1500) makes at most about 75 passes, so it
     * can move the looper clock forward by several seconds.
     */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Before
    public void open() throws Exception {
        User.getInstance().clearUserInfo();
        login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tv_phone_num)).setText("13800001111");
        // Requesting a code makes the server store one for this phone; the settle gives that
        // request time to finish.
        login.findViewById(R.id.tv_get_code).performClick();
        settle(1500);
        ((CheckBox) login.findViewById(R.id.login_user_agreeornot)).setChecked(true);
    }

    /** The code the "SMS" (the server console) gave the phone. */
    private static String sentCode() {
        // Holds the store's monitor while iterating its authCodes list.
        synchronized (server.store()) {
            // Returns the code of the first stored entry; only open() requests a code, so that is
            // this test's code.
            for (JsonObject c : server.store().list("authCodes")) return Store.str(c, "code", "");
        }
        return "";
    }

    @Test
    public void theSmsCodeSignsInTheMemberOfThatPhone() throws Exception {
        ((EditText) login.findViewById(R.id.tv_phone_code)).setText(sentCode());
        login.findViewById(R.id.btn_login).performClick();
        // Polls for up to 50 rounds of settle(200), roughly ten seconds, and stops early once the
        // screen is finishing.
        for (int i = 0; i < 50 && !login.isFinishing(); i++) settle(200);
        assertTrue(User.getInstance().isLogined());
        assertEquals("稻香人家", User.getInstance().getUsername());
        // A non-empty access token in shared preferences shows the login response was saved, not
        // just the logged-in flag.
        assertFalse(SPUtils.getString(login, "user_access_token_news_integration", "").isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        String code = sentCode();
        ((EditText) login.findViewById(R.id.tv_phone_code)).setText(code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_login).performClick();
        // A fixed wait, since a refusal leaves nothing to poll for.
        settle(2000);
        assertFalse(User.getInstance().isLogined());
        assertFalse(login.isFinishing());
    }
}
