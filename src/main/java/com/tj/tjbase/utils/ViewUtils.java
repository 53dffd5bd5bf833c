package com.tj.tjbase.utils;

/**
 * The app's view helpers (com.zc.hubei_news.utils.ViewUtils: setViewRate, setDrawableBgColor,
 * ...) under the name the modules import.
 */
public class ViewUtils extends com.zc.hubei_news.utils.ViewUtils {
}
