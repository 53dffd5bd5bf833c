package com.zc.hubei_news.ui.study.bean;

/**
 * The answer of addQuestionAnswer. The caller reads nothing of it.
 */
public class AskSuccessResponse {
}
