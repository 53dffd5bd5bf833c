package com.tj.tjbase.utils;

/**
 * The kind of connection the device is on.
 */
public enum NetworkType {
    NONE,
    WIFI,
    MOBILE,
    OTHER
}
