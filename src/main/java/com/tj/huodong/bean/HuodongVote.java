/*
 * Pairs the id of an activity's vote with the id of its raffle; both are ints that stay 0 until
 * set, and neither is checked against the other.
 */
package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * The vote attached to an activity detail ("vote": voteId, voteRaffleId).
 */
public class HuodongVote implements Serializable {
    private int voteId;
    private int voteRaffleId;

    public int getVoteId() {
        return voteId;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    public int getVoteRaffleId() {
        return voteRaffleId;
    }

    public void setVoteRaffleId(int voteRaffleId) {
        this.voteRaffleId = voteRaffleId;
    }
}
