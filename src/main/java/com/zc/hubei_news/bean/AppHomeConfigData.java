/*
 * Read-only home configuration with the list of top buttons and the add-button icons; both stay
 * null until filled by direct field writes.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页配置：顶部功能按钮与添加按钮。
 */
public class AppHomeConfigData implements Serializable {

    private List<AppFunButtonBean> topBtn;
    private AddTopBtn addTopBtn;

    public List<AppFunButtonBean> getTopBtn() {
        return topBtn;
    }

    public AddTopBtn getAddTopBtn() {
        return addTopBtn;
    }
}
