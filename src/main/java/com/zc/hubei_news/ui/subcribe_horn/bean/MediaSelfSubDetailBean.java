package com.zc.hubei_news.ui.subcribe_horn.bean;

/**
 * The data part of the self-media account detail (getMediaSelfSubDetail): name, logo
 * (lconImagePath), cover image (imagePath), introduction, creation time, share link,
 * subscription state and counts. The flags are 1 for yes.
 */
public class MediaSelfSubDetailBean {

    private int id;
    private String name;
    private String lconImagePath;
    private String imagePath;
    private String introduce;
    private String creationTime;
    private String shareUrl;
    private int isSubscribe;
    private int subscribeNum;
    private int isShowSubscribeNum;
    private int pubContentsCount;
    private int isReporterFreChannel;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLconImagePath() {
        return lconImagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public int getIsShowSubscribeNum() {
        return isShowSubscribeNum;
    }

    public int getPubContentsCount() {
        return pubContentsCount;
    }

    public int getIsReporterFreChannel() {
        return isReporterFreChannel;
    }

}
