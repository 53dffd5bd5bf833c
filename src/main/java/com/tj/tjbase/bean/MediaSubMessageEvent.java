package com.tj.tjbase.bean;

/**
 * Posted on LiveEventBus key REFRESH_MEDIA_SUB_STATE when a self-media subscription changes:
 * subState 1 subscribed, 2 unsubscribed; position is the list row it happened in, when known.
 */
public class MediaSubMessageEvent {
    public static final String REFRESH_MEDIA_SUB_STATE = "refresh_media_sub_state";

    private int subId;
    private int subState;
    private int position = -1;

    public MediaSubMessageEvent(int subId, int subState) {
        this.subId = subId;
        this.subState = subState;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public int getSubState() {
        return subState;
    }

    public void setSubState(int subState) {
        this.subState = subState;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
