/*
 * Groups a survey's id and title with its list of votes; values are set only.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 问卷：包含若干投票题。
 */
public class Survey implements Serializable {

    private int id;
    private String title;
    /**
     * Stored by reference as passed to setVotes; null until then.
     */
    private List<Vote> votes;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }
}
