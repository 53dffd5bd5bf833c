/*
 * Covers the 湖北号 bottom tab and its screens against a local AppServer: recommended contents and
 * accounts, following from the recommended list, category lists, an account's page, my followed
 * accounts, and the category grid with account search. Before each test, the store's subscriptions
 * are emptied and member 1 is signed in. follow writes subscriptions straight into the store,
 * followedBy counts them, and the tests check both the screen and these counts. settleUntil polls
 * the looper, shown finds fragments at any depth, and row and rowOf pick out list rows by their
 * text.
 */
package com.zc.hubei_news.ui.subcribe_horn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.CategoryDownMediaListActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaContentActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.SearchSubMediaActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.zc.hubei_news.ui.subcribe_horn.fragments.MediaCategoryListFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.SubcriceHornFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.SubcriceHornMainFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/** The 湖北号 jobs from the bottom tab: recommended contents and accounts, categories, an account's page, my accounts. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    static AppServer server;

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

    /** Member 1 of the seed is signed in; every test starts with no followed accounts. */
    @Before
    public void signIn() {
        synchronized (server.store()) {
            // JsonObject.add replaces the array under an existing key, so each test starts with no
            // subscriptions at all.
            server.store().root().add("mediaSubscriptions", new JsonArray());
        }
        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
        User.getInstance().setUsername("稻香人家");
        User.getInstance().setPhone("13800001111");
    }

    /**
     * Writes to the store directly, bypassing the app, to set up an already-followed account.
     */
    static void follow(int memberId, int mediaId) {
        JsonObject s = new JsonObject();
        s.addProperty("memberId", memberId);
        s.addProperty("mediaId", mediaId);
        synchronized (server.store()) {
            server.store().array("mediaSubscriptions").add(s);
        }
    }

    /**
     * Pops the next intent started from the application; null if none is queued.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The row of the list (listId under root) that shows text, once it is listed. */
    static View row(View root, int listId, String text) throws InterruptedException {
        // Once the row is there, it is looked up again and returned as laid out at that moment.
        settleUntil(() -> rowOf(root, listId, text) != null);
        return rowOf(root, listId, text);
    }

    static View rowOf(View root, int listId, String text) {
        RecyclerView list = root.findViewById(listId);
        // Only laid-out children are searched, and a missing list gives null.
        for (int i = 0; list != null && i < list.getChildCount(); i++) if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    /** MainActivity on its 湖北号 tab, on page 0 (推荐) or 1 (关注); the tab's view. */
    static View mediaTab(MainActivity main, int page) throws InterruptedException {
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(1, false);
        View tab = shown(main.getSupportFragmentManager(), SubcriceHornMainFragment.class).getView();
        ((ViewPager) tab.findViewById(R.id.view_pager)).setCurrentItem(page, false);
        // Runs the pending main-looper tasks so the inner page change creates its fragment and
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    @After
    public void signOut() {
        User.getInstance().clearUserInfo();
    }

    static void settleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds, about 30 s of looper time, which is longer than the other classes'
        // polling.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean hasText(View v, String text) {
        if (v == null) return false;
        // Substring match on shown text, so a label that only contains the text counts.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static int followedBy(int memberId) {
        int n = 0;
        synchronized (server.store()) {
            // Counts records by memberId under the store lock.
            for (JsonObject s : server.store().list("mediaSubscriptions")) if (s.get("memberId").getAsInt() == memberId) n++;
        }
        return n;
    }

    /** The shown fragment of this class under the manager, at any depth, or null. */
    static Fragment shown(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
            // getChildFragmentManager throws for a fragment that is not attached, so only added
            // fragments are searched.
            Fragment inner = f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void theTabListsContentsAndAccountsAndFollowsTheRecommendedOnes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = mediaTab(main, 0);
        // Page 0 must show the recommended content, and page 1 both recommended accounts.
        settleUntil(() -> hasText(tab, "小龙虾上市价格平稳"));
        mediaTab(main, 1);
        settleUntil(() -> hasText(tab, "荆楚田园") && hasText(tab, "水产小站"));

        row(tab, R.id.rvRecommendConcern, "水产小站").findViewById(R.id.cbSelect).performClick(); // its tick leaves it out
        // With one of the two ticked, the follow leaves one account, and the tab then switches to
        // the followed fragment.
        tab.findViewById(R.id.tvInstantConcern).performClick();
        settleUntil(() -> followedBy(1) == 1 && shown(main.getSupportFragmentManager(), SubcriceHornFragment.class) != null);
        View followed = shown(main.getSupportFragmentManager(), SubcriceHornFragment.class).getView();
        settleUntil(() -> hasText(followed, "小龙虾上市价格平稳"));
    }

    /** A recycled recommended row shows its own item's tick, so what is shown is what getSelectItemData follows. */
    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aRecycledRecommendedRowShowsItsOwnTick() {
        // Checks the adapter on its own, with no RecyclerView, binding one holder by hand.
        com.zc.hubei_news.ui.subcribe_horn.adapters.RecommendConcernAdapter adapter =
                new com.zc.hubei_news.ui.subcribe_horn.adapters.RecommendConcernAdapter();
        java.util.List<com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean> batch = new java.util.ArrayList<>();
        batch.add(new com.google.gson.Gson().fromJson("{\"lconImagePath\":\"\"}", com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean.class));
        adapter.setData(batch);
        RecyclerView.Adapter rows = adapter;
        // A FrameLayout serves as parent so the row layout can be inflated.
        RecyclerView.ViewHolder holder = rows.createViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        rows.bindViewHolder(holder, 0);
        android.widget.CheckBox tick = holder.itemView.findViewById(R.id.cbSelect);
        tick.setChecked(true);
        // Ticking the only item leaves nothing in getSelectItemData.
        assertEquals(0, adapter.getSelectItemData().size());

        // A new bean at position 0 rebound into the same holder acts like a recycled row: its tick
        // must clear, and the unticked item is selected again.
        batch.set(0, new com.google.gson.Gson().fromJson("{\"lconImagePath\":\"\"}", com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean.class));
        adapter.setData(batch);
        rows.bindViewHolder(holder, 0);
        assertEquals(false, tick.isChecked());
        assertEquals(1, adapter.getSelectItemData().size());
    }

    @Test
    public void anAccountCategoryListsItsAccountsAndOneIsFollowedFromTheList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = mediaTab(main, 1);
        settleUntil(() -> hasText(tab, "更多"));
        tab.findViewById(R.id.clMore).performClick();
        MediaContentActivity more = Robolectric.buildActivity(MediaContentActivity.class, next()).setup().get();
        ViewPager pages = more.findViewById(R.id.mvbColumnViewPager);
        // Waits for the category pager to show 4 pages; page 3 is 养殖.
        settleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        assertEquals("养殖", pages.getAdapter().getPageTitle(3).toString());
        pages.setCurrentItem(3, false);
        View breeding = tab;
        for (Fragment f : more.getSupportFragmentManager().getFragments()) {
            // Picks the list of the fragment whose categoryId argument is 2; if none matches,
            // breeding stays the tab view.
            if (f instanceof MediaCategoryListFragment && f.requireArguments().getInt("categoryId") == 2) breeding = f.getView();
        }
        View accounts = breeding;
        View account = row(accounts, R.id.recyclerView, "水产小站");
        assertTrue(!hasText(accounts, "荆楚田园"));

        // Reads the fan count before the tap, so the test can check it rose by exactly 1.
        int fans = server.store().byId("mediaAccounts", 2).get("fans").getAsInt();
        account.findViewById(R.id.subStatetv).performClick();
        // Waits for both the stored subscription and the row's label to change.
        settleUntil(() -> followedBy(1) == 1 && hasText(rowOf(accounts, R.id.recyclerView, "水产小站"), "已关注"));
        assertEquals(fans + 1, server.store().byId("mediaAccounts", 2).get("fans").getAsInt());
    }

    @Test
    public void anAccountPageShowsItsHeaderAndColumnsAndOpensAContentAndUnfollows() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = mediaTab(main, 1);
        row(tab, R.id.rvRecommendConcern, "荆楚田园").performClick();
        TjMediaDetailActivity page = Robolectric.buildActivity(TjMediaDetailActivity.class, next()).setup().get();
        TextView name = page.findViewById(R.id.media_anthor_title);
        settleUntil(() -> "荆楚田园".contentEquals(name.getText()));
        ViewPager columns = page.findViewById(R.id.column_view_pager);
        settleUntil(() -> columns.getAdapter() != null && columns.getAdapter().getCount() == 2);
        assertEquals("茶园", columns.getAdapter().getPageTitle(1).toString());
        // The published count must end in 2.
        assertTrue(((TextView) page.findViewById(R.id.media_pub_count)).getText().toString().endsWith("2"));

        row(page.findViewById(R.id.column_view_pager), R.id.tjbase_recycler_view, "小龙虾上市价格平稳").performClick();
        assertEquals(NewsDetailTemplateActivity.class.getName(), next().getComponent().getClassName());
        // Account 1 is followed in the store only after the page has loaded.
        follow(1, 1);
        page.findViewById(R.id.sub_state).performClick(); // asks the server, which says followed
        settleUntil(() -> followedBy(1) == 0);
    }

    @Test
    public void myAccountsListTheFollowedOneAndUnfollowIt() throws Exception {
        // Only account 2 is followed, so my accounts must list 水产小站 and not 荆楚田园.
        follow(1, 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The MineFragment page is searched at any depth under MainActivity's fragments.
        View mine = shown(main.getSupportFragmentManager(), MineFragment.class).getView();
        mine.findViewById(R.id.rl_my_message).performClick();
        MySubMediaActivity mySubs = Robolectric.buildActivity(MySubMediaActivity.class, next()).setup().get();
        View account = row(mySubs.findViewById(R.id.smartRefreshView), R.id.tjbase_recycler_view, "水产小站");
        assertTrue(!hasText(mySubs.getWindow().getDecorView(), "荆楚田园"));

        account.findViewById(R.id.subStatetv).performClick();
        settleUntil(() -> followedBy(1) == 0);
    }

    /** MediaCategoryActivity (deprecated, no caller in the app): categories, a category's accounts, account search. */
    @Test
    public void theCategoryGridOpensACategoryAndTheAccountSearch() throws Exception {
        MediaCategoryActivity grid = Robolectric.buildActivity(MediaCategoryActivity.class).setup().get();
        // Opening a category starts CategoryDownMediaListActivity, which must list only that
        // category's accounts.
        row(grid.getWindow().getDecorView(), R.id.recyclerView, "种植").performClick();
        CategoryDownMediaListActivity category = Robolectric.buildActivity(CategoryDownMediaListActivity.class, next()).setup().get();
        row(category.getWindow().getDecorView(), R.id.recyclerView, "荆楚田园");
        assertTrue(!hasText(category.getWindow().getDecorView(), "水产小站"));

        grid.findViewById(R.id.tv_search).performClick();
        SearchSubMediaActivity search = Robolectric.buildActivity(SearchSubMediaActivity.class, next()).setup().get();
        EditText input = search.findViewById(R.id.input_search);
        input.setText("小龙虾");
        // Sends the keyboard's search action to the field's editor action handling, as pressing
        // search on the keyboard would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(search.findViewById(R.id.smartRefreshView), R.id.tjbase_recycler_view, "水产小站");
        assertTrue(!hasText(search.getWindow().getDecorView(), "荆楚田园"));
    }
}
