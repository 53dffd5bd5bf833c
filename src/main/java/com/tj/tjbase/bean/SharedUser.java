package com.tj.tjbase.bean;

import android.content.Context;

/**
 * The user store of the app, com.zc.hubei_news.bean.SharedUser, under the name the modules import.
 */
public class SharedUser extends com.zc.hubei_news.bean.SharedUser {

    public SharedUser(Context ctx) {
        super(ctx);
    }

    /**
     * The stored member (its id and profile, filled into User.getInstance()), or null when no
     * signed-in member is stored.
     */
    public User readUserId() {
        return readUserInfo();
    }
}
