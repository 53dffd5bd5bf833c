/*
 * Holds one sign-in record's time as set-only text.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 签到记录。
 */
public class UserBookInData implements Serializable {

    private String signtime;

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }
}
