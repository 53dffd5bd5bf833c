/*
 * Signs member 1 in, opens the service edit list, adds a service from the 农业 group and commits,
 * then checks what the AppServer stored. The AppServer is started once for the class, and the
 * App.PROPERTY_HOST system property carries its host string to the app. settle pumps the main
 * looper in fixed rounds so server replies can reach the UI. cell searches the view tree for the
 * label to click.
 */
package com.zc.hubei_news.ui.servicehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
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

import java.time.Duration;

import standin.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AppFindServiceEditListActivityTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        // start(0) returns the host string the app is pointed at, and it is set in @BeforeClass so
        // it is in place before any activity is built.
        System.setProperty(App.PROPERTY_HOST, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // The property lives for the whole JVM, so it is cleared before stopping the server to
        // keep later test classes from using a dead host.
        System.clearProperty(App.PROPERTY_HOST);
        server.stop();
    }

    @After
    public void signOut() {
        // The sign-in set on User.getInstance() would otherwise carry into the next test method.
        User.getInstance().clearUserInfo();
    }

    private static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            // Each round advances the main looper clock 100 ms and runs what is due, then sleeps
            // 20 ms of real time so replies from other threads can post back; settle(20) is about
            // 2 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** The service-type grid cell showing this name (not in "my services" yet, so there is one). */
    private static View cell(View v, String name) {
        // Depth-first search that returns the first match or null; contentEquals compares
        // CharSequence text, so styled text matches too.
        if (v instanceof TextView && name.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = cell(((ViewGroup) v).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void addingAServiceSavesMyServices() throws Exception {
        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
        AppFindServiceEditListActivity edit = Robolectric.buildActivity(AppFindServiceEditListActivity.class).setup().get();
        View root = edit.getWindow().getDecorView();
        View farm = null;
        // Polls for up to 50 rounds, since the groups only appear after the server answers.
        for (int i = 0; i < 50 && farm == null; i++) {
            settle(1);
            farm = cell(root, "农业");
        }
        ((View) farm.getParent()).performClick();   // the type list scrolls the hall below its banner
        View price = null;
        for (int i = 0; i < 50 && price == null; i++) {
            settle(1);
            price = cell(root, "农产品价格");
        }
        assertNotNull("the hall lists the server's services", price);
        View item = price;
        while (!(item.getParent() instanceof GridView)) item = (View) item.getParent();
        GridView grid = (GridView) item.getParent();
        int at = grid.getPositionForView(item);
        grid.performItemClick(item, at, 0);
        settle(2);
        // The child index equals the adapter position only while the grid shows from position 0.
        assertTrue("the tapped service is marked, not its neighbour", grid.getChildAt(at).findViewById(R.id.view_status).isSelected());
        edit.findViewById(R.id.tv_commit).performClick();
        settle(20);
        // Reads the store under its own monitor, the same lock these tests take around every store
        // access.
        synchronized (server.store()) {
            assertEquals("[1,2,3]", server.store().list("memberServices").get(0).get("serviceIds").toString());
        }
    }
}
