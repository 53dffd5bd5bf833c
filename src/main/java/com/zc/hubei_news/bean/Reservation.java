package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 直播预约记录。
 */
public class Reservation implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
