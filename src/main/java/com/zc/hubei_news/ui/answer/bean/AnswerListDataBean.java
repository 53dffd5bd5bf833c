package com.zc.hubei_news.ui.answer.bean;

/**
 * The data part of the question-answer channel list (listDiscloseChannelByCategoryCode). No
 * screen reads its fields.
 */
public class AnswerListDataBean {
}
