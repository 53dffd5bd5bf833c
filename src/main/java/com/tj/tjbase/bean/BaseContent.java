package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * The minimum a module needs to hand a content over to the app for opening: its id, the id it
 * is counted under, its content type and where it came from.
 */
public class BaseContent implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    private int fromFlag;

    public BaseContent() {
    }

    public BaseContent(int id, int contentId, int contentType, int fromFlag) {
        this.id = id;
        this.contentId = contentId;
        this.contentType = contentType;
        this.fromFlag = fromFlag;
    }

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

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }
}
