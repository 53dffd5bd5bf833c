package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 从第 1 页开始的页码。
 */
public class PageOne implements Serializable {

    private int pageNo;

    /**
     * Back to page 1.
     */
    public void setFirstPage() {
        pageNo = 1;
    }
}
