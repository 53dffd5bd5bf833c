/*
 * Holds a splash-screen video ad as plain fields with setters and, for most of them, getters:
 * title, description, video and cover urls, two durations, a type number, a link-share flag, a
 * link url and a nested content. No method checks or converts anything, so nulls and zeros pass
 * through exactly as set.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 启动页视频广告。
 */
public class AdVideo implements Serializable {

    private String title;
    private String desc;
    private String videoUrl;
    private String videoPicUrl;
    /**
     * Kept apart from videoDuration; nothing here derives one from the other, so each must be set
     * on its own.
     */
    private int duration;
    private int videoDuration;
    private int type;
    private int isLinkShare;
    /**
     * Link target kept as text; no format check is made.
     */
    private String linkUrl;
    /**
     * Nested content; null until setContent is called.
     */
    private Content content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
