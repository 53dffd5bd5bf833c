package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * A content column (tab) of a self-media account's detail page (the categoryList of
 * getSelfMediaFreChannel): its id and its name, the tab title.
 */
public class MediaTabBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
