/*
 * Checks JsonParser against literal JSON and against live answers from an AppServer started for
 * each test. The answers are fetched over HTTP by get. setUp initialises xUtils and TJBase's
 * database config, and tearDown closes that database and stops the server. The tests cover the suc
 * envelope, the home column list with its themes, a column page split into focus, stick and flow
 * items, and the start ad's two pictures.
 */
package com.zc.hubei_news.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.tj.tjbase.TJBase;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Result;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import standin.server.AppServer;
import standin.server.Store;

/**
 * The parser rules the app's jobs rest on, fed with the stand-in server's answers: the suc
 * envelope, the home column list (themes kept for later), a column's focus, stick and flow items,
 * and the start ad.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {
    private AppServer server;
    private String appCode;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // xUtils is initialised first; TJBase's dao config is then created for the database that
        // x.getDb uses in tearDown.
        x.Ext.init(app);
        TJBase.getInstance().init(app).initDaoConfig();
        server = new AppServer();
        server.start(0);
        // The app's code from the store, or "" if it has none; requests carrying it are accepted,
        // unlike the code=nope request in the first test.
        appCode = Store.str(server.store().object("app"), "code", "");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Closing the database lets the next test's setUp open it afresh.
        x.getDb(TJBase.getInstance().getDaoConfig()).close();
    }

    /**
     * Reads the whole answer body in 8 KB chunks and decodes it as UTF-8; path is appended
     * directly to baseUrl.
     */
    private String get(String path) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    @Test
    public void sucEnvelopeDecidesSuccessAndDataIsUnwrapped() throws Exception {
        Result ok = JsonParser.getResult("{\"suc\":1,\"message\":\"ok\",\"data\":{}}");
        assertTrue(ok.isSuccess());
        assertEquals("ok", ok.getMsg());
        Result refused = JsonParser.getResult("{\"suc\":0,\"message\":\"no\"}");
        assertFalse(refused.isSuccess());
        assertEquals("no", refused.getMsg());
        // A suc of 2 counts as failure, and so does empty text.
        assertFalse(JsonParser.isSuccess("{\"suc\":2}"));
        assertFalse(JsonParser.isSuccess(""));
        // Text that isn't JSON yields -88 instead of throwing.
        assertEquals(-88, JsonParser.getSuc("not json"));
        assertEquals(7, JsonParser.filterData("{\"suc\":1,\"data\":{\"total\":7}}").getInt("total"));
        // list-style data is not an object: nothing to unwrap
        assertEquals(0, JsonParser.filterData("{\"suc\":1,\"data\":[1]}").length());

        // the stand-in's refusal of an unknown app comes back as a failure too
        assertFalse(JsonParser.isSuccess(get("member/anonymous/member/listMemberSubscribe?code=nope")));
    }

    @Test
    public void homeColumnsComeInOrderAndKeepTheirThemes() throws Exception {
        String answer = get("member/anonymous/member/listMemberSubscribe?code=" + appCode + "&showTheme=true");
        List<Column> columns = JsonParser.getHomeColumnList(answer);

        // The expected count is worked out from the store: the columns with a subscribed value
        // above 0.
        int subscribed = 0;
        for (JsonObject c : server.store().list("columns")) {
            if (Store.num(c, "subscribed", 0) > 0) subscribed++;
        }
        assertEquals(subscribed, columns.size());
        assertEquals("推荐", columns.get(0).getName());
        assertEquals(1, columns.get(0).getId());
        // the themes were stored on the way and are read back per column
        boolean themed = server.store().byId("columns", 1).has("theme");
        ColumnTheme theme = JsonParser.getColumnTheme(1);
        // The check holds whether or not the seed gives column 1 a theme: a theme must come back
        // exactly when the store has one.
        assertEquals(themed, theme != null);
    }

    @Test
    public void columnPageSplitsFocusStickAndFlowItems() throws Exception {
        // Content 102 is marked as stuck before the request, so the page answer carries exactly
        // one stick item.
        server.store().byId("contents", 102).addProperty("stick", true);
        // focusNo=5 asks for the focus block, which only this first page carries.
        String answer = get("member/anonymous/amc/listContentByColumn?column=1&pageNo=1&pageSize=20&focusNo=5");

        List<Content> focus = JsonParser.getColumnHomePageDataForTop(answer);
        assertEquals(1, focus.size());
        assertEquals(101, focus.get(0).getContentId());

        List<Content> stick = JsonParser.getColumnTopPageData2(answer);
        assertEquals(1, stick.size());
        assertEquals(102, stick.get(0).getContentId());
        // The stick flag of true arrives as stick status 1.
        assertEquals(1, stick.get(0).getStickStatus());

        List<Content> flow = JsonParser.getColumnHomePageData2(answer);
        assertFalse(flow.isEmpty());
        // No flow item repeats the focus item 101 or the stick item 102.
        for (Content c : flow) {
            assertTrue(c.getContentId() != 101 && c.getContentId() != 102);
        }
        // a later page has no focus block: style 0 gives no focus list at all
        assertNull(JsonParser.getColumnHomePageDataForTop(
                get("member/anonymous/amc/listContentByColumn?column=1&pageNo=2&pageSize=20")));
    }

    @Test
    public void startAdPicturesOpenContentOrLink() throws Exception {
        List<Image> pics = JsonParser.getImageAd(get("member/anonymous/amc/getStartAdHb?code=" + appCode));
        assertEquals(2, pics.size());
        Image toContent = pics.get(0);
        // The first picture opens content 101; the second carries no content and opens a link
        // instead.
        assertNotNull(toContent.getContent());
        assertEquals(101, toContent.getContent().getContentId());
        assertEquals("春耕时节", toContent.getTitle());
        Image toLink = pics.get(1);
        assertNull(toLink.getContent());
        assertTrue(toLink.getLinkUrl().endsWith("h5/market"));
    }
}
