package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * Paging state of a list screen: page numbers start at 1, the default page size is 10.
 */
public class Page implements Serializable {
    public static final int FIRST_PAGE = 1;
    public static final int DEFAULT_PAGE_SIZE = 10;

    private int pageNo = FIRST_PAGE;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public Page() {
    }

    public Page(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Boxed: list screens compare it with getPageNo().intValue(). */
    public Integer getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getCurrentPage() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setFirstPage() {
        pageNo = FIRST_PAGE;
    }

    public boolean isFirstPage() {
        return pageNo <= FIRST_PAGE;
    }

    public void nextPage() {
        pageNo++;
    }

    /**
     * Undoes a nextPage after a failed request; never goes below the first page.
     */
    public void rollBackPage() {
        if (pageNo > FIRST_PAGE) {
            pageNo--;
        }
    }
}
