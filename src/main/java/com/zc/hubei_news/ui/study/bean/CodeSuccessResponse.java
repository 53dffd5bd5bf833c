package com.zc.hubei_news.ui.study.bean;

/**
 * The answer of bindInviterInvitationCode: suc (1 success) and the server's message.
 */
public class CodeSuccessResponse {

    private int suc;
    private String message;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

}
