/*
 * Adds list-merge and empty-view helpers for MVP views and plain SmartRefreshLayouts. The merge
 * methods replace the adapter list on a first page and append on later ones, ending load-more only
 * when a later page comes back empty. The showEmptyView overloads first stop any refresh or
 * load-more animation. They then swap between the RecyclerView and an empty layout, depending on
 * whether the adapter data is empty and whether the network is connected.
 */
package com.zc.hubei_news.hepler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mvp.library.base.MvpBaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.utils.NetworkUtils;
import com.zc.hubei_news.view.EmptyLayout;

import java.util.Collection;
import java.util.List;

/**
 * The SmartRefreshView helpers (showListData, finishRefresh) live in tjbase's SmartRefreshHelp,
 * which this class extends.
 */
public class SmartRefreshHelp extends com.tj.tjbase.helper.SmartRefreshHelp {
    /**
     * Unlike the news-list helper, a short page does not end paging; only an empty later page
     * calls finishLoadMoreWithNoMoreData, so one more request is made after the last page with
     * data.
     */
    public static void mvpShowListData(MvpBaseView mRefreshView, RefreshLayout mRefreshLayout, Page page, RecyclerView.Adapter adapter, List data, List mAdapterData) {
        if (page.isFirstPage()) {
            mRefreshLayout.setNoMoreData(false);
            if (data != null && data.size() != 0) {
                if (mRefreshView != null) {
                    mRefreshView.hideLoading();
                }
                mAdapterData.clear();
                mAdapterData.addAll(data);
            } else {
                mAdapterData.clear();
                if (mRefreshView != null) {
                    mRefreshView.ShowNoData();
                }

            }
        } else {
            if (data != null && data.size() != 0) {
                mAdapterData.addAll(data);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the MVP view's loading state, then ends both the refresh and the load-more animation.
     */
    public static void finishRefreshAndLoading(MvpBaseView mRefreshView, SmartRefreshLayout mRefreshLayout) {
        if (mRefreshView != null) {
            mRefreshView.hideLoading();
        }
        finishRefresh(mRefreshLayout);
    }

    /**
     * Both finish calls are made because the layout may be in either a refresh or a load-more; a
     * null layout is ignored.
     */
    public static void finishRefresh(SmartRefreshLayout mRefreshLayout) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Same merge as mvpShowListData for screens without a loading view, so an empty first page
     * just leaves the list empty.
     */
    public static void noHeaderShowData(RefreshLayout mRefreshLayout, Page page, RecyclerView.Adapter adapter, List data, List mAdapterData) {
        if (page.isFirstPage()) {
            mRefreshLayout.setNoMoreData(false);
            if (data != null && data.size() != 0) {
                mAdapterData.clear();
                mAdapterData.addAll(data);
            } else {
                mAdapterData.clear();
            }
        } else {
            if (data != null && data.size() != 0) {
                mAdapterData.addAll(data);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Refresh and load-more are finished first, so the animations stop whichever branch follows.
     */
    public static void showEmptyView(SmartRefreshLayout mRefreshLayout, RecyclerView recyclerView, EmptyLayout mEmptyLayout, Collection mAdapterData, EmptyViewClickListener mClickListener){
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        // A null collection is not treated as empty: it falls to the else branch, which shows the
        // list.
        if (mAdapterData!=null&&mAdapterData.size() == 0) {
            if (mEmptyLayout!=null && recyclerView!=null){
                // Taps on the empty layout are forwarded to mClickListener; with a null listener
                // they do nothing.
                mEmptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onViewClick(v);
                        }
                    }
                });
                // Status 2 is set when the device is offline and 3 when online with an empty list;
                // EmptyLayout interprets these codes.
                if (!NetworkUtils.isConnected(App.getInstance())) {
                    mEmptyLayout.setEmptyStatus(2);
                }else {
                    mEmptyLayout.setEmptyStatus(3);
                }
                recyclerView.setVisibility(View.GONE);

            }
        } else {
            if (mEmptyLayout!=null && recyclerView!=null){
                // With data present the empty layout gets status 1001 and the list is made
                // visible.
                mEmptyLayout.setEmptyStatus(1001);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same as the Collection overload but takes a size and the base EmptyLayout, which gets status
     * 4 rather than 1001 when data is present.
     */
    public static void showEmptyView(SmartRefreshLayout mRefreshLayout, RecyclerView recyclerView, com.tj.tjbase.customview.EmptyLayout mEmptyLayout, int mAdapterDataSize, EmptyViewClickListener mClickListener){
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        if (mAdapterDataSize == 0) {
            if (mEmptyLayout!=null && recyclerView!=null){
                mEmptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onViewClick(v);
                        }
                    }
                });
                if (!NetworkUtils.isConnected(App.getInstance())) {
                    mEmptyLayout.setEmptyStatus(2);
                }else {
                    mEmptyLayout.setEmptyStatus(3);
                }
                recyclerView.setVisibility(View.GONE);

            }
        } else {
            if (mEmptyLayout!=null && recyclerView!=null){
                mEmptyLayout.setEmptyStatus(4);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * For a plain View used as the empty layout: it should contain tv_empty_title and
     * tv_empty_imge, and its visibility is toggled directly instead of through a status code.
     */
    public static void showEmptyView(SmartRefreshLayout mRefreshLayout, RecyclerView recyclerView, View mEmptyLayout, Collection mAdapterDatas, EmptyViewClickListener mClickListener){
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        if (mAdapterDatas!=null&&mAdapterDatas.size() == 0) {
            if (mEmptyLayout!=null && recyclerView!=null){
                final TextView tvEmptyText = mEmptyLayout.findViewById(R.id.tv_empty_title);
                final ImageView tvEmptyImge = mEmptyLayout.findViewById(R.id.tv_empty_imge);
                mEmptyLayout.setVisibility(View.VISIBLE);
                mEmptyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onViewClick(v);
                        }
                    }
                });
                if (!NetworkUtils.isConnected(App.getInstance())) {
                    // Text and icon change only when both child views are found; otherwise the
                    // layout is shown as it is.
                    if (tvEmptyText!=null && tvEmptyImge!=null){
                        tvEmptyText.setText("网络异常");
                        tvEmptyImge.setImageResource(R.drawable.icon_no_net);
                    }

                }else {
                    if (tvEmptyText!=null && tvEmptyImge!=null){
                        // Online with no data shows the no-data icon with blank text.
                        tvEmptyText.setText("");
                        tvEmptyImge.setImageResource(R.drawable.icon_no_data);

                    }
                }
                recyclerView.setVisibility(View.GONE);

            }
        } else {
            if (mEmptyLayout!=null && recyclerView!=null){
                mEmptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

}
