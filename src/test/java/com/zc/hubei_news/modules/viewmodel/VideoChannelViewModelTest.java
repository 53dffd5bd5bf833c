/*
 * Checks that VideoChannelViewModel, with no active network, posts the column list parsed from the
 * cache. Setup initialises xUtils and TJBase's database config and starts an AppServer for each
 * test; teardown stops it and closes the database. The test fetches the column list from the
 * server once itself and writes that answer into the cache through CacheUtils. It then removes the
 * active network and compares the model's LiveData with the same answer parsed by JsonParser.
 */
package com.zc.hubei_news.modules.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.utils.CacheUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import standin.server.AppServer;
import standin.server.Store;

/**
 * The video tab's columns: offline, the cached column list is parsed and posted without a request.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoChannelViewModelTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // xUtils must be initialised before x.getDb is used in tearDown.
        x.Ext.init(app);
        TJBase.getInstance().init(app).initDaoConfig();
        server = new AppServer();
        server.start(0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        x.getDb(TJBase.getInstance().getDaoConfig()).close();
    }

    @Test
    public void offlinePostsTheCachedColumns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's "code" from the store's "app" object, or "" when it has none, sent as the
        // query parameter.
        String code = Store.str(server.store().object("app"), "code", "");
        String answer;
        try (InputStream in = new URL(server.baseUrl()
                + "member/anonymous/member/listMemberSubscribe?code=" + code + "&showTheme=true").openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies 8192-byte chunks until read returns a non-positive count, which marks the end
            // of the stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            answer = out.toString("UTF-8");
        }
        // The cache now holds exactly the server's answer, so the expected list below can be
        // parsed from the same string.
        CacheUtils.writeVideoColumnList(app, answer);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to code that asks
        // ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);

        VideoChannelViewModel model = new VideoChannelViewModel(app);
        model.queryColumnList();
        // Runs anything the model posted to the main looper before the LiveData value is read.
        ShadowLooper.idleMainLooper();

        List<Column> expected = JsonParser.getHomeColumnList(answer);
        List<Column> columns = model.getVideoColumnsLiveData().getValue();
        assertEquals(expected.size(), columns.size());
        // Only the size and the first column's name are compared.
        assertEquals(expected.get(0).getName(), columns.get(0).getName());
    }
}
