package com.zc.hubei_news.utils;

import android.content.Context;

/**
 * Screen size and dp conversion for the display of the given context.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        return com.tj.tjbase.utils.Utils.dip2px(context, dpValue);
    }
}
