/*
 * Holds one sub-topic of a special: its id, title, picture, content type, publish time, summary,
 * share data and columns. Most fields are set only; the title, picture, summary and columns can be
 * read back.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题下的子专题。
 */
public class Special implements Serializable {

    private int id;
    private String title;
    private String imgUrl;
    private int contentType;
    /**
     * Publish time is kept as text and not parsed here.
     */
    private String publishTime;
    private String summary;
    private String shareUrl;
    private String sharePictureUrl;
    /**
     * Columns of this sub-topic, stored by reference; null until setColumns is called.
     */
    private List<Column> columns;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSharePictureUrl(String sharePictureUrl) {
        this.sharePictureUrl = sharePictureUrl;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<Column> getColumns() {
        return columns;
    }
}
