package com.zc.hubei_news.utils;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar colours through ImmersionBar.
 */
public class BarUtils {

    private BarUtils() {
    }

    /**
     * A black bar with light icons when dark, else a white bar with dark icons; the content stays
     * below the bar.
     */
    public static void setStatusBarBG(boolean dark, Activity activity) {
        ImmersionBar.with(activity)
                .statusBarColorInt(dark ? Color.BLACK : Color.WHITE)
                .statusBarDarkFont(!dark)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * A bar of the colour resource colorRes; fitsSystemWindows keeps the content below it.
     * Icons are dark on a light colour and light on a dark one.
     */
    public static void setStatusBarColor(int colorRes, boolean fitsSystemWindows, Activity activity) {
        int color = ContextCompat.getColor(activity, colorRes);
        ImmersionBar.with(activity)
                .statusBarColorInt(color)
                .statusBarDarkFont(isLight(color))
                .fitsSystemWindows(fitsSystemWindows)
                .init();
    }

    private static boolean isLight(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance >= 186;
    }
}
