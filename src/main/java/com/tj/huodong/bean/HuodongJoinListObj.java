package com.tj.huodong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The data of a listApplyFormByActivityId answer (Gson): one page of entries, their count, whether
 * the member may still vote today and the ids already voted for (comma separated).
 */
public class HuodongJoinListObj implements Serializable {
    private int applyFormType;
    private int count;
    private String voteApplyFormIds;
    private List<ApplyFormListItem> applyFormList;

    private boolean isVote;

    public boolean isVote() {
        return isVote;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public int getApplyFormType() {
        return applyFormType;
    }

    public void setApplyFormType(int applyFormType) {
        this.applyFormType = applyFormType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getVoteApplyFormIds() {
        return voteApplyFormIds;
    }

    public void setVoteApplyFormIds(String voteApplyFormIds) {
        this.voteApplyFormIds = voteApplyFormIds;
    }

    public List<ApplyFormListItem> getApplyFormList() {
        return applyFormList;
    }

    public void setApplyFormList(List<ApplyFormListItem> applyFormList) {
        this.applyFormList = applyFormList;
    }
}
