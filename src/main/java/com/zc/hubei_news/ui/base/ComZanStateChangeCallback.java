package com.zc.hubei_news.ui.base;

/**
 * A ComZanStateCallback that is also told when the user's tap changed the praise state.
 */
public interface ComZanStateChangeCallback extends ComZanStateCallback {
    void onZanStateChange();
}
