package com.zc.hubei_news.ui.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import org.xutils.common.Callback;

/**
 * Answer of one page request of a pull-to-refresh list. Callers override onSuccess (calling
 * super) to fill the list; a failed request takes the page number back so the next load-more asks
 * for the same page again and ends the loading footer; either way the refresh spinner stops.
 */
public class CallbackHandle implements Callback.CommonCallback<String> {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final LoadMoreRecyclerView recyclerView;
    private final Page page;

    public CallbackHandle(SwipeRefreshLayout swipeRefreshLayout, LoadMoreRecyclerView recyclerView, Page page) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ex.printStackTrace();
        if (page != null) {
            page.rollBackPage();
        }
        if (recyclerView != null) {
            recyclerView.notifyMoreFinish(null);
        }
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
