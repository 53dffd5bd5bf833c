/*
 * A row that SearchHistoryDao writes for each searched word. The two searches are told apart by
 * kind, and their words are ordered by time.
 */
package com.zc.hubei_news.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A searched word (table "search_history"): news search or service search.
 */
@Table(name = "search_history")
public class KeyWordRecord {
    /**
     * These are the values of kind. The news search and the service hall keep separate lists, each
     * capped on its own.
     */
    public static final int KIND_NEWS = 0;
    public static final int KIND_SERVICE = 1;

    @Column(name = "rowId", isId = true, autoGen = true)
    private int rowId;
    @Column(name = "word")
    private String word;
    @Column(name = "kind")
    private int kind;
    /**
     * Milliseconds since the epoch; the newest-first order sorts on it, with rowId breaking ties.
     */
    @Column(name = "time")
    private long time;

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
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
}
