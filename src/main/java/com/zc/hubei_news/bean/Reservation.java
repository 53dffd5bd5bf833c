/*
 * Holds a live reservation's id, title and start time, each with a getter and setter.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 直播预约记录。
 */
public class Reservation implements Serializable {

    private int id;
    private String title;
    /**
     * Kept as text; nothing here parses it or checks its format.
     */
    private String startTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
