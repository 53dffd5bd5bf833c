/*
 * Gson fills the fields by name, so each field name must match its JSON key. Renaming a field
 * without @SerializedName stops that value from being read, and any key the answer lacks leaves 0
 * or null.
 */
package com.tj.tjanchorshow.push.bean;

import java.io.Serializable;

/**
 * An anchor live (Gson, getAnchorLiveInfoById data): name, cover, replay address and counters.
 */
public class LiveInformBean implements Serializable {
    private int id;
    private String anchorliveName;
    private String imageUrl;
    /**
     * Address of the recorded replay; it stays null when the answer has no such key.
     */
    private String replayUrl;
    /**
     * Counters read as plain ints; they default to 0 when absent.
     */
    private int playCount;
    private int topCount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAnchorliveName() {
        return anchorliveName;
    }

    public void setAnchorliveName(String anchorliveName) {
        this.anchorliveName = anchorliveName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }
}
