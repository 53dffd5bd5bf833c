package com.zc.hubei_news.ui.base;

/**
 * Answer of a request that only succeeds or fails (collect, cancel collect, praise).
 */
public interface CallbackInterface {
    void onComplete(boolean result);
}
