/*
 * Immutable carrier of a login change; both fields are fixed by the constructor.
 */
package com.zc.hubei_news.event;

/**
 * description：登录状态变更事件，type 标明变更种类，msg 为提示文字
 */
public class LoginEvent {
    /**
     * 登录成功
     */
    public static final int LOGIN = 1;

    /**
     * Compared against constants such as LOGIN.
     */
    private int type;
    private String msg;

    public LoginEvent(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
