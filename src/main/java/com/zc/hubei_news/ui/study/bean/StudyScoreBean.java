package com.zc.hubei_news.ui.study.bean;

/**
 * One study score record of listStudyScore, a row of the score list: what was studied, the
 * points it earned and when.
 */
public class StudyScoreBean {

    private String title;
    private int score;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }

    public String getCreateTime() {
        return createTime;
    }
}
