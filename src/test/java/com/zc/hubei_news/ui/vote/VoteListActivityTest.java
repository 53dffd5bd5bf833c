package com.zc.hubei_news.ui.vote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.net.BaseModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static String firstItem(Intent open) throws InterruptedException {
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class, open).setup().get();
        ViewGroup items = detail.findViewById(R.id.vote_items);
        waitFor(() -> items.getChildCount() > 0);
        return ((TextView) items.getChildAt(0)).getText().toString();
    }

    /** A vote only counts once per member: the second is refused and the counts stay. */
    private static int vote() throws InterruptedException {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", 1);
        map.put("ballotId", 2);
        map.put("itemIds", "21");
        String[] answer = new String[1];
        BaseModel.instance().addBallotData(map).subscribe(s -> answer[0] = s);
        waitFor(() -> answer[0] != null);
        return JsonParser.addBallotData(answer[0]);
    }

    @Test
    public void aVoteFromTheListCountsOnce() throws Exception {
        User.getInstance().setUserId(1);
        VoteListActivity list = Robolectric.buildActivity(VoteListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.loadmore_recycler_view);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(2, open.getIntExtra("id", 0));
        assertEquals("莲藕排骨汤  75%", firstItem(open));

        assertEquals(1, vote());
        assertEquals(0, vote());
        assertEquals("莲藕排骨汤  80%", firstItem(open));
    }
}
