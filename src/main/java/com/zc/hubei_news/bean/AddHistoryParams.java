/*
 * Collects one browsing-history record before it is sent: user, source, type and content ids, the
 * content type, title, image and video urls, and the device id and type. Every field has a getter
 * and a setter with no checks, and because the JSON is built from the getters, renaming a getter
 * changes the key the request carries.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 添加浏览历史的请求参数。Sent as fastjson's JSON of its getters (addHistoryRecord "data").
 */
public class AddHistoryParams implements Serializable {

    /**
     * Int fields default to 0, so a field that was never set still has a value, 0, when its getter
     * is read.
     */
    private int userId;
    private int sourceType;
    private int typeId;
    /**
     * Spelled contentID, and getContentID keeps the capital ID, which the key built from that
     * getter follows.
     */
    private int contentID;
    private int contentType;
    private String title;
    private String imageUrl;
    private String videoUrl;
    private String deviceId;
    private String deviceType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getContentID() {
        return contentID;
    }

    public void setContentID(int contentID) {
        this.contentID = contentID;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
