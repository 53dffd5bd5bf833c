/*
 * Read-only pair of a button code and a show flag; with no setters only direct field writes fill
 * it, and isShow stays false until then.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 首页顶部功能按钮：code 为按钮类型，isShow 是否显示。
 */
public class AppFunButtonBean implements Serializable {

    private String code;
    private boolean isShow;

    public String getCode() {
        return code;
    }

    public boolean isIsShow() {
        return isShow;
    }
}
