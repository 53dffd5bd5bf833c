package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 添加浏览历史的请求参数。
 */
public class AddHistoryParams implements Serializable {

    private int userId;
    private int sourceType;
    private int typeId;
    private int contentID;
    private int contentType;
    private String title;
    private String imageUrl;
    private String videoUrl;
    private String deviceId;
    private String deviceType;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
