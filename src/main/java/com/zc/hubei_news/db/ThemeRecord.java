/*
 * A row that ThemeDao writes, keyed by the channel id (not generated), so saving a channel again
 * replaces its theme.
 */
package com.zc.hubei_news.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The theme JSON of a column (table "theme"), one per channel id.
 */
@Table(name = "theme")
public class ThemeRecord {
    @Column(name = "channelId", isId = true, autoGen = false)
    private int channelId;
    /**
     * The theme text exactly as the SaveTheme bean held it.
     */
    @Column(name = "theme")
    private String theme;

    public int getChannelId() {
        return channelId;
    }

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
