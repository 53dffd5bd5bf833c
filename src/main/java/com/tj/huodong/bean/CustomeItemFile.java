/*
 * Describes one uploaded file behind a file-type form value: resource id, URL, cover URL,
 * transcode status and, for videos, width and height. It has plain fields only, and numbers
 * missing from the answer default to 0.
 */
package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * A file value (customType 5) of a submitted form field: an uploaded picture or video.
 */
public class CustomeItemFile implements Serializable {
    private int resourceId;
    private int transcodeStatus;
    private String url;
    private String coverUrl;
    /**
     * Width and height stay 0 when the answer omits them, so any ratio computed from them needs a
     * zero check first.
     */
    private int videoWidth;
    private int videoHeight;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getTranscodeStatus() {
        return transcodeStatus;
    }

    public void setTranscodeStatus(int transcodeStatus) {
        this.transcodeStatus = transcodeStatus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
