/*
 * Walks through a member studying an article and the study screens that follow. The test fetches a
 * column from the AppServer over HTTP, parses it with the app's own JsonParser and opens one
 * article through OpenHandler. The web page cannot finish loading under Robolectric, so the test
 * ends the page by hand and calls onClickStudyEnd on the page's JavaScript bridge. It waits for
 * the new study record in the store, then checks the two MineStudyActivity lists and the totals on
 * StudyScoreActivity.
 */
package com.zc.hubei_news.ui.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.study.activity.MineStudyActivity;
import com.zc.hubei_news.ui.study.activity.StudyScoreActivity;
import com.zc.hubei_news.ui.study.fragments.StudyListFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

/** Study: a member finishes studying an article, then "my study" lists the material and the score screen adds it up. */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {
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

    @After
    public void signOut() {
        User.getInstance().clearUserInfo();
    }

    /**
     * Pumps up to 100 rounds of 100 ms looper time, then asserts, so a condition still false fails
     * the test.
     */
    public static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Binds a fresh view holder of type 0 for the position rather than reading on-screen rows, so
     * rows not laid out can be read; it needs a tv_title in that layout.
     */
    public static String rowTitle(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void aFinishedStudyCountsInMyStudyScore() throws Exception {
        User.getInstance().setUserId(1);
        User.getInstance().setIsLogined(true);
        // the member reads a study article from the home list; its page reports the study finished
        String json = new String(new URL(server.baseUrl() + "member/anonymous/amc/listContentByColumn?column=1").openStream()
                .readAllBytes(), StandardCharsets.UTF_8);
        Content article = null;
        // Keeps the last item with that title; article stays null if none matches.
        for (Content c : JsonParser.getColumnHomePageData2(json)) if ("茶园里的采茶季".equals(c.getTitle())) article = c;
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openContent(list, article);
        NewsDetailTemplateActivity detail = Robolectric.buildActivity(NewsDetailTemplateActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail layout with webView_text appears only after the content loads.
        settleUntil(() -> detail.findViewById(R.id.webView_text) != null);
        WebView web = detail.findViewById(R.id.webView_text);
        // Robolectric loads no pages, so the client's page-finished step is run by hand with the
        // last loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        // The bridge is reached through reflection since its class is not referenced here, and
        // setAccessible allows the call if that class is not public.
        java.lang.reflect.Method finish = bridge.getClass().getMethod("onClickStudyEnd");
        finish.setAccessible(true);
        finish.invoke(bridge);
        // The finish is sent to the server, so the test waits until the store holds 4 study
        // records.
        settleUntil(() -> server.store().list("studyRecords").size() == 4);

        MineStudyActivity mine = Robolectric.buildActivity(MineStudyActivity.class).setup().get();
        RecyclerView[] tabs = new RecyclerView[2];
        settleUntil(() -> {
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                // Rescanned each round because the tabs' fragments get their views later; the
                // StudyListFragment list goes to slot 0 and the other to slot 1.
                if (f.getView() != null) tabs[f instanceof StudyListFragment ? 0 : 1] = f.getView().findViewById(R.id.recyclerView);
            }
            return tabs[0] != null && tabs[0].getAdapter().getItemCount() == 3 && tabs[1] != null && tabs[1].getAdapter().getItemCount() == 2;
        });
        assertEquals("茶园里的采茶季", rowTitle(tabs[0], 0));
        assertEquals("the member's answered questions", "承包地能转给外村人吗？", rowTitle(tabs[1], 0));

        mine.findViewById(R.id.tv_score).performClick();
        Intent toScore = shadowOf(mine).getNextStartedActivity();
        StudyScoreActivity score = Robolectric.buildActivity(StudyScoreActivity.class, toScore).setup().get();
        TextView total = score.findViewById(R.id.total_score);
        // The score arrives from the server, so the total is polled until it reads 12.
        settleUntil(() -> total.getText().toString().equals("12"));
        assertEquals("总学习时长1小时35分钟", ((TextView) score.findViewById(R.id.total_time)).getText().toString());
        RecyclerView records = score.findViewById(R.id.recyclerView);
        assertEquals(3, records.getAdapter().getItemCount());
        assertEquals("茶园里的采茶季", rowTitle(records, 0));
    }
}
