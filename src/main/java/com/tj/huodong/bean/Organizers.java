/*
 * Holds one organizer of an activity: an int id, a name, a link, a resource id and a thumbnail,
 * each with a plain getter and setter and no checks between them.
 */
package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * An organizer of an activity ("organizers" entry of the detail).
 */
public class Organizers implements Serializable {
    private int id;
    private String organizerName;
    /**
     * Kept as text; nothing here checks that it is a valid link.
     */
    private String organizerURL;
    /**
     * An int beside the String thumbnail; the two are stored apart and neither is derived from the
     * other.
     */
    private int organizerResourceId;
    private String organizerThumbnail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrganizerName() {
        return organizerName;
    }

    public void setOrganizerName(String organizerName) {
        this.organizerName = organizerName;
    }

    public String getOrganizerURL() {
        return organizerURL;
    }

    public void setOrganizerURL(String organizerURL) {
        this.organizerURL = organizerURL;
    }

    public int getOrganizerResourceId() {
        return organizerResourceId;
    }

    public void setOrganizerResourceId(int organizerResourceId) {
        this.organizerResourceId = organizerResourceId;
    }

    public String getOrganizerThumbnail() {
        return organizerThumbnail;
    }

    public void setOrganizerThumbnail(String organizerThumbnail) {
        this.organizerThumbnail = organizerThumbnail;
    }
}
