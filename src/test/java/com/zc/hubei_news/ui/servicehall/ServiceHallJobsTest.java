/*
 * Drives the service tab of a freshly built MainActivity against a local AppServer and checks
 * which screen each tap starts. await polls a Supplier while pumping the looper and fails if
 * nothing comes. text finds a visible label, tap climbs to the list item and clicks it, and opened
 * checks the next started activity's class. Search and child-service tests then build those
 * screens from the captured intents.
 */
package com.zc.hubei_news.ui.servicehall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.user.HourHotActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.web.WebActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.Supplier;

import standin.server.AppServer;

/** The service tab's jobs: its hall (my services, groups, banner), child services, service search, the home list's service row. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHallJobsTest {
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

    /** Runs the main looper until what is looked for is there (server answers come in between). */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        // Checks once before pumping, so a view that is already there returns at once.
        T t = found.get();
        // At most 100 rounds, about 10 s of looper time plus 2 s of real sleep.
        for (int i = 0; i < 100 && t == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            t = found.get();
        }
        // A null result fails here with "never came" instead of returning null to the caller.
        assertTrue("never came", t != null);
        return t;
    }

    private static View text(View v, String text) {
        // isShown needs the view and all its ancestors visible and attached, so hidden copies of
        // the same label are skipped.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the grid cell or list row showing this text, as a finger would. */
    private static void tap(View root, String label) throws InterruptedException {
        View item = await(() -> text(root, label));
        while (!(item.getParent() instanceof AdapterView || item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        // Grid and list children need performItemClick to reach the OnItemClickListener;
        // RecyclerView has no item-click callback, so its row's own click listener is used.
        if (item.getParent() instanceof AdapterView) {
            AdapterView<?> grid = (AdapterView<?>) item.getParent();
            grid.performItemClick(item, grid.getPositionForView(item), 0);
        } else {
            item.performClick();
        }
    }

    /** The next screen the app opens (the service detail is asked of the server first). */
    private static Intent opened(Class<?> screen) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each call sees each launch
        // once; await keeps polling while it returns null, covering launches that wait on a server
        // reply.
        Intent next = await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static View tab(MainActivity main, Class<?> type) {
        // Returns the view of the first top-level fragment of that type; nested fragments are not
        // searched.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + type);
    }

    private static View hall() {
        // Builds a new MainActivity on each call, so each test starts from its own screen.
        return tab(Robolectric.buildActivity(MainActivity.class).setup().get(), AppServiceListFragment.class);
    }

    @Test
    public void theServiceTabOpensBannerLinkAndNativeServices() throws Exception {
        View hall = hall();
        RecyclerView types = await(() -> hall.findViewById(R.id.ryAppServiceTypeList));
        assertEquals("banner, my services, 生活, 农业", 4, types.getAdapter().getItemCount());
        // The banner has no clickable page until its data arrives, so clickable returns null and
        // await keeps polling.
        await(() -> clickable(hall.findViewById(R.id.banner))).performClick();
        assertEquals(102, opened(NewsDetailTemplateActivity.class).getIntExtra("cid", 0));  // 农事要闻: an article
        tap(hall, "天气查询");   // my services (the home-page ones until the member chooses)
        assertTrue(opened(WebActivity.class).getDataString().endsWith("h5/weather"));
        tap(types, "生活");      // scrolls the list to that group
        tap(hall, "小时热榜");   // a native screen
        opened(HourHotActivity.class);
    }

    /** The banner's picture page, which opens its service when tapped. */
    private static View clickable(View v) {
        // Depth-first, the first ImageView that has a click listener; the loop condition skips
        // children of views that are not groups.
        if (v instanceof ImageView && v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theTipOffServiceSendsASignedOutReaderToSignIn() throws Exception {
        // This class has no @After that signs out, so the guest state is set here.
        User.getInstance().clearUserInfo();
        View hall = hall();
        // A RecyclerView lays out only the rows on screen, so the group is tapped first to scroll
        // 爆料 into view for text() to find.
        tap(await(() -> hall.findViewById(R.id.ryAppServiceTypeList)), "生活");
        tap(hall, "爆料");
        opened(UserLoginActivity.class);
    }

    @Test
    public void aChildClassifyListsItsServices() throws Exception {
        View hall = hall();
        tap(await(() -> hall.findViewById(R.id.ryAppServiceTypeList)), "农业");
        tap(hall, "农机");
        Intent child = opened(AppChildrenServiceActivity.class);
        assertEquals(3, child.getIntExtra("classServiceId", -1));
        // Built from the captured intent, so the screen gets the same classServiceId extra.
        AppChildrenServiceActivity screen = Robolectric.buildActivity(AppChildrenServiceActivity.class, child).setup().get();
        tap(screen.getWindow().getDecorView(), "农机维修网点");
        assertTrue(opened(WebActivity.class).getDataString().endsWith("h5/repair"));
    }

    @Test
    public void aSearchListsMatchingServicesAndIsKeptInTheHistory() throws Exception {
        hall().findViewById(R.id.ll_search).performClick();
        Intent toSearch = opened(AppServiceSearchActivity.class);
        AppServiceSearchActivity search = Robolectric.buildActivity(AppServiceSearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("农机");
        search.findViewById(R.id.search_commit).performClick();
        // The result list sits inside the refresh view, so it is looked up through it.
        RecyclerView results = search.findViewById(R.id.app_service_refresh_view).findViewById(R.id.tjbase_recycler_view);
        // Returns null until exactly 2 results are listed, which keeps await polling.
        await(() -> results.getAdapter().getItemCount() == 2 ? results : null);
        tap(results, "农机补贴查询");
        assertTrue(opened(WebActivity.class).getDataString().endsWith("h5/subsidy"));

        // A second search screen from the same intent must show the word searched before as its
        // single history entry.
        AppServiceSearchActivity again = Robolectric.buildActivity(AppServiceSearchActivity.class, toSearch).setup().get();
        RecyclerView history = again.findViewById(R.id.recyclerview_history);
        assertEquals(1, history.getAdapter().getItemCount());
        tap(history, "农机");    // searches the word again
        RecyclerView found = again.findViewById(R.id.app_service_refresh_view).findViewById(R.id.tjbase_recycler_view);
        await(() -> found.getAdapter().getItemCount() == 2 ? found : null);
    }

    @Test
    public void theHomeColumnsServiceRowOpensAService() throws Exception {
        View home = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), CompositeFragment.class);
        tap(home, "农事要闻");   // the recommended-service row of the 推荐 column
        assertEquals(102, opened(NewsDetailTemplateActivity.class).getIntExtra("cid", 0));
    }
}
