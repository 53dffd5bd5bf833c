/*
 * Callback contract that reports a clicked item by its integer index.
 */
package com.zc.hubei_news.ui.subcribe_horn.listeners;

public interface OnItemClickListener {
    void onItemClick(int index);
}
