package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 专题“多图 Slice”样式下的一条（Gson 解析 styleSliceArray）。
 * Same keys as the flash/roll entries of a special, plus the slice's picture.
 */
public class StyleSliceArray implements Serializable {

    private int id;
    private int contentId;
    private int contentType;
    private String contentTitle;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
