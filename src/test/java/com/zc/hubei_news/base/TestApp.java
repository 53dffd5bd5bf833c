package com.zc.hubei_news.base;

import java.lang.reflect.Field;

/**
 * The application Robolectric starts for each test in place of App (its "Test" + name rule): App,
 * plus a fresh xUtils click guard. xUtils drops a click that comes within 300 ms of the last one,
 * a static time that outlives a test, so an earlier test's last click could swallow this test's
 * first.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MAX_VALUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
