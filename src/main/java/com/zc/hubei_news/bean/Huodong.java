/*
 * Holds one page of an activity listing: the totals and page number next to the items of that
 * page. Values go in through setters only; none is read back in this class.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表的一页。
 */
public class Huodong implements Serializable {

    private int total;
    private int pageNo;
    private int count;
    /**
     * Null until setActivityList is called; the list passed in is stored as it is, not copied.
     */
    private List<HuodongListItem> activityList;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }
}
