/*
 * Runs the home tab's news jobs against a local AppServer whose store is shared by every test in
 * the class. Screens are reached the way the app reaches them, mostly through OpenHandler, and the
 * started intent is built into the next activity. settleUntil advances the main looper until the
 * server's answers have arrived. Article pages are driven through the WebView's "java" bridge with
 * callPage, since Robolectric's WebView renders no page. Because store changes outlive a test,
 * tests compare counts against a baseline taken first, and tests that edit the store put the data
 * back in a finally block.
 */
package com.zc.hubei_news.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.bean.User;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.collect.MineCollectActivity;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.comment.HtmlCommentActivity;
import com.zc.hubei_news.ui.gallery.activity.GalleryDetailActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.home.CityActivity;
import com.zc.hubei_news.ui.special.SpecialActivity;
import com.zc.hubei_news.ui.special.SpecialTabActivity;
import com.zc.hubei_news.ui.search.activity.SearchResultActivity;
import com.zc.hubei_news.ui.share.ShareDialogFragment;
import com.zc.hubei_news.ui.subscribe.SubscribeActivity;
import com.zc.hubei_news.tools.AppHost;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/** The news jobs from the home tab: article detail, its related items and history record, its comments, collecting, search, column subscription, a gallery, a special, the site switch. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {
    /**
     * One server and one store serve all the tests; what one test writes, the next one sees.
     */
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

    /** Runs the main looper until the condition holds (server answers come in between). */
    static void settleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, each moving the looper's clock by 100 ms and then pausing 20 ms of
        // real time, stopping as soon as the condition holds. The final assertion fails the test
        // if it still does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static String get(String path) throws Exception {
        // The whole response body is read and decoded as UTF-8.
        return new String(new URL(server.baseUrl() + path).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The item of the home column's list with this title, as the list parses it. */
    static Content listed(int column, String title) throws Exception {
        // The list's own JSON is parsed with the app's parser, so the returned Content carries the
        // same fields a tap on that row would pass. The first item whose title matches is taken.
        String json = get("member/anonymous/amc/listContentByColumn?column=" + column);
        for (Content c : JsonParser.getColumnHomePageData2(json)) {
            if (title.equals(c.getTitle())) return c;
        }
        throw new AssertionError("not listed: " + title);
    }

    /** Opens the item as the list does and lets the detail load and its page finish. */
    static NewsDetailTemplateActivity openDetail(Content item) throws Exception {
        // A bare activity stands in as the list that starts the detail; OpenHandler.openContent
        // chooses the screen, and the assertion checks that it chose the article template.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openContent(list, item);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), next.getComponent().getClassName());
        NewsDetailTemplateActivity detail = Robolectric.buildActivity(NewsDetailTemplateActivity.class, next).setup().get();
        // The webView_text view appears only after the detail has loaded, so the lookup waits for
        // it.
        settleUntil(() -> detail.findViewById(R.id.webView_text) != null);
        WebView web = detail.findViewById(R.id.webView_text);
        ShadowWebView page = shadowOf(web);
        // Robolectric's WebView loads no page, so onPageFinished is called by hand on the screen's
        // own WebViewClient, which lets the detail run its page-finished work.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        return detail;
    }

    /** What the article page calls on the bridge it was given ("java"). */
    static Object callPage(Activity detail, String method, String... args) throws Exception {
        return callBridge(detail.findViewById(R.id.webView_text), method, args);
    }

    /** Calls the page's bridge "java" as a WebView does (AppHost.onBridgeThread). */
    public static Object callBridge(WebView web, String method, String... args) throws Exception {
        // The bridge is looked up under the name "java", and its method is found by name with one
        // String parameter per argument. For example, "onClickTopComment" with one argument
        // resolves to onClickTopComment(String). Both getMethod and the call fail if no such
        // public method exists.
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true); // a bridge class need not be public
        return AppHost.onBridgeThread(bridge, m, args);
    }

    /** How many views of this content the history keeps with this type (the type its row opens by). */
    static int kept(int contentId, int contentType) {
        // Rows match on both contentID and contentType; a view stored under another type is not
        // counted.
        int n = 0;
        // The rows are read while holding the monitor of the store object.
        synchronized (server.store()) {
            for (com.google.gson.JsonObject h : server.store().list("history")) {
                if (h.get("contentID").getAsInt() == contentId && h.get("contentType").getAsInt() == contentType) n++;
            }
        }
        return n;
    }

    @Test
    public void anArticleFromTheListShowsItsTitleBodyAndCommentCount() throws Exception {
        // A baseline is taken because other tests may already have opened content 104; the check
        // further down only asks for a rise.
        int views = kept(104, 5);
        NewsDetailTemplateActivity detail = openDetail(listed(1, "茶园里的采茶季"));
        JSONObject body = new JSONObject((String) callPage(detail, "getBody"));
        assertEquals("茶园里的采茶季", body.getString("title"));
        assertTrue(body.getString("text").contains("一芽一叶"));
        TextView count = detail.findViewById(R.id.comment_number);
        // The comment count is shown with a space on each side, so the expected text is " 1 ".
        settleUntil(() -> count.getText().toString().equals(" 1 "));
        settleUntil(() -> kept(104, 5) > views);
        // The share call from the page must open the share dialog and leave it showing.
        callPage(detail, "onClickShareToMore");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialogFragment);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRelatedItemUnderTheArticleOpensIt() throws Exception {
        NewsDetailTemplateActivity detail = openDetail(listed(1, "小龙虾上市价格平稳"));
        // The first entry of the body's relatedList is the item the page would show first under
        // the article.
        JSONObject related = new JSONObject((String) callPage(detail, "getBody")).getJSONArray("relatedList").getJSONObject(0);
        assertEquals("全省春播进度过半", related.getString("title"));
        callPage(detail, "onClickRelatedContent", related.toString()); // what the page hands over when the item is tapped
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), next.getComponent().getClassName());
        // The started detail carries the related item's id 101 in the "cid" extra.
        assertEquals(101, next.getIntExtra("cid", 0));
    }

    @Test
    public void aPublishedCommentIsStoredAndListedFirst() throws Exception {
        NewsDetailTemplateActivity detail = openDetail(listed(2, "小龙虾上市价格平稳"));
        callPage(detail, "onClickMoreComment");
        Intent toList = shadowOf(detail).getNextStartedActivity();
        // The controller is kept so the list can later be taken through a return to it.
        ActivityController<HtmlCommentActivity> shown = Robolectric.buildActivity(HtmlCommentActivity.class, toList).setup();
        HtmlCommentActivity comments = shown.get();
        ListView rows = comments.findViewById(R.id.comment_list);
        settleUntil(() -> rows.getCount() == 2);
        assertEquals("老农夫：机插省工又省力", rows.getItemAtPosition(0));

        // Signing in first lets the publish button open the edit screen.
        signIn();
        comments.findViewById(R.id.btn_publish).performClick();
        CommentEditTextActivity edit = Robolectric.buildActivity(CommentEditTextActivity.class,
                shadowOf(comments).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.comment_edit_text)).setText("价格稳了就好");
        edit.findViewById(R.id.comment_send).performClick();
        settleUntil(edit::isFinishing);

        // back on the list, it shows the new comment first
        shown.pause().stop().restart().start().resume();
        settleUntil(() -> rows.getCount() == 3);
        assertEquals("读者甲：价格稳了就好", rows.getItemAtPosition(0));
        assertEquals("共3条评论", ((TextView) comments.findViewById(R.id.comment_count)).getText().toString());
    }

    /** What a sign-in leaves behind: the member in User and in the stored user info. */
    static void signIn() {
        // User is a singleton, so this sign-in stays in effect for later tests until something
        // changes it.
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(9001);
        user.setUsername("读者甲");
        user.setPhone("13800000000");
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
    }

    @Test
    public void aLikeCountsOnceEarnsPointsAndASecondTapTakesItBack() throws Exception {
        signIn();
        // The user id becomes 1, matching the store's member 1, whose score the test reads.
        User.getInstance().setUserId(1);
        com.google.gson.JsonObject article = server.store().byId("contents", 104);
        com.google.gson.JsonObject member = server.store().byId("members", 1);
        // Baselines, since earlier tests may have changed the shared article and member.
        int likes = article.get("topCount").getAsInt();
        int points = member.get("score").getAsInt();
        NewsDetailTemplateActivity detail = openDetail(listed(1, "茶园里的采茶季"));
        callPage(detail, "onClickTop");
        // One like must raise topCount by 1 and the member's score by 2.
        settleUntil(() -> article.get("topCount").getAsInt() == likes + 1 && member.get("score").getAsInt() == points + 2);
        callPage(detail, "onClickTop");
        // The second tap takes the like back, so topCount returns to the baseline.
        settleUntil(() -> article.get("topCount").getAsInt() == likes);

        com.google.gson.JsonObject comment = server.store().byId("comments", 3);
        int commentLikes = comment.get("topCount").getAsInt();
        // The page hands over the comment as JSON carrying its id, here comment 3.
        callPage(detail, "onClickTopComment", "{\"id\":\"3\"}");
        settleUntil(() -> comment.get("topCount").getAsInt() == commentLikes + 1);
    }

    @Test
    public void aLikeTheServerRefusesEarnsNothingAndLeavesTheCount() throws Exception {
        signIn();
        User.getInstance().setUserId(1);
        com.google.gson.JsonObject member = server.store().byId("members", 1);
        int points = member.get("score").getAsInt();
        NewsDetailTemplateActivity detail = openDetail(listed(1, "小龙虾上市价格平稳"));
        TextView count = detail.findViewById(R.id.video_praise_number);
        View like = detail.findViewById(R.id.video_praise_btn);
        // The like button's tag is set only once the detail has loaded, so the tap is held back
        // until then.
        settleUntil(() -> like.getTag() != null);
        String shown = count.getText().toString();
        // the article is withdrawn while it is read
        com.google.gson.JsonObject article = server.store().byId("contents", 102);
        // Removing article 102 from the store makes the server refuse the like; the finally block
        // puts it back so later tests still find it.
        server.store().array("contents").remove(article);
        try {
            like.performClick();
            // The button becomes clickable again once the like request has been answered, which
            // ends the wait.
            settleUntil(like::isClickable);
        } finally {
            server.store().array("contents").add(article);
        }
        assertEquals(shown, count.getText().toString());
        assertEquals(points, member.get("score").getAsInt());
    }

    @Test
    public void thePaperButtonOfTheHomeTabOpensTheEPaper() throws Exception {
        // No intent is passed; MainActivity is built directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_paper).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        com.tj.libcustomkotlin.moudles.MyReadNewspaperActivity paper = Robolectric.buildActivity(
                com.tj.libcustomkotlin.moudles.MyReadNewspaperActivity.class, next).setup().get();
        // The paper screen must load this URL into its WebView.
        assertEquals("https://epaper.example", shadowOf((WebView) paper.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** A composite column's screen asks for the column's contents and lists them (header and footer rows besides). */
    @Test
    public void aCompositeColumnListsItsContents() throws Exception {
        com.zc.hubei_news.bean.Column column = new com.zc.hubei_news.bean.Column();
        column.setId(2);
        column.setName("要闻");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OpenHandler.openMultipleColumn(main, column);
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(com.zc.hubei_news.ui.composite.MultipleColumnListActivity.class, next).setup().get();
        RecyclerView rows = screen.findViewById(R.id.loadmore_recycler_view);
        // The list holds header and footer rows as well, so a count above two means at least one
        // content row has arrived.
        settleUntil(() -> rows.getAdapter().getItemCount() > 2);
    }

    /** A link the e-paper follows keeps the page bridge on the paper's site and loses it elsewhere. */
    @Test
    public void theEPaperKeepsItsBridgeOnlyOnItsOwnSite() throws Exception {
        com.tj.libcustomkotlin.moudles.MyReadNewspaperActivity paper = Robolectric.buildActivity(
                com.tj.libcustomkotlin.moudles.MyReadNewspaperActivity.class).setup().get();
        WebView web = paper.findViewById(R.id.webview);
        // The same WebView is sent first to another site, where the bridge must be gone, and then
        // back to the paper's site, where it must be present again.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://outside.example/page");
        assertEquals(null, shadowOf(web).getJavascriptInterface("java"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://epaper.example/2024/page2.html");
        assertEquals(true, shadowOf(web).getJavascriptInterface("java") != null);
    }

    @Test
    public void aCollectedArticleShowsInMyCollections() throws Exception {
        signIn();
        NewsDetailTemplateActivity detail = openDetail(listed(3, "茶园里的采茶季"));
        TextView count = detail.findViewById(R.id.comment_number);
        settleUntil(() -> count.getText().toString().equals(" 1 "));
        detail.findViewById(R.id.btn_collect).performClick();
        // Exactly one collect is expected in the shared store, so no other test in the class may
        // add one.
        settleUntil(() -> server.store().array("collects").size() == 1);

        MineCollectActivity mine = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        settleUntil(() -> list.getAdapter().getItemCount() == 1);
        // hasText counts only TextViews that are shown, so a hidden copy of the title would not
        // pass.
        assertTrue(hasText(mine.getWindow().getDecorView(), "茶园里的采茶季"));
    }

    @Test
    public void searchListsTheMatchingArticles() throws Exception {
        // what SearchActivity opens for the typed word (after keeping it in the search history)
        Activity search = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openSearchResultActivity(search, "龙虾");
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        // The first RecyclerView in depth-first order over the result screen's views is taken as
        // the result list.
        RecyclerView first = (RecyclerView) find(results.getWindow().getDecorView(), RecyclerView.class);
        // one of the store's contents holds the word: 小龙虾上市价格平稳
        settleUntil(() -> first.getAdapter() != null && first.getAdapter().getItemCount() == 1);
        // The "综合" label must be visible on the result screen.
        assertTrue(hasText(results.getWindow().getDecorView(), "综合"));
    }

    @Test
    public void subscribingAColumnChangesTheHomeColumns() throws Exception {
        // the theme the splash saves
        String theme = get("member/anonymous/template/getAppThemeTotalStyle?appCode=YOUR_APP_ID");
        // Only the "data" object of the server's answer is stored as the theme.
        AppThemeManager.getInstance().saveAppTheme(new JSONObject(theme).getJSONObject("data").toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompositeFragment) home = f.getView();
        }
        ViewPager columns = home.findViewById(R.id.column_view_pager);
        // The home starts with 8 subscribed columns; a different count from the server fails here.
        settleUntil(() -> columns.getAdapter() != null && columns.getAdapter().getCount() == 8);
        home.findViewById(R.id.column_sub_btn).performClick();
        // The subscribe screen is started for a result, so the result is later fed back to
        // MainActivity with the same intent.
        Intent toSubscribe = shadowOf(main).getNextStartedActivityForResult().intent;
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class, toSubscribe).setup().get();
        ListView list = subscribe.findViewById(R.id.subscribe_list);
        // The subscribe list shows all 11 columns, 本地 at position 2 and 直播 at position 8 before
        // any change.
        settleUntil(() -> list.getCount() == 11);
        assertEquals("本地", list.getItemAtPosition(2));
        assertEquals("直播", list.getItemAtPosition(8));
        // Unchecking one column and checking another keeps the subscribed count at 8.
        list.setItemChecked(2, false);
        list.setItemChecked(8, true);
        subscribe.findViewById(R.id.subscribe_done).performClick();
        settleUntil(subscribe::isFinishing);
        // The result is handed back to MainActivity by hand, using the finished screen's result
        // code and result intent.
        shadowOf(main).receiveResult(toSubscribe, shadowOf(subscribe).getResultCode(), shadowOf(subscribe).getResultIntent());

        assertEquals(8, columns.getAdapter().getCount());
        // 直播 is added at the end, index 7, and with 本地 gone 视频 moves up to index 2.
        assertEquals("直播", columns.getAdapter().getPageTitle(7).toString());
        assertEquals("视频", columns.getAdapter().getPageTitle(2).toString());
        // The store records column 3 as unsubscribed.
        assertEquals(0, server.store().byId("columns", 3).get("subscribed").getAsInt());
        // opened again, the screen starts from the saved columns
        ListView again = Robolectric.buildActivity(SubscribeActivity.class, toSubscribe).setup().get().findViewById(R.id.subscribe_list);
        settleUntil(() -> again.getCount() == 11);
        // Reopened, the list begins with the saved order, 直播 at 7 ahead of 本地 at 8.
        assertEquals("直播", again.getItemAtPosition(7));
        assertEquals("本地", again.getItemAtPosition(8));
    }

    @Test
    public void switchingTheSiteSignsOutKeepsTheSiteAndReloadsTheHomeColumns() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CompositeFragment) home = f.getView();
        }
        ViewPager columns = home.findViewById(R.id.column_view_pager);
        settleUntil(() -> columns.getAdapter() != null && columns.getAdapter().getCount() > 0);
        // what the server answers from now on, so the home's second request shows
        com.google.gson.JsonObject first = server.store().byId("columns", 1);
        // Renaming column 1 in the store makes a reload of the home visible in the first tab's
        // title.
        first.addProperty("name", "孝感推荐");
        try {
            CityActivity city = Robolectric.buildActivity(CityActivity.class).setup().get();
            GridView grid = city.findViewById(R.id.city_grid);
            // The grid holds three sites and the third one is 孝感市.
            settleUntil(() -> grid.getChildCount() == 3);
            assertTrue(hasText(grid.getChildAt(2), "孝感市"));
            // The click is made at position 2 with id 2, the 孝感市 cell.
            grid.performItemClick(grid.getChildAt(2), 2, 2);
            // Work posted to the main looper by the click runs before the checks.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(hasText(city.getWindow().getDecorView(), "已选择：孝感市"));
            assertEquals("城市切换，请重新登录!", ShadowToast.getTextOfLatestToast());
            assertFalse(User.getInstance().isLogined());
            // The chosen site's node code and name are kept by AppConfigKeep.
            assertEquals("node-xiaogan", AppConfigKeep.getNodeCode());
            assertEquals("孝感市", AppConfigKeep.getNode().getName());
            assertTrue(city.isFinishing());
            // The home reloads its columns and now shows the renamed first column.
            settleUntil(() -> "孝感推荐".equals(String.valueOf(columns.getAdapter().getPageTitle(0))));
        } finally {
            // The first column's name is restored even when a check fails, so later tests see 推荐
            // again.
            first.addProperty("name", "推荐");
        }
    }

    @Test
    public void aGalleryFromTheListShowsItsPictures() throws Exception {
        // Baseline of history rows for content 201 with type 6, the type under which a gallery
        // view is stored.
        int views = kept(201, 6);
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openContent(list, listed(1, "油菜花海"));
        GalleryDetailActivity gallery = Robolectric.buildActivity(GalleryDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView title = gallery.findViewById(R.id.gallery_detail_img_detail_title);
        settleUntil(() -> "油菜花海".equals(title.getText().toString()));
        // The picture count text reads "/3" for this gallery's three pictures.
        assertEquals("/3", ((TextView) gallery.findViewById(R.id.gallery_detail_img_nums)).getText().toString());
        assertTrue(((TextView) gallery.findViewById(R.id.gallery_detail_img_description)).getText().toString().contains("漳河岸边"));
        settleUntil(() -> kept(201, 6) > views);
    }

    @Test
    public void aSpecialFromTheListShowsItsColumnsAndContents() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openContent(list, listed(1, "专题：乡村振兴在湖北"));
        // The special opens in SpecialTabActivity, which the test holds through the
        // SpecialActivity type.
        SpecialActivity special = Robolectric.buildActivity(SpecialTabActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ListView rows = special.findViewById(R.id.special_list);
        // The six rows mix column headers and contents: row 0 is the bracketed header 【产业兴旺】,
        // followed by that column's contents.
        settleUntil(() -> rows.getCount() == 6);
        assertEquals("【产业兴旺】", rows.getItemAtPosition(0));
        assertEquals("全省春播进度过半", rows.getItemAtPosition(1));
        assertEquals("油菜花海", rows.getItemAtPosition(4));
    }

    /**
     * Depth-first and pre-order: the view itself is checked before its children, and the first
     * match wins. Returns null if no view matches.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Matches a substring of a TextView's text, but only in views that are shown, searching every
     * child of each ViewGroup.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
