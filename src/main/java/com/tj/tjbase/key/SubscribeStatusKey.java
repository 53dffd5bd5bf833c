/*
 * Integer subscription states, unlike the 1 and 0 that MediaSubHandler passes to its callback.
 */
package com.tj.tjbase.key;

public class SubscribeStatusKey {

    public static final int SUBSCRIBE = 1;

    public static final int NOT_SUBSCRIBE = 2;
}
