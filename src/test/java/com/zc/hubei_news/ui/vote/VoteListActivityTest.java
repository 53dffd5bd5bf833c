/*
 * Walks a signed-in member from the vote list into a vote's detail screen against an in-process
 * server. It casts one vote, then checks that a second vote on the same poll is refused and the
 * shares stay the same. Screen changes are not real: the intent the list starts is captured and
 * used to build the detail activity by hand. A polling helper drives the main looper until each
 * asynchronous load shows up in the views.
 */
package com.zc.hubei_news.ui.vote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class VoteListActivityTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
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
     * Runs up to 250 passes, each advancing the looper clock 100 ms and sleeping 20 ms, so it
     * gives up after at least five seconds of wall time. It returns quietly on timeout and leaves
     * the next assertion to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void aVoteFromTheListCountsOnce() throws Exception {
        // Logs the singleton user in as member 1 directly, skipping the login screen.
        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
        VoteListActivity list = Robolectric.buildActivity(VoteListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.loadmore_recycler_view);
        waitFor(() -> rows.getChildCount() > 0);
        // Clicking the first row starts the detail screen; Robolectric records the intent instead
        // of launching it.
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The first listed vote is the poll with id 2 from the test server.
        assertEquals(2, open.getIntExtra("id", 0));
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, open).setup().get();
        ViewGroup items = detail.findViewById(R.id.vote_items);
        waitFor(() -> items.getChildCount() > 0);
        // Option text is the name and its share, joined by two spaces.
        assertEquals("莲藕排骨汤  75%", ((TextView) items.getChildAt(0)).getText().toString());

        ((CheckBox) items.getChildAt(0)).setChecked(true);
        detail.findViewById(R.id.vote_submit).performClick();
        // Waits until the first option's share moves from 75% to 80%, which shows the vote was
        // counted.
        waitFor(() -> ((TextView) items.getChildAt(0)).getText().toString().endsWith("80%")); // the new shares
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
        ((CheckBox) items.getChildAt(0)).setChecked(true);
        detail.findViewById(R.id.vote_submit).performClick();
        waitFor(() -> "您已投过票".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您已投过票", ShadowToast.getTextOfLatestToast());
        // The share is still 80%, so the refused vote was not counted.
        assertEquals("莲藕排骨汤  80%", ((TextView) items.getChildAt(0)).getText().toString());
    }
}
