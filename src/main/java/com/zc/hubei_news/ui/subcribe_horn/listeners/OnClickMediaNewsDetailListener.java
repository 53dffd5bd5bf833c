package com.zc.hubei_news.ui.subcribe_horn.listeners;

/**
 * The item binders of the self-media lists hold one for opening a content item; they open items
 * through OpenHandler themselves and call nothing on it.
 */
public interface OnClickMediaNewsDetailListener {
}
