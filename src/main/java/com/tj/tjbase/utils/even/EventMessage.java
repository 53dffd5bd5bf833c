/*
 * Holds an int code for subscribers to tell messages apart and an optional payload; the
 * one-argument constructor leaves the payload null, and there are no setters.
 */
package com.tj.tjbase.utils.even;

/**
 * An EventBus message identified by a code.
 */
public class EventMessage {
    private int code;
    private Object data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
