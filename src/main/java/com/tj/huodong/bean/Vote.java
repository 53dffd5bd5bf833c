/*
 * Describes one ballot: text fields, two counters, a single-or-multiple Type, a raffle id, a limit
 * on choices, its options as VoteItem objects and two flags for whether voting is allowed and
 * whether the user has voted. Each accessor reads or writes one field and nothing is derived, so
 * total, count and the options' counts may disagree.
 */
package com.tj.huodong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A vote (ballot) with its options.
 */
public class Vote implements Serializable {
    private int id;
    private String title;
    private String image;
    private String desc;
    private String question;
    /**
     * total and count are both stored as given; neither is summed from voteItems here.
     */
    private int total;
    private int count;
    /**
     * Null until set, since an enum field has no other default; code that switches on it needs a
     * null check.
     */
    private Type type;
    private int drawRaffleId;
    /**
     * A limit kept apart from type; setting it does not make the vote multiple choice.
     */
    private int multiselectNumber;
    private List<VoteItem> voteItems;

    /**
     * Single or multiple choice.
     */
    public enum Type {
        single, multiple
    }

    /**
     * Both flags start false and are set separately, so a vote may read as already voted yet still
     * allowed.
     */
    private boolean isAllowVote;
    private boolean isUserVoted;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getDrawRaffleId() {
        return drawRaffleId;
    }

    public void setDrawRaffleId(int drawRaffleId) {
        this.drawRaffleId = drawRaffleId;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public List<VoteItem> getVoteItems() {
        return voteItems;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }
}
