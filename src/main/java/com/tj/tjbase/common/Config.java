package com.tj.tjbase.common;

/**
 * Build switches of the base module.
 */
public class Config {
    /**
     * Rewrite picture urls of the internal test host to its public address (GlideUtils).
     */
    public static final boolean IS_NEED_FILTER_PICTURE_URL = false;
}
