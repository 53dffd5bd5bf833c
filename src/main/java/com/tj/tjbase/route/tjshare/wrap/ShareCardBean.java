/*
 * Carries the texts, image and links of a share card as plain fields with no checks. Being
 * Serializable, it can travel in an Intent extra; any field added later must be serializable too,
 * or writing the extra fails.
 */
package com.tj.tjbase.route.tjshare.wrap;

import java.io.Serializable;

/**
 * What a share card (poster) shows, handed to the share module as an Intent extra.
 */
public class ShareCardBean implements Serializable {
    private String shareTitle;
    private String shareContent;
    /**
     * Kept as text exactly as given; the bean does no date parsing.
     */
    private String pushTime;
    private String shareImgUrl;
    private String shareUrl;
    /**
     * Not set by the five-argument constructor, so it stays false unless setMedia is called.
     */
    private boolean media;

    /**
     * Leaves every text field null and media false, for filling through the setters.
     */
    public ShareCardBean() {
    }

    public ShareCardBean(String shareTitle, String shareContent, String pushTime, String shareImgUrl, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.pushTime = pushTime;
        this.shareImgUrl = shareImgUrl;
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isMedia() {
        return media;
    }

    public void setMedia(boolean media) {
        this.media = media;
    }
}
