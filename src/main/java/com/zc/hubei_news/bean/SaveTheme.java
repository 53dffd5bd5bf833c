/*
 * Pairs a channel id with its theme text.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 频道主题（channelId 对应的主题 JSON）。
 */
public class SaveTheme implements Serializable {

    private int channelId;
    /**
     * Stored as one raw string and not parsed here; channelId, by contrast, has no getter.
     */
    private String theme;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
