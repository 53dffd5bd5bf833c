package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;

/**
 * A video of a disclosure ("videos" entries): its URL and size.
 */
public class BaoLVideo implements Serializable {

    private String videoUrl;
    private int videoWidth;
    private int videoHeight;

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
