/*
 * Holds one points record: its text, creation time and score, all as strings and all set-only.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 积分明细。
 */
public class Integral implements Serializable {

    private String content;
    private String creation_time;
    /**
     * The score is text, not a number, so it must be parsed before any arithmetic.
     */
    private String score;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
