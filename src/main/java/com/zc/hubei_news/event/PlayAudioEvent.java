/*
 * Event object carrying the id of the column whose audio should be played.
 */
package com.zc.hubei_news.event;

/**
 * description：播放音频
 */
public class PlayAudioEvent {
    public static String PlayEvent = "PlayAudioEvent";
    private int columnId;

    public int getColumnId() {
        return columnId;
    }

    public PlayAudioEvent(int columnId) {
        this.columnId = columnId;
    }
}
