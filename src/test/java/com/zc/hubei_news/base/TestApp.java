package com.zc.hubei_news.base;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The application Robolectric starts for each test in place of App (its "Test" + name rule): App,
 * after resetting two statics of libraries that outlive a test. xUtils drops a click that comes
 * within 300 ms of the last one, so an earlier test's last click could swallow this test's first;
 * and the default EventBus keeps earlier tests' screens registered and its main-thread poster
 * bound to their looper, so a main-thread event could stop being delivered.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MAX_VALUE);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
