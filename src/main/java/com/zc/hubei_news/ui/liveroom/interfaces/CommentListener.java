package com.zc.hubei_news.ui.liveroom.interfaces;

/**
 * Asks the live room to open the comment editor for the comment at a position of its list.
 */
public interface CommentListener {
    void commentListener(int position);
}
