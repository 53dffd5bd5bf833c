/*
 * Carries one activity of a listing: its name and times, pictures, place, share and link settings,
 * review status, channel and sponsors. Values enter only through setters, and just the name, start
 * time and list picture can be read back here, so the other fields are write-only within this
 * class.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表项。
 */
public class HuodongListItem implements Serializable {

    private int id;
    private String activityName;
    /**
     * Activity, start and end times are kept as the text they were set with; nothing here parses
     * or checks their format or order.
     */
    private String activityTime;
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String pictureUrl;
    private String bigPicUrl;
    private String status;
    private String description;
    private String address;
    private String city;
    /**
     * A plain int that stays 0 until setParticipantsNumber is called; no range is enforced.
     */
    private int participantsNumber;
    private String shareUrl;
    /**
     * Stored as an int, not a boolean, and paired with externalLinkURL below; which values count
     * as on is left to the caller.
     */
    private int whetherToLink;
    private String externalLinkURL;
    private int isLinkShare;
    /**
     * An int code set from outside; this class neither reads nor validates it.
     */
    private int checkStatus;
    /**
     * channelId is a String here, unlike the int id above, so compare it as text.
     */
    private String channelId;
    private String channelName;
    private String contentCreationTime;
    /**
     * The sponsors of this activity; the list reference is stored directly, so later changes to
     * the caller's list show through.
     */
    private List<SponsorUrlListItem> sponsorUrlList;

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    /**
     * Returns the start time text unchanged, or null if it was never set.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public void setBigPicUrl(String bigPicUrl) {
        this.bigPicUrl = bigPicUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }
}
