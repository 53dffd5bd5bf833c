/*
 * Describes a vote or one survey question: its text, picture, time span, status and counts, flags
 * for whether voting is allowed and done, the selection mode and its options. Callers can read
 * back the id, title, picture, start time, both flags, multiselect number, type and options; the
 * rest are set only.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 投票（或问卷中的一道题）：单选/多选、选项与统计。
 */
public class Vote implements Serializable {

    /**
     * 单选或多选（接口 multiselect 为 1 时多选）。
     */
    public enum Type {
        single,
        multiple
    }

    private int id;
    private String title;
    private String image;
    private String desc;
    private String question;
    private String startTime;
    private String endTime;
    private int status;
    /**
     * Total and count are set only and have no getters in this class.
     */
    private int total;
    private int count;
    /**
     * Both flags start false until their setters run, so a fresh Vote reports voting as neither
     * allowed nor done.
     */
    private boolean isAllowVote;
    private boolean isUserVoted;
    /**
     * 0 until set; nothing here checks it against the number of options.
     */
    private int multiselectNumber;
    private int drawRaffleId;
    private String editor;
    private String editorId;
    /**
     * Null until setType is called, so a switch on getType() throws unless null is checked first.
     */
    private Type type;
    /**
     * Stored as passed and returned as the same list, so changes through getVoteItems reach this
     * Vote.
     */
    private List<VoteItem> voteItems;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAllowVote() {
        return isAllowVote;
    }

    public void setIsAllowVote(boolean isAllowVote) {
        this.isAllowVote = isAllowVote;
    }

    public boolean isUserVoted() {
        return isUserVoted;
    }

    public void setIsUserVoted(boolean isUserVoted) {
        this.isUserVoted = isUserVoted;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public void setDrawRaffleId(int drawRaffleId) {
        this.drawRaffleId = drawRaffleId;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }

    public List<VoteItem> getVoteItems() {
        return voteItems;
    }
}
