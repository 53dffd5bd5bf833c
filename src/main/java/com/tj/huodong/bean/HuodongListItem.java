/*
 * Holds one activity as it appears in a list: the same kind of text and number fields as the
 * detail, plus list-only fields such as city, checkStatus, link flags and channel data. Each
 * getter returns its field and each setter stores its argument as given, with no parsing, checks
 * or derived values. Strings and the sponsor list stay null until set, and ints stay 0.
 */
package com.tj.huodong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An activity of a list (activityList / user centre list).
 */
public class HuodongListItem implements Serializable {
    /**
     * 0 until set; list code that looks items up by id cannot tell that from a real id of 0.
     */
    private int id;
    private String activityName;
    /**
     * activityTime is a field of its own beside startTime and endTime; none of the three is built
     * from the others.
     */
    private String activityTime;
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String pictureUrl;
    /**
     * Status here is text while checkStatus below is an int; the two are stored apart and never
     * compared.
     */
    private String status;
    private int checkStatus;
    private String description;
    private String address;
    private String city;
    /**
     * Stored as given; not counted from any list.
     */
    private int participantsNumber;
    private String shareUrl;
    /**
     * whetherToLink and isLinkShare are ints, not booleans; this class gives their values no
     * meaning, so callers decide which numbers count as set.
     */
    private int whetherToLink;
    /**
     * Kept whether or not whetherToLink is set; nothing clears it when linking is off.
     */
    private String externalLinkURL;
    private int isLinkShare;
    /**
     * channelId is text, so it is null rather than 0 when absent.
     */
    private String channelId;
    private String channelName;
    /**
     * Kept as text like the other times; no format is enforced here.
     */
    private String contentCreationTime;
    /**
     * Null until set; the getter returns this same list, and the setter keeps the caller's list
     * without copying it.
     */
    private List<SponsorUrlListItem> sponsorUrlList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getForm() {
        return form;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getWhetherToLink() {
        return whetherToLink;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getContentCreationTime() {
        return contentCreationTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }
}
