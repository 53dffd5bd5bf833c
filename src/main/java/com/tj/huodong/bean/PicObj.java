package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * A picture of a listed entry.
 */
public class PicObj implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
