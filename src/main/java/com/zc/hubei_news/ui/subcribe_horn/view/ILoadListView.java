package com.zc.hubei_news.ui.subcribe_horn.view;

/**
 * A screen showing a paged list: the first page, a further page, and the end of the list. The
 * pages come as the loader's list object.
 */
public interface ILoadListView {
    void loadData(Object obj);

    void loadMoreData(Object obj);

    void NoMoreData();
}
