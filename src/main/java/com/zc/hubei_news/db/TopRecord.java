/*
 * A row that TopDao writes for each like. The content's id and type identify it, likeType and the
 * save time ride along, and rowId is a generated key.
 */
package com.zc.hubei_news.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A like this device made (table "top").
 */
@Table(name = "top")
public class TopRecord {
    @Column(name = "rowId", isId = true, autoGen = true)
    private int rowId;
    /**
     * TopDao matches likes on contentId together with contentType, so equal ids of different types
     * count as separate likes.
     */
    @Column(name = "contentId")
    private int contentId;
    @Column(name = "contentType")
    private int contentType;
    @Column(name = "likeType")
    private String likeType;
    /**
     * Milliseconds since the epoch when the like was recorded.
     */
    @Column(name = "time")
    private long time;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
