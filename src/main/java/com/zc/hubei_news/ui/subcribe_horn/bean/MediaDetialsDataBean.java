package com.zc.hubei_news.ui.subcribe_horn.bean;

import java.util.List;

/**
 * The data part of getSelfMediaFreChannel: a self-media account with its name, logo
 * (lconImagePath), introduction, share link, whether the user subscribes to it (isSubscribe, 1
 * yes) and its content columns.
 */
public class MediaDetialsDataBean {

    private int id;
    private String name;
    private String lconImagePath;
    private String introduce;
    private String shareUrl;
    private int isSubscribe;
    private List<MediaTabBean> categoryList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public List<MediaTabBean> getCategoryList() {
        return categoryList;
    }

}
