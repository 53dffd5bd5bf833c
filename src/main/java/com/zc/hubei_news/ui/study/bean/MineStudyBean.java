package com.zc.hubei_news.ui.study.bean;

/**
 * An item of listStudyContent (the user's study material), a row of the study tab.
 */
public class MineStudyBean {

    private int id;
    private String title;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}
