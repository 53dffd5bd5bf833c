package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;
import standin.server.Store;

/** The video area's jobs, from the screens the app opens them with, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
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

    /** Runs the main looper until the condition holds (or 5 s pass). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static <T extends Fragment> T find(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static int playCount(int id) {
        synchronized (server.store()) {
            return Store.num(server.store().byId("contents", id), "playCount", 0);
        }
    }

    @Test
    public void videoTabListsItsColumnsAndAVideoOpensItsDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VideoChannelFragment tab = find(main.getSupportFragmentManager().getFragments(), VideoChannelFragment.class);
        ViewPager columns = tab.getView().findViewById(R.id.column_view_pager);
        await(() -> columns.getAdapter().getCount() > 0);
        assertEquals(3, columns.getAdapter().getCount());
        assertEquals("直播", columns.getAdapter().getPageTitle(0).toString());
        assertEquals("短视频", columns.getAdapter().getPageTitle(2).toString());
        assertEquals("the second tab is shown", 1, columns.getCurrentItem());

        VideoListFragment videos = find(tab.getChildFragmentManager().getFragments(), VideoListFragment.class);
        RecyclerView list = videos.getView().findViewById(R.id.tjbase_recycler_view);
        await(() -> list.getChildCount() > 0);
        int before = playCount(401);
        list.getChildAt(0).performClick();
        await(() -> playCount(401) > before);
        assertEquals("opening counts a play", before + 1, playCount(401));
    }
}
