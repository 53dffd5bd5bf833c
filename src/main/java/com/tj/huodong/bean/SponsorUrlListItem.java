/*
 * Holds one sponsor as five independent fields, each with a plain getter and setter; which fields
 * are filled depends on the answer, so the rest stay null or 0.
 */
package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * A sponsor of an activity. The list answer sends sponsor/linkAddress, the detail answer
 * sponsorName/sponsorURL plus id, thumbnail and resource id.
 */
public class SponsorUrlListItem implements Serializable {
    /**
     * 0 until set; a 0 here cannot be told from a sponsor whose id really is 0.
     */
    private int id;
    private String sponsor;
    /**
     * Kept as text; no check that it is a link.
     */
    private String linkAddress;
    private String sponsorThumbnail;
    /**
     * Like id, defaults to 0 when never set.
     */
    private int sponsorResourceId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getSponsorThumbnail() {
        return sponsorThumbnail;
    }

    public void setSponsorThumbnail(String sponsorThumbnail) {
        this.sponsorThumbnail = sponsorThumbnail;
    }

    public int getSponsorResourceId() {
        return sponsorResourceId;
    }

    public void setSponsorResourceId(int sponsorResourceId) {
        this.sponsorResourceId = sponsorResourceId;
    }
}
