package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * A self-media account in the account lists (recommended, subscribed, searched, by category):
 * id, name, logo (lconImagePath), introduction and whether the user subscribes to it
 * (isSubscribe, 1 yes).
 */
public class MeidaListBean {

    private int id;
    private String name;
    private String lconImagePath;
    private String introduce;
    private int isSubscribe;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

}
