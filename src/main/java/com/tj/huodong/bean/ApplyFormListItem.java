/*
 * Carries one submitted entry as the entry list shows it: id, title and profile, the submitter's
 * nickname, two forms of the submit time, a support count, a serial number, and its pictures and
 * videos. Gson fills the fields by name, so renaming a field breaks the mapping. A field missing
 * from the answer stays null or 0.
 */
package com.tj.huodong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An entry of the entry list (Gson, listApplyFormByActivityId "applyFormList").
 */
public class ApplyFormListItem implements Serializable {
    private int applyFormId;
    private String applyFormTitle;
    private String applyFormProfile;
    private String memberNickName;
    private String applyTime;
    /**
     * applyTime and applyTimeStr both hold the time as text; this class neither relates nor
     * converts them.
     */
    private String applyTimeStr;
    /**
     * An int, so a missing count reads as 0.
     */
    private int supportCount;
    private String serialNumber;
    /**
     * Null when the answer has no pictures field, so callers must check before iterating; the same
     * holds for video.
     */
    private List<PicObj> pictures;
    private List<VidObj> video;

    public int getApplyFormId() {
        return applyFormId;
    }

    public void setApplyFormId(int applyFormId) {
        this.applyFormId = applyFormId;
    }

    public String getApplyFormTitle() {
        return applyFormTitle;
    }

    public void setApplyFormTitle(String applyFormTitle) {
        this.applyFormTitle = applyFormTitle;
    }

    public String getApplyFormProfile() {
        return applyFormProfile;
    }

    public void setApplyFormProfile(String applyFormProfile) {
        this.applyFormProfile = applyFormProfile;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyTimeStr() {
        return applyTimeStr;
    }

    public void setApplyTimeStr(String applyTimeStr) {
        this.applyTimeStr = applyTimeStr;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public List<PicObj> getPictures() {
        return pictures;
    }

    public void setPictures(List<PicObj> pictures) {
        this.pictures = pictures;
    }

    public List<VidObj> getVideo() {
        return video;
    }

    public void setVideo(List<VidObj> video) {
        this.video = video;
    }
}
