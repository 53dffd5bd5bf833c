/*
 * Integer codes, 1 to 3, that tell how a navigation entry opens its target.
 */
package com.tj.tjbase.key;

public class NavLinkType {
    /**
     * 外链
     */
    public static final int NAV_LINK = 1;
    /**
     * 栏目内部跳转
     */
    public static final int INSIDE_LINK = 2;
    /**
     * 引用模板跳转
     */

    public static final int INSIDE_MODEL = 3;
}
