/*
 * String codes for the navigation sections; the values skip no number from 1 to 5 but are not
 * declared in order.
 */
package com.tj.tjbase.key;

public class NavTypeKey {

    public static final String INFORMATION = "1";
    public static final String VIDEO = "3";

    public static final String SERVICE = "4";

    public static final String MINE = "5";

    public static final String AGRICULTURE_NO = "2";
}
