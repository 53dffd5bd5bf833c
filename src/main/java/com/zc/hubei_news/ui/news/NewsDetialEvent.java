package com.zc.hubei_news.ui.news;

/**
 * A request from the share panel to the news detail screen (EventBus): type 1 opens the text size
 * setting, type 2 copies the share link; the message names the request.
 */
public class NewsDetialEvent {

    private int type;
    private String message;

    public NewsDetialEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }
}
