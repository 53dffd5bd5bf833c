/*
 * Carries one item of a top scrolling text bar: the content it opens, its links, times, channel,
 * editor and several style and mode codes. Ids, type, title, subtitle, source and three of the
 * codes have both getter and setter; the image, share and mobile links, times, list style, channel
 * and editor are set only.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 置顶滚动文字条的一项。
 */
public class TopScrollTextBean implements Serializable {

    /**
     * The item's own id, separate from contentId below, which names the content it opens.
     */
    private int id;
    private int contentId;
    private int contentType;
    private String title;
    private String subtitle;
    private String imgUrl;
    private String shareUrl;
    private String mobileUrl;
    private String source;
    /**
     * Three time values kept as text; none is parsed or compared here.
     */
    private String creationTime;
    private String publishDetailedTime;
    private String contentCreationTime;
    /**
     * Style and mode codes are plain ints, 0 when unset, and none is checked against a range here.
     */
    private int specialType;
    private int specialListStyle;
    private int classfyStyleMode;
    private int indexMode;
    /**
     * Channel and editor ids are Strings, unlike the int ids above, so compare them as text.
     */
    private String channelId;
    private String channelName;
    private String editor;
    private String editorId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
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

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setPublishDetailedTime(String publishDetailedTime) {
        this.publishDetailedTime = publishDetailedTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    /**
     * Returns 0 if setSpecialType was never called.
     */
    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public void setSpecialListStyle(int specialListStyle) {
        this.specialListStyle = specialListStyle;
    }

    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }
}
