package com.zc.hubei_news.ui.subcribe_horn.listeners;

/**
 * Told when the "more" cell of a self-media account strip is tapped.
 */
public interface OnClickMediaMoreListener {
    void onItemClickMediaMore();
}
