/*
 * Runs the media account detail screen under Robolectric against a local AppServer, whose address
 * is put in the App.PROPERTY_HOST system property before any test runs. The test signs member 1 in
 * through the User singleton and opens account 2. It waits for the account name to load from the
 * server, taps the subscribe button, and then checks both the button label and the server's store.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MediaDetailActivityTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        // The host string that start returns is published before any activity is built, so the
        // screens' requests go to this server.
        System.setProperty(App.PROPERTY_HOST, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(App.PROPERTY_HOST);
        server.stop();
    }

    @After
    public void signOut() {
        // User is a process-wide singleton, so the sign-in from a test would otherwise carry over
        // into the next one.
        User.getInstance().clearUserInfo();
    }

    /**
     * Makes up to 50 rounds, each advancing the main looper by 100 ms of virtual time and sleeping
     * 20 ms of real time so background requests can post back. On timeout it simply returns, and
     * the assertion that follows reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void theSignedInMemberSubscribesToAnAccount() throws Exception {
        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
        // The "id" extra picks account 2, the same row read back with byId("mediaAccounts", 2)
        // below.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MediaDetailActivity.class).putExtra("id", 2);
        MediaDetailActivity detail = Robolectric.buildActivity(MediaDetailActivity.class, open).setup().get();
        TextView name = detail.findViewById(R.id.media_anthor_title);
        TextView sub = detail.findViewById(R.id.sub);
        // contentEquals compares the CharSequence directly, so styled text need not be converted
        // first.
        waitFor(() -> "水产小站".contentEquals(name.getText()));
        assertEquals("+订阅", sub.getText().toString());

        sub.performClick();
        waitFor(() -> "已订阅".contentEquals(sub.getText()));
        assertEquals("已订阅", sub.getText().toString());
        // Reads hold the store's monitor, as the token inserts in the other tests also do.
        synchronized (server.store()) {
            assertEquals(861, server.store().byId("mediaAccounts", 2).get("fans").getAsInt());
            assertTrue(server.store().list("mediaSubscriptions").get(0).get("memberId").getAsInt() == 1);
        }
    }
}
