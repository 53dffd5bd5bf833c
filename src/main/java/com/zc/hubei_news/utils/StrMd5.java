package com.zc.hubei_news.utils;

/**
 * The app's name for tjbase's StrMd5 (lower-case hex MD5).
 */
public class StrMd5 {

    private StrMd5() {
    }

    public static String MD5(String str) {
        return com.tj.tjbase.utils.StrMd5.MD5(str);
    }
}
