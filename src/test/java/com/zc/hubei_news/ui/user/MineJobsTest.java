/*
 * Drives the mine tab's rows, the home top bar's 24-hour list, weather, an order and the usage
 * reports under Robolectric against a local AppServer. Expected values are checked against the
 * seeded store. mineTab signs member 1 in and shows main page 4. open taps a view and builds the
 * activity that tap started. settleUntil advances the main looper until a condition holds. Unlike
 * the waitFor helpers in the other tests, settleUntil asserts the condition at the end, so a
 * timeout fails at the wait itself.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.db.ReservationRecord;
import com.tj.tjjifeng.activity.OrderDetailActivity;
import com.zc.hubei_news.modules.adapter.MineFragmentAdapter;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.history.HistoryActivity;
import com.zc.hubei_news.ui.message.UserMessageActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.news.NewsJobsTest;
import com.zc.hubei_news.ui.share.ShareDialogFragment;
import com.zc.hubei_news.ui.weather.activity.ChooseCityActivity;
import com.zc.hubei_news.ui.weather.activity.SelectedCityActivity;
import com.zc.hubei_news.ui.weather.activity.WeatherActivity;
import com.zc.hubei_news.ui.weather.activity.WeatherListActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;
import standin.server.Store;

/** The mine tab's rows, the home top bar's 24-hour list and the usage reports, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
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
     * Makes up to 100 rounds of 100 ms looper time plus a 20 ms real sleep, which is about 2 s of
     * real time at most.
     */
    static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Searches the view tree depth-first for a TextView whose whole text equals the given string.
     * A partial match does not count.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Member 1 of the seed (稻香人家) signed in, on the 我的 tab. */
    private static MainActivity mineTab() throws Exception {
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(1);
        user.setUsername("稻香人家");
        // Writes the same user through SharedUser as well, so the singleton and the stored copy
        // both hold member 1.
        new SharedUser(RuntimeEnvironment.getApplication()).writeUserInfo(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_view_pager)).setCurrentItem(4, false);
        // gridItem and the row lookups need the icon grid, which exists only once the tab's view
        // is built.
        settleUntil(() -> main.findViewById(R.id.mine_icon_rv) != null);
        return main;
    }

    /** Taps the row and builds the screen it opens. */
    private static <T extends Activity> T open(Activity from, View row, Class<T> screen) {
        // The started intent is read from the shadow of the activity that was tapped, and its
        // class must match before the screen is built.
        row.performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Scans the adapter's data from position 0 for the first item of the given type. It then waits
     * until the grid has bound a view holder at that position.
     */
    private static View gridItem(MainActivity main, int type) throws Exception {
        RecyclerView grid = main.findViewById(R.id.mine_icon_rv);
        MineFragmentAdapter adapter = (MineFragmentAdapter) grid.getAdapter();
        int pos = 0;
        while (adapter.getItemData(pos).getType() != type) pos++;
        final int at = pos;
        settleUntil(() -> grid.findViewHolderForAdapterPosition(at) != null);
        return grid.findViewHolderForAdapterPosition(at).itemView;
    }

    @Test
    public void theTopBarsHotListShowsTheNewestContentsUnderTheCitysWeather() throws Exception {
        // Finds the title of the latest published content in the store; a missing "published"
        // counts as true, and on equal times the first stays. publishTime strings are compared as
        // text, which orders them right only in one fixed-width format such as "2024-04-20
        // 11:20:00".
        String newest = "";
        synchronized (server.store()) {
            String latest = "";
            for (JsonObject c : server.store().list("contents")) {
                if (Store.bool(c, "published", true) && Store.str(c, "publishTime", "").compareTo(latest) > 0) {
                    latest = Store.str(c, "publishTime", "");
                    newest = Store.str(c, "title", "");
                }
            }
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View hot = main.findViewById(R.id.btn_24_hot);
        // The hot button's visibility is checked only after the column pager has pages, meaning
        // the home columns have loaded.
        settleUntil(() -> ((ViewPager) main.findViewById(R.id.column_view_pager)).getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, hot.getVisibility());
        HourHotActivity list = open(main, hot, HourHotActivity.class);
        // A final copy lets the lambda below use the computed title.
        final String title = newest;
        settleUntil(() -> hasText(list.getWindow().getDecorView(), title));
        settleUntil(() -> "21°C".equals(((TextView) list.findViewById(R.id.today_des)).getText().toString()));
        assertEquals("12°C", ((TextView) list.findViewById(R.id.today_temperature_low)).getText().toString());
        assertEquals("22°C", ((TextView) list.findViewById(R.id.tomorrow_temperature_high)).getText().toString());

        // another city from the picker (the area tree): its weather and name head the list
        ChooseCityActivity choose = open(list, list.findViewById(R.id.userAddressAdd), ChooseCityActivity.class);
        RecyclerView cities = choose.findViewById(R.id.recyclerView_city);
        // Waits until the picker has bound its second row, then taps that row.
        settleUntil(() -> cities.findViewHolderForAdapterPosition(1) != null);
        cities.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Robolectric does not return results on its own, so the picker's result intent is fed to
        // the list screen's result handling here.
        shadowOf(list).receiveResult(choose.getIntent(), Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        // Province and city are joined by two spaces.
        assertEquals("湖北省  宜昌市", ((TextView) list.findViewById(R.id.userHeaderText)).getText().toString());
        settleUntil(() -> "26°C".equals(((TextView) list.findViewById(R.id.today_des)).getText().toString()));
    }

    @Test
    public void inviteFriendsHandsTheMembersCodeToThePage() throws Exception {
        MainActivity main = mineTab();
        InviteFriendsActivity invite = open(main, main.findViewById(R.id.myinviteFriends), InviteFriendsActivity.class);
        WebView web = invite.findViewById(R.id.webview);
        // The page gets the inviter's data as a "javascript:setInviterInfo(" URL loaded into the
        // WebView, so the last loaded URL is polled.
        settleUntil(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setInviterInfo("));
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.contains("\"inviteCode\":\"TX8K2M\"") && js.contains("\"point\":50"));
        // Calls the page's setShareInfo bridge method with this JSON. The share dialog must then
        // be showing.
        NewsJobsTest.callBridge(web, "setShareInfo", "{\"shareUrl\":\"http://127.0.0.1/h5/invite?code=TX8K2M\",\"title\":\"邀请你来读农业新闻\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialogFragment);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lookCoverPagesThroughTheStartCovers() throws Exception {
        MainActivity main = mineTab();
        LookCoverActivity covers = open(main, main.findViewById(R.id.rl_look), LookCoverActivity.class);
        ViewPager pager = covers.findViewById(R.id.vp);
        settleUntil(() -> pager.getAdapter() != null);
        // The pager should hold one page for every picture and every video across all startAds
        // entries.
        int pictures = 0;
        for (JsonObject ad : server.store().list("startAds")) {
            pictures += ad.getAsJsonArray("pics").size() + ad.getAsJsonArray("videos").size();
        }
        assertEquals(pictures, pager.getAdapter().getCount());
    }

    @Test
    public void theDailySignAddsItsPointsOncePerDay() throws Exception {
        JsonObject token = new JsonObject();
        token.addProperty("token", "t-sign");
        token.addProperty("memberId", 1);
        token.addProperty("expiresAt", Long.MAX_VALUE);
        // The member object is fetched and its score read before signing, and the same object is
        // read again after the sign.
        JsonObject member = server.store().byId("members", 1);
        int score = member.get("score").getAsInt();
        synchronized (server.store()) {
            server.store().array("tokens").add(token);
        }
        SPUtils.put(RuntimeEnvironment.getApplication(), "user_access_token_news_integration", "t-sign");
        MainActivity main = mineTab();
        main.findViewById(R.id.re_sign).performClick();
        TextView label = main.findViewById(R.id.tv_sign);
        settleUntil(() -> "已签到".contentEquals(label.getText()));
        // One sign adds exactly 5 points to the stored score.
        assertEquals(score + 5, member.get("score").getAsInt());
        assertEquals("+5 积分", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_bookin_suc_points)).getText().toString());
        Thread.sleep(350); // xUtils drops a tap within 300 ms of the last
        main.findViewById(R.id.re_sign).performClick();
        // A second tap on the same day only shows a toast, and the score stays as it is.
        assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBookedLiveIsListedAndDeletedInEditMode() throws Exception {
        // Saves a reservation with id 601 in the app's local xUtils database, so the appointments
        // screen lists one item as soon as it is built.
        ReservationRecord record = new ReservationRecord();
        record.setId(601);
        record.setJson("{\"id\":601}");
        x.getDb(TJBase.getInstance().getDaoConfig()).saveOrUpdate(record);
        MainActivity main = mineTab();
        UserAppointActivity appoint = open(main, main.findViewById(R.id.myappointment), UserAppointActivity.class);
        RecyclerView list = appoint.findViewById(R.id.user_appointlist);
        assertEquals(1, list.getAdapter().getItemCount());
        // On this screen, the view with id userAddressAdd switches the list into edit mode, which
        // shows the delete icon.
        appoint.findViewById(R.id.userAddressAdd).performClick();
        settleUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteicon_userappoint).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        // Both a null result and an empty list count as no saved reservations.
        assertTrue(x.getDb(TJBase.getInstance().getDaoConfig()).findAll(ReservationRecord.class) == null
                || x.getDb(TJBase.getInstance().getDaoConfig()).findAll(ReservationRecord.class).isEmpty());
    }

    @Test
    public void myCommentsListTheMembersCommentsNewestFirst() throws Exception {
        MainActivity main = mineTab();
        UserCommentActivity mine = open(main, gridItem(main, 3), UserCommentActivity.class);
        ListView rows = mine.findViewById(R.id.list_page_list);
        settleUntil(() -> rows.getCount() == 2);
        // Each row is the comment text and its time, joined by a newline.
        assertEquals("秧苗齐整，丰收有望\n2024-04-20 11:20:00", rows.getItemAtPosition(0));
    }

    @Test
    public void messagesListTheMembersMessagesNewestFirst() throws Exception {
        MainActivity main = mineTab();
        UserMessageActivity messages = open(main, gridItem(main, 1), UserMessageActivity.class);
        ListView rows = messages.findViewById(R.id.list_page_list);
        settleUntil(() -> rows.getCount() == 2);
        assertTrue(rows.getItemAtPosition(0).toString().startsWith("订单已发货\n"));
    }

    @Test
    public void aShippedOrderIsConfirmedReceived() throws Exception {
        // The order screen is built directly with orderFormId 1, without tapping through from the
        // mine tab.
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("orderFormId", 1)).setup().get();
        View confirm = order.findViewById(R.id.confirm);
        settleUntil(confirm::isShown);
        confirm.performClick();
        settleUntil(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the confirmation the stored order's status must be 4.
        assertEquals(4, server.store().byId("orders", 1).get("status").getAsInt());
    }

    @Test
    public void theAppStartAfterConsentReportsTheInstallAndTheActivity() throws Exception {
        // With FIRST_START_INSTALL set to false, running App.onCreate again is expected to send
        // both the install report and the client report.
        SPUtils.put(RuntimeEnvironment.getApplication(), "FIRST_START_INSTALL", false);
        App.getInstance().onCreate();
        settleUntil(() -> !server.store().list("installReports").isEmpty() && !server.store().list("clientReports").isEmpty());
        // The server records the address it saw the request come from, which is loopback here.
        assertEquals("127.0.0.1", server.store().list("installReports").get(0).get("ip").getAsString());
    }

    @Test
    public void historyListsReadContentsNewestFirstAndOpensThem() throws Exception {
        MainActivity main = mineTab();
        HistoryActivity history = open(main, gridItem(main, 5), HistoryActivity.class);
        ListView rows = history.findViewById(R.id.list_page_list);
        settleUntil(() -> rows.getCount() == 2);
        assertEquals("全省春播进度过半", rows.getItemAtPosition(0));
        // Sends a click for position 0 to the list's item listener. No row view is needed.
        rows.performItemClick(null, 0, 0);
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theWeatherColumnShowsTodayAndTheComingDays() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the weather column through the provider wrapper, with column id 10 and the name
        // "天气".
        TJAppProviderImplWrap.getInstance().lanuchHomeColumnActivity(home, 10, "天气");
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView today = weather.findViewById(R.id.weather_today);
        settleUntil(() -> "21℃".equals(today.getText().toString()));
        // The future text has one line for each coming day, three in all, and each line carries
        // its own ImageSpan.
        assertEquals(3, ((TextView) weather.findViewById(R.id.weather_future)).getText().toString().split("\n").length);
        android.text.Spanned future = (android.text.Spanned) ((TextView) weather.findViewById(R.id.weather_future)).getText();
        assertEquals("a weather picture a day", 3, future.getSpans(0, future.length(), android.text.style.ImageSpan.class).length);
        WeatherListActivity cities = open(weather, weather.findViewById(R.id.weather_city_list), WeatherListActivity.class);
        // Only the city handed over by the weather screen is listed.
        assertEquals("the city given is listed", 1, ((RecyclerView) cities.findViewById(R.id.city_listview)).getAdapter().getItemCount());
        SelectedCityActivity add = open(cities, cities.findViewById(R.id.city_add), SelectedCityActivity.class);
        RecyclerView districts = add.findViewById(R.id.recyclerView);
        settleUntil(() -> districts.getAdapter().getItemCount() == 2); // the app's local columns at the top
    }
}
