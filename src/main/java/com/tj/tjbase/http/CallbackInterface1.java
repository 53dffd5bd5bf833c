package com.tj.tjbase.http;

/**
 * Answer of a check that yields a yes/no and a number (e.g. raffle right and raffle form).
 */
public interface CallbackInterface1 {
    void onComplete(boolean result, int code);
}
