package com.zc.hubei_news.ui.study.bean;

/**
 * One study score record of listStudyScore, a row of the score list.
 */
public class StudyScoreBean {
}
