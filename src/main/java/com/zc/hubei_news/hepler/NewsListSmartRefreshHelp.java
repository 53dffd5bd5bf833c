/*
 * Merges one page of Content results into the list behind a RecyclerView adapter and updates the
 * refresh view's loading, empty and no-more-data states. The two overloads run the same steps and
 * differ only in the refresh view type. A first page replaces the list, later pages append, and
 * the adapter is fully refreshed at the end.
 */
package com.zc.hubei_news.hepler;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.view.HomeFloorSmartRefreshView;

import java.util.List;

public class NewsListSmartRefreshHelp {

    public static void showListData(HomeFloorSmartRefreshView mRefreshView, Page page, RecyclerView.Adapter adapter, List<Content> data, List<Content> mAdapterData, int pageSize) {
        // A first page resets the no-more-data flag so load-more works again after a
        // pull-to-refresh.
        if (page.isFirstPage()) {
            mRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            if (data != null && data.size() != 0) {
                mRefreshView.hideLoading();
                mAdapterData.clear();
                mAdapterData.addAll(data);
            } else {
                mAdapterData.clear();
                if (mRefreshView != null) {
                    mRefreshView.showNoData();
                }
            }
        } else {
            if (data != null && data.size() != 0) {
                // A short page ends paging: with a page size of 20 and 7 items returned, the 7 are
                // appended and load-more is closed.
                if (data.size() < page.getPageSize()) {
                    mRefreshView.finishLoadMoreWithNoMoreData();
                }
                mAdapterData.addAll(data);
            } else {
                mRefreshView.finishLoadMoreWithNoMoreData();
            }
        }
        // Checked after both branches, so an empty list shows the no-data state even when a later
        // page just ended paging.
        if (mAdapterData.size() == 0) {
            mRefreshView.showNoData();
        }
        // mAdapterData must be the very list the adapter renders, or this refresh shows stale
        // items.
        adapter.notifyDataSetChanged();
    }
    /**
     * Same merge rules as the HomeFloorSmartRefreshView overload, for the base SmartRefreshView.
     */
    public static void showListData(SmartRefreshView mRefreshView, Page page, RecyclerView.Adapter adapter, List<Content> data, List<Content> mAdapterData, int pageSize) {
        if (page.isFirstPage()) {
            mRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            if (data != null && data.size() != 0) {
                mRefreshView.hideLoading();
                mAdapterData.clear();
                mAdapterData.addAll(data);
            } else {
                mAdapterData.clear();
                if (mRefreshView != null) {
                    mRefreshView.showNoData();
                }
            }
        } else {
            if (data != null && data.size() != 0) {
                if (data.size() < page.getPageSize()) {
                    mRefreshView.finishLoadMoreWithNoMoreData();
                }
                mAdapterData.addAll(data);
            } else {
                mRefreshView.finishLoadMoreWithNoMoreData();
            }
        }
        if (mAdapterData.size() == 0) {
            mRefreshView.showNoData();
        }
        adapter.notifyDataSetChanged();
    }
}
