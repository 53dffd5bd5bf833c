/*
 * String codes that identify a column's type, compared as text.
 */
package com.tj.tjbase.key;

public class ColumnType {
    /**
     * 标识栏目类型，0：综合，1：视频
     */
    public static final String COMPOSITE = "0";
    public static final String VIDEO = "1";
}
