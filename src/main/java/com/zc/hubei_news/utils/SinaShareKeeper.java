package com.zc.hubei_news.utils;

import android.content.Context;

import com.zc.hubei_news.bean.SinaWeiBo;

/**
 * Keeper of the Sina Weibo account the share dialog uses. Sharing goes through the Umeng share
 * SDK, which signs in by itself, so the app stores no account and reading leaves the SinaWeiBo
 * as it is.
 */
public class SinaShareKeeper {

    public SinaShareKeeper(Context context) {
    }

    public void readSina(SinaWeiBo sinaWeiBo) {
    }
}
