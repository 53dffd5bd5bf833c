package com.zc.hubei_news.ui.answer.bean;

/**
 * The data part of an answer's detail (getDiscloseMaterialInfo): the question (title,
 * description, createTime) and the expert's answer (reply, replyTime).
 */
public class AnswerDetialDataBean {

    private int id;
    private String title;
    private String description;
    private String createTime;
    private String reply;
    private String replyTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
