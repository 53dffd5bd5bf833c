/*
 * Describes one picture in several sizes with its title and text, and for an ad also how long it
 * stays, whether it shares and where it links. Each field has a matching getter and setter except
 * type, which can be set but not read back here.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 图片：列表缩略图/大图/长图，启动页广告图也用它（带 content、linkUrl、duration）。
 */
public class Image implements Serializable {

    private String imgUrl;
    private String imgUrlBig;
    private String longPicUrl;
    private String title;
    private String desc;
    private int type;
    /**
     * A plain int, 0 until setDuration is called; its unit is not fixed in this class.
     */
    private int duration;
    /**
     * Kept as an int flag rather than a boolean; callers compare it themselves.
     */
    private int isLinkShare;
    private String linkUrl;
    /**
     * The linked Content object, stored by reference; null unless setContent was called, so check
     * before use.
     */
    private Content content;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrlBig() {
        return imgUrlBig;
    }

    public void setImgUrlBig(String imgUrlBig) {
        this.imgUrlBig = imgUrlBig;
    }

    public String getLongPicUrl() {
        return longPicUrl;
    }

    public void setLongPicUrl(String longPicUrl) {
        this.longPicUrl = longPicUrl;
    }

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

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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
