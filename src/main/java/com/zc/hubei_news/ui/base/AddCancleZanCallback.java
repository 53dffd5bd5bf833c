package com.zc.hubei_news.ui.base;

/**
 * Answer of adding or cancelling a praise: whether it worked, and the praise count afterwards.
 */
public interface AddCancleZanCallback {
    void onComplete(boolean success, int topCount);
}
