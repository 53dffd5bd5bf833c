/*
 * Exposes the user's invite code and points; neither has a setter in this class.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 邀请码信息：自己的邀请码与邀请所得积分。
 */
public class InviteResultBean implements Serializable {

    private String inviteCode;
    /**
     * An int that reads 0 when no value was filled in.
     */
    private int point;

    public String getInviteCode() {
        return inviteCode;
    }

    public int getPoint() {
        return point;
    }
}
