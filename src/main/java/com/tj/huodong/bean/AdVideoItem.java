/*
 * Holds one promotional video of an activity detail: its resource id, playable URL, cover image
 * URL and transcode status code. It has plain fields with getters and setters and no checks.
 * Implementing Serializable lets it be put into Intent extras or Bundles.
 */
package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * A promotional video of an activity detail ("adVideo" entry).
 */
public class AdVideoItem implements Serializable {
    private int resourceId;
    private String url;
    private int transcodeStatus;
    private String coverUrl;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTranscodeStatus() {
        return transcodeStatus;
    }

    public void setTranscodeStatus(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
