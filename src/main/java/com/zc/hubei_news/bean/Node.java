package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 站点节点：名称、编码与媒体服务地址。
 */
public class Node implements Serializable {

    private String name;
    private String nodeCode;
    private String mmsUrl;
    private String mmsToken;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public void setMmsUrl(String mmsUrl) {
        this.mmsUrl = mmsUrl;
    }

    public void setMmsToken(String mmsToken) {
        this.mmsToken = mmsToken;
    }
}
