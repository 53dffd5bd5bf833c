/*
 * Shows one paged list of a self-media account's contents with pull-to-refresh. newInstance stores
 * the media and category ids as arguments, and initInjector reads them into a
 * MediaContetnListPresenter. initEvent wires the RecyclerView, the adapter and the refresh and
 * load-more gestures to that presenter. The presenter answers through loadData, loadMoreData,
 * NoMoreData, ShowNoData and showNetError, which all use the adapter or the refresh layout, so
 * initEvent must run before the first answer arrives.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.TypeFlag;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaContentListAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.persenter.MediaContetnListPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * One content column of a self-media account: the account's contents of one category, page by
 * page through MediaContetnListPresenter. A tapped row opens the content.
 */
public class MediaContentListFragment extends MvpBaseFragment {

    public static final String MEDIA_ID_KEY = "media_id";
    public static final String CATEGORY_ID_KEY = "category_id";

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MediaContentListAdapter mAdapter;
    /**
     * Final and shared by reference with the adapter and the click handler. Pages are therefore
     * applied by clearing and adding to this list, never by replacing it.
     */
    private final List<ContentBean> mContentList = new ArrayList<>();
    private MediaContetnListPresenter mPresenter;

    public static MediaContentListFragment newInstance(String mediaId, String categoryId) {
        MediaContentListFragment fragment = new MediaContentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MEDIA_ID_KEY, mediaId);
        bundle.putString(CATEGORY_ID_KEY, categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_media_content_list;
    }

    @Override
    protected void initInjector() {
        Bundle bundle = getArguments();
        // Either id can be null: when there are no arguments, or when the pager passes no media
        // id. The null goes to the presenter as it is.
        String mediaId = bundle == null ? null : bundle.getString(MEDIA_ID_KEY);
        String categoryId = bundle == null ? null : bundle.getString(CATEGORY_ID_KEY);
        mPresenter = new MediaContetnListPresenter(mediaId, categoryId, this);
    }

    @Override
    protected void initEvent() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MediaContentListAdapter(getComPositeDisposable(), getLifecycleActivity(), mContentList);
        mAdapter.setMyOnItemClickListener(new MediaContentListAdapter.MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos is the adapter position, which indexes this same list.
                ContentBean bean = mContentList.get(pos);
                // Only the type, both ids and the title go into the Content, flagged as coming
                // from self-media, before OpenHandler opens it.
                Content content = new Content();
                content.setContentType(bean.getContentType());
                content.setId(bean.getId());
                content.setContentId(bean.getContentId());
                content.setTitle(bean.getTitle());
                content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
                OpenHandler.openContent(getContext(), content);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getData(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getMoreData();
            }
        });
    }

    @Override
    protected void getDataForNet(boolean showLoading) {
        // The presenter's flag is the inverse of showLoading. A load without the loading view
        // therefore calls it with true, the same as a pull-to-refresh.
        mPresenter.getData(!showLoading);
    }

    /** The first page: replaces the rows. */
    public void loadData(List<ContentBean> list) {
        // Cleared before adding so that a refresh replaces the rows; a null page leaves the list
        // empty.
        mContentList.clear();
        if (list != null) {
            mContentList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
    }

    /** A further page: appended to the rows. */
    public void loadMoreData(List<ContentBean> list) {
        if (list != null) {
            mContentList.addAll(list);
        }
        // A null page still notifies the adapter and ends the load-more indicator, so the footer
        // stops.
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.finishLoadMore();
    }

    /** The last page was empty: no further pages. */
    public void NoMoreData() {
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void ShowNoData() {
        mRefreshLayout.finishRefresh();
        // Rows already shown stay; the empty view only replaces an empty list.
        if (mContentList.isEmpty()) {
            super.ShowNoData();
        }
    }

    @Override
    public void showNetError() {
        // The error can answer either a refresh or a load-more, so both indicators are stopped. As
        // with ShowNoData, the error view appears only over an empty list.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (mContentList.isEmpty()) {
            super.showNetError();
        }
    }
}
