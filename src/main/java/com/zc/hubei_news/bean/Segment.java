/*
 * Groups the streams of one segment under a title.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 音视频分段：标题与码流列表。
 */
public class Segment implements Serializable {

    private String title;
    /**
     * Stored as passed in and returned as the same list, so callers share one object.
     */
    private List<Stream> streamList;

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
