/*
 * Immutable: both the new like state and the liked Top are fixed in the constructor.
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Top;

/**
 * description：视频点赞状态变更事件，isTop 为点赞后的状态，top 为被点赞的内容
 */
public class VideoTopEvent {
    private boolean isTop;
    private Top top;

    public VideoTopEvent(boolean isTop, Top top) {
        this.isTop = isTop;
        this.top = top;
    }

    public boolean isTop() {
        return isTop;
    }

    public Top getTop() {
        return top;
    }
}
