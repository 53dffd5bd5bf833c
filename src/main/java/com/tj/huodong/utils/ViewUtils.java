package com.tj.huodong.utils;

/**
 * The app's view helpers (theme colours, drawable colours, view ratios) under the name the
 * activity module imports; see com.tj.tjbase.utils.ViewUtils.
 */
public class ViewUtils extends com.tj.tjbase.utils.ViewUtils {
}
