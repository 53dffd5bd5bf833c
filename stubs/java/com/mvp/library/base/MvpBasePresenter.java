package com.mvp.library.base;

/**
 * Stand-in for the maker's MVP module (com.mvp.library, not in this repository): a presenter loads
 * a list's first page (getData) and the next one (getMoreData).
 */
public interface MvpBasePresenter {
    /** isPullDownRefresh: the user pulled to refresh, so the refresh header already shows progress. */
    void getData(boolean isPullDownRefresh);

    void getMoreData();
}
