/*
 * Drives the 爆料 screens against a local AppServer whose address is placed in the App host property
 * for the whole class. Each test reaches a screen the way the app does, through OpenHandler or a
 * click, and open() then builds the activity that start asked for, so each open call must follow
 * exactly one start. list() waits for a SmartRefreshView's rows and lays them out so title() can
 * read a row. Sign-in state lives in the User singleton and carries over between tests, so the
 * tests that depend on it set it first.
 */
package com.zc.hubei_news.ui.baoliao;

import static com.tj.huodong.HuodongSignUpJobTest.signIn;
import static com.tj.huodong.HuodongSignUpJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppServer;

/** 爆料: the published list -> a tip-off's detail; the member's own list, which a new tip-off joins at once. */
@RunWith(RobolectricTestRunner.class)
public class BaoliaoJobsTest {
    private static AppServer server;

    /**
     * Runs once before any activity of the class is built, so every screen the tests open reads
     * the server's address from the property.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer();
        System.setProperty(App.PROPERTY_HOST, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared after the class so later test classes do not reach a server that
        // has been stopped.
        System.clearProperty(App.PROPERTY_HOST);
        server.stop();
    }

    /**
     * The next started activity is taken from the application's shadow, which consumes that start,
     * and its target is checked against the expected class. The activity is then built from that
     * very intent and set up and made visible, so it receives the same extras the app passed. If
     * nothing was started, the intent is null and the call fails.
     */
    private static <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The baoliao home column (id 5), as a screen's column button opens it. */
    private static NewBaoliaoMainListActivity openBaoliao() {
        Column column = new Column();
        column.setId(5);
        // openHomeColumn needs an Activity to start from, so a bare one is built. The start it
        // makes is recorded on the application, where open() picks it up.
        OpenHandler.openHomeColumn(Robolectric.buildActivity(Activity.class).setup().get(), column);
        return open(NewBaoliaoMainListActivity.class);
    }

    private static RecyclerView list(Activity screen, int id, int rows) throws InterruptedException {
        // The SmartRefreshView wraps the RecyclerView that actually holds the rows.
        RecyclerView rv = ((SmartRefreshView) screen.findViewById(id)).getRecyclerView();
        waitFor(() -> rv.getAdapter().getItemCount() == rows);
        // A RecyclerView makes no view holders until it is measured and laid out. Without these
        // two steps findViewHolderForAdapterPosition would return null even though the adapter
        // already has its rows.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String title(RecyclerView rv, int position) {
        // The row at this position must have been laid out by list() first, or the view holder
        // lookup yields null.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.baoliao_item_title)).getText().toString();
    }

    @Test
    public void publishedTipOffOpensItsDetail() throws Exception {
        RecyclerView rv = list(openBaoliao(), R.id.refreshLayout, 2); // the one under review is not public
        assertEquals("柑橘丰收却愁销路", title(rv, 0));
        // Position 1 is the second published tip-off, whose title the detail screen has to show
        // next.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();

        NewBaoliaoDetailActivity detail = open(NewBaoliaoDetailActivity.class);
        TextView title = detail.findViewById(R.id.baoliao_detail_title);
        // The detail fills its title only after the server answers, so the check waits instead of
        // reading the view at once.
        waitFor(() -> "桥头积水没过脚踝".equals(title.getText().toString()));
        assertEquals("2026-12-10 08:20:00  交通路况  东关桥头", ((TextView) detail.findViewById(R.id.baoliao_detail_info)).getText().toString());
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.baoliao_detail_pictures)).getChildCount());
        assertEquals("编辑回复：已转交市政部门，排水管本周清淤。", ((TextView) detail.findViewById(R.id.baoliao_detail_reply)).getText().toString());
    }

    @Test
    public void tipOffUnderReviewIsRefusedToOthers() throws Exception {
        // Signed out, the viewer cannot be the owner of tip-off 3.
        User.getInstance().setIsLogined(false);
        OpenHandler.openBaoliaoNewDetailActivity(RuntimeEnvironment.getApplication(), "3");
        NewBaoliaoDetailActivity detail = open(NewBaoliaoDetailActivity.class);
        waitFor(() -> "该爆料尚未公开".equals(ShadowToast.getTextOfLatestToast()));
        // When the server refuses, the title view is never filled and stays empty.
        assertEquals("", ((TextView) detail.findViewById(R.id.baoliao_detail_title)).getText().toString());
    }

    @Test
    public void membersOwnListShowsANewTipOffAtOnce() throws Exception {
        signIn(31, "东关老周", "13900003131");
        NewBaoliaoMainListActivity main = openBaoliao();
        ((ViewPager) main.findViewById(R.id.baoliao_main_pager)).setCurrentItem(1);
        RecyclerView mine = list(main, R.id.srv_refresh, 2); // its own, under review too
        assertEquals("小区电梯时常停运", title(mine, 0));

        main.findViewById(R.id.baoliao_main_publish).performClick();
        PublishBaoLiaoActivity form = open(PublishBaoLiaoActivity.class);
        // The one-element array lets the lambda count its calls. The condition first holds on its
        // eleventh call, so waitFor has to go through at least ten rounds before the form is
        // filled.
        int[] polls = {0};
        waitFor(() -> ++polls[0] > 10); // the channels come in
        ((EditText) form.findViewById(R.id.message_edit_title)).setText("公交站牌字迹模糊");
        ((EditText) form.findViewById(R.id.messageEdit)).setText("杏林站的站牌褪色，线路看不清。");
        ((EditText) form.findViewById(R.id.message_edit_phone)).setText("13900003131");
        // The toolbar's right-hand text is the form's send button.
        form.findViewById(R.id.tjbase_toolbar_right_text).performClick();
        waitFor(form::isFinishing);

        // The same list is waited on again and laid out once more, so the new row at position 0
        // gets a view holder that title() can read.
        list(main, R.id.srv_refresh, 3);
        assertEquals("公交站牌字迹模糊", title(mine, 0));
    }
}
