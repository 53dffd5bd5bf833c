/*
 * A plain mutable holder that AnchorPaser.getTextBarrageLogList fills field by field and
 * CommentListAdapter reads for display. It is Serializable, so it can be put into an Intent or a
 * Bundle.
 */
package com.tj.tjanchorshow.push.bean;

import java.io.Serializable;

/**
 * A viewer comment (text barrage) of an anchor live: who wrote it, when and what.
 */
public class CommentBean implements Serializable {
    /**
     * Filled from the entry's "id" and "memberId" keys.
     */
    private int id;
    private int memberId;
    private String memberNickName;
    private String portraitUrl;
    private String content;
    /**
     * Kept as the server's string and shown unchanged in the row; nothing parses it as a date.
     */
    private String createTime;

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

    public String getMemberNickName() {
        return memberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        this.memberNickName = memberNickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
