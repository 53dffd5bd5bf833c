/*
 * Holds one backer of an activity as the detail answer gives it: id, name, link, resource id and
 * thumbnail URL. BackerAdapter reads backerName and backerThumbnail for its rows.
 */
package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * A supporter of an activity ("backers" entry of the detail).
 */
public class BackerItem implements Serializable {
    private int id;
    private String backerName;
    /**
     * Kept as text; nothing here checks that it is a valid link.
     */
    private String backerURL;
    private int backerResourceId;
    private String backerThumbnail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBackerName() {
        return backerName;
    }

    public void setBackerName(String backerName) {
        this.backerName = backerName;
    }

    public String getBackerURL() {
        return backerURL;
    }

    public void setBackerURL(String backerURL) {
        this.backerURL = backerURL;
    }

    public int getBackerResourceId() {
        return backerResourceId;
    }

    public void setBackerResourceId(int backerResourceId) {
        this.backerResourceId = backerResourceId;
    }

    public String getBackerThumbnail() {
        return backerThumbnail;
    }

    public void setBackerThumbnail(String backerThumbnail) {
        this.backerThumbnail = backerThumbnail;
    }
}
