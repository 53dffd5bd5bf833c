/*
 * A row that ReservationDao writes, holding the booking's own id and the whole booking as JSON.
 */
package com.zc.hubei_news.db;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A booked live broadcast, kept whole as JSON (table "reservation").
 */
@Table(name = "reservation")
public class ReservationRecord {
    /**
     * Not generated but taken from the booking, so there is one row per booking id.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "json")
    private String json;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
