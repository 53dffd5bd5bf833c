package com.zc.hubei_news.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.SPUtils;
import com.umeng.socialize.PlatformConfig;
import com.zc.hubei_news.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void clearHost() {
        System.clearProperty(App.PROPERTY_HOST);
    }

    @Test
    public void manifestApplicationConfiguresTJBaseAndStartsSdksOnlyAfterConsent() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        // getHost/getNodeCode/getSpFileName run TJBase's configuration check
        assertEquals("http://127.0.0.1:8080/api/", TJBase.getInstance().getHost());
        assertEquals(app.getString(R.string.app_node_code), TJBase.getInstance().getNodeCode());
        assertNotNull(TJBase.getInstance().getSpFileName());
        assertNotNull(TJBase.getInstance().getFontType());
        assertNotNull(TJBase.getInstance().getDaoConfig());
        // first start: no consent yet, so the share platforms are not configured
        // (the stand-in's static state is cleared of what an earlier test in this JVM set)
        PlatformConfig.setWeixin(null, null);
        App.getInstance().onCreate();
        assertNull(PlatformConfig.getWeixinId());

        // a later start after consent, pointed at another server by the app.host property
        System.setProperty(App.PROPERTY_HOST, "http://127.0.0.1:9/api/");
        SPUtils.put(App.getInstance(), "FIRST_START_INSTALL", false);
        App.getInstance().onCreate();
        assertEquals("http://127.0.0.1:9/api/", TJBase.getInstance().getHost());
        assertEquals(App.getInstance().getString(R.string.weixin_app_id), PlatformConfig.getWeixinId());
    }
}
