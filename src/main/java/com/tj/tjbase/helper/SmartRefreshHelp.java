package com.tj.tjbase.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.List;

/**
 * Paging helpers for SmartRefreshView lists (moved here from the app's SmartRefreshHelp, which
 * extends this class).
 */
public class SmartRefreshHelp {
    /**
     * Page one replaces the list and later pages append. Fewer items than page.getPageSize(), or
     * none, ends load-more. Example: size 10 with 4 items returned, so the 4 are appended and no
     * more data is shown.
     */
    public static void showListData(SmartRefreshView mRefreshView, Page page, RecyclerView.Adapter adapter, List data, List mAdapterData) {
        if (page.isFirstPage()) {
            mRefreshView.getSmartRefreshLayout().setNoMoreData(false);
            if (data == null || data.size() < page.getPageSize()) {
                // Ended through the refresh: finishRefresh() at the end of a pull-down clears
                // no-more-data, finishRefreshWithNoMoreData() keeps it.
                mRefreshView.getSmartRefreshLayout().finishRefreshWithNoMoreData();
            }
            if (data != null && data.size() != 0) {
                mRefreshView.hideLoading();
                mAdapterData.clear();
                mAdapterData.addAll(data);
            } else {
                mAdapterData.clear();
                mRefreshView.showNoData();
            }
        } else {
            int mAdapterDataSize = mAdapterData.size();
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
    /**
     * Null-safe. Hides the loading view and stops both refresh and load-more.
     */
    public static void finishRefresh(SmartRefreshView mRefreshView) {
        if (mRefreshView != null) {
            mRefreshView.hideLoading();
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
        }
    }

    /**
     * Null-safe. Stops refresh and load-more; the loading overlay is taken away only when the list
     * has items, so an empty list keeps its no-data view.
     */
    public static void finishRefresh(SmartRefreshView mRefreshView, List mAdapterData) {
        if (mRefreshView != null) {
            if (mAdapterData != null && mAdapterData.size() > 0) {
                mRefreshView.hideLoading();
            }
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
        }
    }
}
