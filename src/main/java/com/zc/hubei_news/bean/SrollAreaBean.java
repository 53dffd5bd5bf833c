package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 本地频道轮播区的一条。
 * One button of the listAppButton row (JSON keys id, name, iconUrl, linkUrl, type).
 */
public class SrollAreaBean implements Serializable {

    private int id;
    private String name;
    private String iconUrl;
    private String linkUrl;
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getType() {
        return type;
    }
}
