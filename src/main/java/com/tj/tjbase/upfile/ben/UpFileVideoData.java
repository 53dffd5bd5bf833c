/*
 * Gson fills this from the data of a direct video upload; absent fields stay 0 or null.
 */
package com.tj.tjbase.upfile.ben;

/**
 * data of a direct video upload.
 */
public class UpFileVideoData {
    /**
     * Server-side stream id of the uploaded video; 0 when absent.
     */
    private int streamId;
    private String url;
    private String key;

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
