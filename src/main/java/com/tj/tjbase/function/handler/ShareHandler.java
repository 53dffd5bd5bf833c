package com.tj.tjbase.function.handler;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import io.reactivex.disposables.CompositeDisposable;

/**
 * What follows a successful share.
 */
public class ShareHandler {

    /**
     * A signed-in member gets the "share" task score for the shared content.
     */
    public static void loadAddScoreByShareContent(CompositeDisposable disposable, int contentType, int contentId, String title) {
        if (User.getInstance().isLogined()) {
            BaseApi.addUnifiedScore(disposable, "fx", contentType, contentId, title, "分享");
        }
    }
}
