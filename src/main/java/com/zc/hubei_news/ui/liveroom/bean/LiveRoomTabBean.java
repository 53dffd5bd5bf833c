package com.zc.hubei_news.ui.liveroom.bean;

/**
 * A tab of the live room ("tabPages"): its title, its category ("tw" text and pictures, "comment"
 * comments, anything else the room info) and the server's tab type.
 */
public class LiveRoomTabBean {

    private String name;
    private String category;
    private int type;

    public LiveRoomTabBean(String name, String category, int type) {
        this.name = name;
        this.category = category;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
