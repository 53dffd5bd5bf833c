/*
 * Carries one int loginState; the constants give its three codes: 1 signed in, 2 signed out, 3
 * profile refreshed.
 */
package com.tj.tjbase.bean;

/**
 * Posted on LiveEventBus key REFRESH_USER_LOGIN_STATE; loginState says what changed.
 */
public class UserMessageEvent {
    public static final String REFRESH_USER_LOGIN_STATE = "refresh_user_login_state";

    public static final int REFRESH_USER_LOGIN_SUC = 1;
    public static final int REFRESH_USER_OUT_LOGIN = 2;
    public static final int REFRESH_USERINFO_SUC = 3;

    private int loginState;

    /**
     * Any int is accepted; nothing checks it against the three constants.
     */
    public UserMessageEvent(int loginState) {
        this.loginState = loginState;
    }

    public int getLoginState() {
        return loginState;
    }
}
