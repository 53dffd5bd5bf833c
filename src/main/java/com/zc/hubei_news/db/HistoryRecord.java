/*
 * A row that HistoryDao writes, recording which content it holds, whether it is history or a
 * collection, when it was stored, and the content itself as JSON.
 */
package com.zc.hubei_news.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A content the user read (history) or collected, kept whole as JSON (table "history").
 */
@Table(name = "history")
public class HistoryRecord {
    /**
     * These are the values of the kind column. One content can have one row of each kind, because
     * HistoryDao deletes only rows with the same contentId and kind before saving.
     */
    public static final int KIND_HISTORY = 0;
    public static final int KIND_COLLECTION = 1;

    /**
     * Generated by the database, so rows are not keyed by content; HistoryDao finds them through
     * contentId and kind instead.
     */
    @Column(name = "rowId", isId = true, autoGen = true)
    private int rowId;
    @Column(name = "contentId")
    private int contentId;
    @Column(name = "kind")
    private int kind;
    /**
     * Milliseconds since the epoch at the moment of saving.
     */
    @Column(name = "time")
    private long time;
    @Column(name = "json")
    private String json;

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

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
