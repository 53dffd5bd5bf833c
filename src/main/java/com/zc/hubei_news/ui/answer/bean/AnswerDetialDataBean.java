package com.zc.hubei_news.ui.answer.bean;

/**
 * The data part of an answer's detail (getDiscloseMaterialInfo). No screen reads its fields.
 */
public class AnswerDetialDataBean {
}
