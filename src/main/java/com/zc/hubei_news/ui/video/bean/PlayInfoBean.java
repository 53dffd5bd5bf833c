/*
 * A Serializable holder for a video's play data, filled through its setters or read from JSON, so
 * it can travel in an Intent or Bundle.
 */
package com.zc.hubei_news.ui.video.bean;

import java.io.Serializable;

/**
 * 视频播放信息：播放地址、封面、宽高与统计参数（JSON 的 playInfo 对象）。
 */
public class PlayInfoBean implements Serializable {

    /**
     * Kept as one opaque string and passed on as it is.
     */
    private String countParams;
    private String coverUrl;
    private String playUrl;
    /**
     * Both sizes stay 0 when never set, for example when the JSON lacks them, so code that divides
     * one by the other must check for 0 first.
     */
    private int videoHeight;
    private int videoWidth;

    public String getCountParams() {
        return countParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }
}
