/*
 * Holds one submitted entry as getApplyFormById returns it: the entry and submitter ids, title,
 * profile, share link, submit time, the submitter's nickname and profile, and the custom field
 * values. It has plain getters and setters with no checks, and fields missing from the answer stay
 * null or 0.
 */
package com.tj.huodong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One submitted entry of an activity (getApplyFormById answer).
 */
public class ContentDetailBean implements Serializable {
    private int id;
    private int memberId;
    /**
     * An int count that is 0 when absent.
     */
    private int topTimes;
    private String title;
    private String profile;
    private String shareUrl;
    private String applyTime;
    private String memberNickName;
    private String memberProfile;
    /**
     * Each CustomeItem holds its value as an Object whose real type depends on customType, so
     * readers must check customType before casting.
     */
    private List<CustomeItem> custom;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getTopTimes() {
        return topTimes;
    }

    public void setTopTimes(int topTimes) {
        this.topTimes = topTimes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public String getMemberProfile() {
        return memberProfile;
    }

    public void setMemberProfile(String memberProfile) {
        this.memberProfile = memberProfile;
    }

    public List<CustomeItem> getCustom() {
        return custom;
    }

    public void setCustom(List<CustomeItem> custom) {
        this.custom = custom;
    }
}
