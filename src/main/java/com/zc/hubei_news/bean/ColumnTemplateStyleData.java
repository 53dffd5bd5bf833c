/*
 * Holds one template style string per content kind: live, gallery, activity and video. Only
 * setters exist, so the strings are stored as given and read back only by code that reaches the
 * fields directly.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 栏目各内容类型的模板样式串（如直播 "1_4_3"）。
 */
public class ColumnTemplateStyleData implements Serializable {

    private String live;
    private String gallery;
    private String activity;
    private String video;

    public void setLive(String live) {
        this.live = live;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
