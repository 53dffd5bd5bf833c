/*
 * Immutable: the target tab index is set once in the constructor.
 */
package com.zc.hubei_news.event;

/**
 * description：切换首页底部标签的事件，index 为目标标签的编号
 */
public class MainTabEvent {
    private int index;

    public MainTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
