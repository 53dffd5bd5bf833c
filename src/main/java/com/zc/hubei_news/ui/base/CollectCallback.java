package com.zc.hubei_news.ui.base;

/**
 * Answer of CollectHelper.collecteHandler: onAdd after collecting, oncancel after cancelling, each
 * with whether the server accepted it.
 */
public interface CollectCallback {
    void onAdd(boolean success);

    void oncancel(boolean success);
}
