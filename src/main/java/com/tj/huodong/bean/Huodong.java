/*
 * Plain holder for one page of activities: three int counters and a list of HuodongListItem, each
 * with its own getter and setter; nothing is derived or kept in step between them.
 */
package com.tj.huodong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of activities: paging fields and the activity list.
 */
public class Huodong implements Serializable {
    private int total;
    private int pageNo;
    private int count;
    /**
     * Null until setActivityList runs, and the counters are never checked against its size.
     */
    private List<HuodongListItem> activityList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HuodongListItem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }
}
