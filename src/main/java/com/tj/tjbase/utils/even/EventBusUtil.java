/*
 * Wraps the process-wide default EventBus. register and unregister check isRegistered first, so
 * calling either twice does nothing instead of throwing. postEvent delivers an EventMessage to the
 * subscribers of that type.
 */
package com.tj.tjbase.utils.even;

import org.greenrobot.eventbus.EventBus;

/**
 * The default EventBus, registering a subscriber once only.
 */
public class EventBusUtil {

    private EventBusUtil() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(EventMessage event) {
        EventBus.getDefault().post(event);
    }
}
