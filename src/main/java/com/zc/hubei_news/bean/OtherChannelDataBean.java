/*
 * Carries a list of Content items together with two int values, a page number and a place,
 * described as positions for other channels.
 */
package com.zc.hubei_news.bean;

import java.util.List;

public class OtherChannelDataBean {

    /**
     * The fields are public and also have accessors, so a direct field write and setData change
     * the same reference; data stays null until set.
     */
    public List<Content> data;

    /** 位置页数(针对其他频道)*/
    public int otherChannelPageNo;

    /** 位置页数(针对其他频道)*/
    public int otherChannelPagePlace;


    public List<Content> getData() {
        return data;
    }

    public void setData(List<Content> data) {
        this.data = data;
    }

    public int getOtherChannelPageNo() {
        return otherChannelPageNo;
    }

    public void setOtherChannelPageNo(int otherChannelPageNo) {
        this.otherChannelPageNo = otherChannelPageNo;
    }

    public int getOtherChannelPagePlace() {
        return otherChannelPagePlace;
    }

    public void setOtherChannelPagePlace(int otherChannelPagePlace) {
        this.otherChannelPagePlace = otherChannelPagePlace;
    }
}
