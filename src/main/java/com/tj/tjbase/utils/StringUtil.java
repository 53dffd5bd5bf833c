package com.tj.tjbase.utils;

/**
 * String checks of the parsers and screens.
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null, "", blank text and the text "null" that org.json gives for a JSON null.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }
}
