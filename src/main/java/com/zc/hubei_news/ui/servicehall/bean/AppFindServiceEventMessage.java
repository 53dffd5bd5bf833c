package com.zc.hubei_news.ui.servicehall.bean;

import com.tj.tjbase.utils.even.EventMessage;

/**
 * The service hall's EventBus message; code 1001 says the user's service list was saved and the
 * service lists reload.
 */
public class AppFindServiceEventMessage extends EventMessage {

    public AppFindServiceEventMessage(int code) {
        super(code);
    }
}
