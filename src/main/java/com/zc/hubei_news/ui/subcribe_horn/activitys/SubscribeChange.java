/*
 * Callback for an item id, its new subscription flag and whether the call succeeded.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

public interface SubscribeChange {
    void onSubscribeChange(int id,int isSubscribe,boolean isSuccess);
}
