package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * A video of a listed entry.
 */
public class VidObj implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
