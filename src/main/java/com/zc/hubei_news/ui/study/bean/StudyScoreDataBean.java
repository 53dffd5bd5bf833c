package com.zc.hubei_news.ui.study.bean;

import java.util.List;

/**
 * The answer of listStudyScore: suc (1 success), the total study score, the total study time as
 * the server words it, and the score records.
 */
public class StudyScoreDataBean {

    private int suc;
    private int studyScore;
    private String totalTime;
    private List<StudyScoreBean> data;

    public int getSuc() {
        return suc;
    }

    public int getStudyScore() {
        return studyScore;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public List<StudyScoreBean> getData() {
        return data;
    }

}
