/*
 * Immutable: carries the state code unchanged from construction to getState.
 */
package com.zc.hubei_news.event;

/**
 * description：媒体号订阅状态变更事件，state 为订阅接口回调给出的状态码
 */
public class MediaSubEvent {
    private int state;

    public MediaSubEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
