/*
 * Describes the target of a like: its own id, the content id and type, and the like style text.
 * All but the id can be read back.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 点赞对象：内容 id、类型与点赞样式。
 */
public class Top implements Serializable {

    private int id;
    private int contentId;
    private int contentType;
    /**
     * A string, not an int code like contentType, and null until set.
     */
    private String likeType;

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

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }
}
