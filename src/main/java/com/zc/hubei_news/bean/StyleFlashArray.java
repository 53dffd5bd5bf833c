/*
 * Holds one flash entry of a special: its own id, the id and type of the content it opens, and
 * that content's title; all read-only.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 专题“快讯”样式下的一条（Gson 解析 styleFlashArray）。
 */
public class StyleFlashArray implements Serializable {

    private int id;
    private int contentId;
    private int contentType;
    private String contentTitle;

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
}
