/*
 * Adds two write-only strings to the tjbase node; no getter reads them back in this class.
 */
package com.zc.hubei_news.bean;

/**
 * 站点节点：名称、编码（见 tjbase Node）与媒体服务地址。
 */
public class Node extends com.tj.tjbase.bean.Node {

    private String mmsUrl;
    private String mmsToken;

    public void setMmsUrl(String mmsUrl) {
        this.mmsUrl = mmsUrl;
    }

    public void setMmsToken(String mmsToken) {
        this.mmsToken = mmsToken;
    }
}
