package com.zc.hubei_news.ui.base;

/**
 * Answer of a praise-state query: whether the query worked, whether the user has praised, and the
 * praise count.
 */
public interface ZanStateCallback {
    void onComplete(boolean success, boolean isTop, int topCount);
}
