/*
 * Keeps one shared instance, created lazily on the first getInstance call.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 新浪微博分享账号信息（单例，由 SinaShareKeeper 读写）。
 */
public class SinaWeiBo implements Serializable {

    private static SinaWeiBo instance;

    /**
     * Synchronized so two threads calling at once get the same object rather than two.
     */
    public static synchronized SinaWeiBo getInstance() {
        if (instance == null) {
            instance = new SinaWeiBo();
        }
        return instance;
    }

}
