package com.zc.hubei_news.ui.base;

/**
 * Told by TopHandler.easyTop the praise state it shows: praised or not, and the count.
 */
public interface ComZanStateCallback {
    void onComplete(boolean isTop, int topCount);
}
