package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * A content column of a self-media account (getSelfContentCategoryList), one tab of its detail
 * page.
 */
public class MediaDetailColumnBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
