/*
 * Immutable holder that stores the column by reference, so listeners receive the same object the
 * sender passed.
 */
package com.zc.hubei_news.event;

import com.zc.hubei_news.bean.Column;

/**
 * description：跳转到推荐频道的事件，column 为要打开的栏目
 */
public class RecommendChannelEvent {
    private Column column;

    public RecommendChannelEvent(Column column) {
        this.column = column;
    }

    public Column getColumn() {
        return column;
    }
}
