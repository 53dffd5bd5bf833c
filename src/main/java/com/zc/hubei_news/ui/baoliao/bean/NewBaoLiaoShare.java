/*
 * Carries share data built from explicit values, either through the six-argument constructor or
 * through the no-arg constructor followed by setters. Every getter returns what was stored, with
 * no fallback. Unset strings stay null and unset ints stay 0. getShareLogo always returns null and
 * isMediaContent always returns false.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import com.zc.hubei_news.bean.Shareable;

import java.io.Serializable;

public class NewBaoLiaoShare implements Shareable, Serializable {

    private int id;

    private String shareTitle;


    private String shareImg;


    private String shareUrl;


    /**
     * The argument order is id, title, image, url, contentType, subtitle. contentType sits between
     * two Strings and the ints are not adjacent, so a swap of title, image and url would still
     * compile.
     */
    public NewBaoLiaoShare(int id, String shareTitle, String shareImg, String shareUrl, int contentType, String shareSubTitle) {
        this.id = id;
        this.shareTitle = shareTitle;
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;
        this.contentType = contentType;
        this.shareSubTitle = shareSubTitle;
    }

    /**
     * This leaves id and contentType at 0 and every string null until the setters are called.
     */
    public NewBaoLiaoShare() {
    }

    private int contentType;


    private String shareSubTitle;

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public String getShareImg() {
        return shareImg;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public String getShareLogo() {
        // There is no logo field, so this share payload never carries a logo.
        return null;
    }


    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    @Override
    public String getShareSubTitle() {
        return shareSubTitle;
    }

    @Override
    public boolean isMediaContent() {
        return false;
    }

}
