/*
 * Wraps an inflated SmartRefreshLayout, RecyclerView and EmptyLayout so a list screen can drive
 * all three through one view. Callers set the adapter and layout manager, hook up refresh and
 * load-more, and switch the overlay between loading, empty, no-network and failed. The show
 * methods for the end states first stop any running refresh or load-more. Retry taps on the
 * overlay are forwarded to OnReTryListener.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tj.tjbase.R;

/**
 * A RecyclerView inside a SmartRefreshLayout, with an EmptyLayout over both for the loading,
 * no-data, no-network and failed states. The overlay starts on loading; hideLoading takes it away.
 */
public class SmartRefreshView extends FrameLayout {

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRecyclerView;
    private EmptyLayout mEmptyLayout;
    private OnReTryListener mOnReTryListener;

    public SmartRefreshView(Context context) {
        this(context, null);
    }

    public SmartRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tjbase_layout_smart_refresh_view, this, true);
        mSmartRefreshLayout = findViewById(R.id.tjbase_smart_refresh_layout);
        mRecyclerView = findViewById(R.id.tjbase_recycler_view);
        mEmptyLayout = findViewById(R.id.tjbase_empty_layout);
        // The inner listener reads mOnReTryListener at tap time, so setOnReTryListener may be
        // called later; with none set, a retry does nothing.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                if (mOnReTryListener != null) {
                    mOnReTryListener.onRetry();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Exposed for SmartRefreshLayout options this class does not wrap.
     */
    public SmartRefreshLayout getSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setOnRefreshListener(final RefreshListener listener) {
        // Replaces any earlier refresh or load-more listener on the layout; with a null listener
        // both callbacks do nothing.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onRefresh(refreshLayout);
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (listener != null) {
                    listener.onLoadMore(refreshLayout);
                }
            }
        });
    }

    public void setOnReTryListener(OnReTryListener listener) {
        this.mOnReTryListener = listener;
    }

    /**
     * Turns pull-to-refresh on or off; load-more is left as it is.
     */
    public void setRefreshEnabled(boolean enabled) {
        mSmartRefreshLayout.setEnableRefresh(enabled);
    }

    public void showLoading() {
        // Does not finish a running refresh, unlike the three show methods below.
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    /**
     * Takes the whole overlay away, whatever state it showed.
     */
    public void hideLoading() {
        mEmptyLayout.hideAllView();
    }

    public void showNoData() {
        // Ending the header and footer first keeps them from staying in their loading state behind
        // the overlay.
        finishRefreshAndLoadMore();
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
    }

    public void showNetError() {
        finishRefreshAndLoadMore();
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
    }

    public void showDataFailed() {
        finishRefreshAndLoadMore();
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
    }

    public void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        mSmartRefreshLayout.finishLoadMore();
    }

    public void finishRefreshAndLoadMore() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    public void finishLoadMoreWithNoMoreData() {
        // Marks the footer as having no more data, whereas finishLoadMore only ends the current
        // load.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    public interface RefreshListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }

    public interface OnReTryListener {
        void onRetry();
    }
}
