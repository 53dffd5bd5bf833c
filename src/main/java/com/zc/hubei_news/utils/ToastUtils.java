package com.zc.hubei_news.utils;

/**
 * The app's name for tjbase's ToastUtils: showToast, showLongToast and showToastCustom come from
 * there.
 */
public class ToastUtils extends com.tj.tjbase.utils.ToastUtils {
}
