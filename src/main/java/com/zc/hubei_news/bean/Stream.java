/*
 * Describes one bit stream of a segment: its name, play URL, cover URL and a default flag.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 码流：名称、播放地址、封面，isdefault 为默认码流。
 */
public class Stream implements Serializable {

    private String bitStreamName;
    private String playUrl;
    private String coverUrl;
    /**
     * Starts false, so a stream is not the default unless setIsdefault(true) is called; it is read
     * through isIsdefault.
     */
    private boolean isdefault;

    public String getBitStreamName() {
        return bitStreamName;
    }

    public void setBitStreamName(String bitStreamName) {
        this.bitStreamName = bitStreamName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public boolean isIsdefault() {
        return isdefault;
    }
}
