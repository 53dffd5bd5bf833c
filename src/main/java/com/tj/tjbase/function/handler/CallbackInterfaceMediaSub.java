package com.tj.tjbase.function.handler;

/**
 * Result of a MediaSubHandler call: success, and the new state (1 subscribed, 0 not).
 */
public interface CallbackInterfaceMediaSub {
    void onComplete(boolean isSuccess, int state);
}
