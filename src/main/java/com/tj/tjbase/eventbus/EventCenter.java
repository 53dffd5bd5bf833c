/*
 * Event carrying a code and an optional payload. The one-argument constructor leaves data null, so
 * subscribers should check the code before reading getData.
 */
package com.tj.tjbase.eventbus;

/**
 * An EventBus event: a code and optional data.
 */
public class EventCenter<T> {
    private final int eventCode;
    private T data;

    public EventCenter(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
