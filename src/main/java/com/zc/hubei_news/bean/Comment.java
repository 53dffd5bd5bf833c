/*
 * Holds one comment or live-room speech as plain fields: a string id, the member's id, name and
 * avatar, the creation time as text, body text, like and reply counts, a speech id, a role name, a
 * picture list and a video url with its cover. The two counts and speechId can be set but not read
 * back here; the other fields have get and set pairs with no checks.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 评论，直播间嘉宾发言也用它（roleName、图片、视频）。
 */
public class Comment implements Serializable {

    /**
     * Kept as a String, unlike the int memberId.
     */
    private String id;
    private int memberId;
    private String memberName;
    private String memberImg;
    /**
     * Stored as the text it arrives in; nothing here parses or validates it.
     */
    private String createTime;
    private String text;
    private int topCount;
    private int commentCount;
    private int speechId;
    private String roleName;
    /**
     * getPictureList returns the stored list itself, or null when none was set.
     */
    private List<String> pictureList;
    private String videoUrl;
    /**
     * Cover image for videoUrl; nothing makes the two be set together.
     */
    private String videoUrlpicture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setSpeechId(int speechId) {
        this.speechId = speechId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public List<String> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<String> pictureList) {
        this.pictureList = pictureList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrlpicture() {
        return videoUrlpicture;
    }

    public void setVideoUrlpicture(String videoUrlpicture) {
        this.videoUrlpicture = videoUrlpicture;
    }
}
