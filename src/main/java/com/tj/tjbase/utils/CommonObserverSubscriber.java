package com.tj.tjbase.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;

import java.util.List;

import io.reactivex.observers.DisposableObserver;

/**
 * Base observer of the app's requests. Given a list screen's refresh layout, list, no-data view,
 * data list and page, it ends the refresh / load-more on every answer and, after an error on an
 * empty list, shows the no-data view, whose click goes to onEmptyViewClick.
 */
public class CommonObserverSubscriber<T> extends DisposableObserver<T> {
    private static final String TAG = "CommonObserver";

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View noDataView;
    private List<?> dataList;
    private Page page;

    public CommonObserverSubscriber() {
    }

    public CommonObserverSubscriber(RefreshLayout refreshLayout, RecyclerView recyclerView, View noDataView,
                                    List<?> dataList, Page page) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.noDataView = noDataView;
        this.dataList = dataList;
        this.page = page;
    }

    @Override
    public void onNext(T t) {
        finishRefreshLayout();
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(TAG, "onError: " + e);
        finishRefreshLayout();
        if (noDataView != null && (dataList == null || dataList.isEmpty())) {
            noDataView.setVisibility(View.VISIBLE);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            noDataView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEmptyViewClick(v);
                }
            });
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * The no-data view was clicked after a failed load; screens reload here.
     */
    public void onEmptyViewClick(View view) {
    }

    private void finishRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
