/*
 * Holds one roll entry of a special: its own id, the target content's id, type and title, and a
 * style type; all read-only.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 专题“滚动”样式下的一条（Gson 解析 styleRollArray）。
 */
public class StyleRollArray implements Serializable {

    private int id;
    private int contentId;
    private int contentType;
    private String contentTitle;
    /**
     * The extra value a roll entry carries beyond the flash entry's fields; 0 if absent.
     */
    private int styleType;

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

    public int getStyleType() {
        return styleType;
    }
}
