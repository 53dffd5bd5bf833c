package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * A self-media account as listed by listSelfMediaFreChannel, listRelatedSelfMedia and the
 * self-media search: its id, name and logo (lconImagePath).
 */
public class MediaSubChannelBean {

    private int id;
    private String name;
    private String lconImagePath;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

}
