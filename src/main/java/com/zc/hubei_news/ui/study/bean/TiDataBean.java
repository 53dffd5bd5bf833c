package com.zc.hubei_news.ui.study.bean;

/**
 * The data part of getQuestionnaireSubjects (the questions of a questionnaire). No screen reads
 * its fields.
 */
public class TiDataBean {
}
