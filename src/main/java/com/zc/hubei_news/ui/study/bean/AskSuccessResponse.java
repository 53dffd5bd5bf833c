package com.zc.hubei_news.ui.study.bean;

/**
 * The answer of addQuestionAnswer: suc (1 success) and the server's message.
 */
public class AskSuccessResponse {

    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }
}
