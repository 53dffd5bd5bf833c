/*
 * Shows search results for a title as a paged list that can auto-play videos while scrolling. Each
 * load runs two chained requests: the first fetches a key from the "data" field of its response,
 * and the second sends the title together with an MD5 token built from that key, a fixed string,
 * the request time and the title. Pull-to-refresh resets to the first page and shows the loading
 * overlay; load-more advances the page without it. The shared fields page, showLoading and
 * mContentList carry state between the request callbacks and showListData, and a failed request
 * rolls the page back.
 */
package com.zc.hubei_news.ui.search.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StrMd5;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.view.ItemDivider;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 搜索视频列表
 */

public class SearchVideoFrament extends BaseFragment {
    /**
     * Wraps the RecyclerView and provides the loading overlay, the no-data state and the
     * refresh/load-more finish calls that the callbacks use.
     */
    private SmartRefreshView mRefreshLayout;
    /**
     * The list the adapter is built with; showListData clears and appends to this same instance
     * rather than reassigning it.
     */
    List<Content> mContentList = new ArrayList<>();//新闻列表
    private NewsListAdapter adapter;//新闻列表适配器
    /**
     * Created in initView, moved by refresh and load-more, and rolled back when either request
     * fails.
     */
    private Page page;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; it decides whether the
     * callbacks show and hide the loading overlay.
     */
    private boolean showLoading = true;
    private String title;//搜索的标题
    /**
     * Holds only the most recently parsed page; the accumulated results live in mContentList.
     */
    private List<Content> contents = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before loadData because the request reads page and title; the search
        // starts before initData creates the adapter, which showListData later uses.
        View rootView = inflater.inflate(R.layout.fragment_search_info, container, false);
        initView(rootView);
        loadData();
        initData();
        return rootView;
    }

    public void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        page = new Page();
        // This assignment replaces any value set earlier through setTitle, and gives null when
        // there are no arguments.
        title = getArguments() != null ? getArguments().getString("title") : null;
    }

    public void loadData() {
        getSearchResultData();
    }

    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRefreshLayout.setLayoutManager(manager);
        mRefreshLayout.getRecyclerView().addItemDecoration(new ItemDivider(context, R.drawable.item_divider));
        // The scroll listener gets the same layout manager that the list uses.
        AutoPlayVideoScrollListener mAutoPlayVideoScrollListener = new AutoPlayVideoScrollListener(manager,"123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(mAutoPlayVideoScrollListener);
        adapter = new NewsListAdapter(getContext(), mContentList, getComPositeDisposable());
        mRefreshLayout.setAdapter(adapter);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Positions at or past the list size are ignored so that get() cannot throw.
                if (position < mContentList.size()) {
                    OpenHandler.openContent(getContext(), mContentList.get(position));
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showLoading = true;
                // Refresh restarts at the first page; showListData then replaces the list instead
                // of appending.
                page.setFirstPage();
                getSearchResultData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading = false;
                // The page is advanced before the request; onError rolls it back so the next
                // attempt asks for the same page.
                page.nextPage();
                getSearchResultData();
            }
        });
    }

    /**
     * 获取搜索结果，首先获取token
     */
    private void getSearchResultData() {
        // Exceptions raised while building the request chain are printed and not rethrown.
        try {
            getReqJsonParamsApiKey();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 获取token
     */
    private void getReqJsonParamsApiKey() throws Throwable {
        // A one-item source starts the chain; its empty value is ignored by flatMap, which makes
        // the key request.
        getComPositeDisposable().add(Observable.<String>create(emitter -> {
            emitter.onNext("");
            emitter.onComplete();
        }).flatMap((s) -> BaseModel.instance().getReqJsonParamsApiKey())
                .compose(RxSchedulers.handleOtherObservableResult())   //处理返回结果
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            // A response without "data" leaves the key empty and the search still
                            // runs; a JSONException stops before the search is made.
                            JSONObject jsonObject = new JSONObject(s);
                            String data = "";
                            if (jsonObject.has("data")) {
                                data = jsonObject.getString("data");
                            }
                            getSearchResultDataToken(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a failed key request the page is rolled back, the overlay is hidden
                        // only if it was shown, and both refresh and load-more are finished.
                        if (page != null) {
                            page.rollBackPage();
                        }
                        if (showLoading) {
                            mRefreshLayout.hideLoading();
                        }
                        mRefreshLayout.finishRefreshAndLoadMore();
                    }
                }));
    }

    /**
     * 获取搜索结果列表
     *
     * @param dataToken token
     */
    private void getSearchResultDataToken(String dataToken) {
        // The overlay appears only after the key has arrived, not while it is being fetched.
        if (showLoading) {
            mRefreshLayout.showLoading();
        }
        // The same millisecond string goes into the hash input and into the requestTime parameter.
        String requestTime = System.currentTimeMillis() + "";
        // The parts are joined in order: key, fixed string, time, title; for key "k", time "t" and
        // title "news" the input is "k", then the fixed string, then "tnews". A null title adds
        // the text "null".
        String token = dataToken + "TOKEN_SALT_PLACEHOLDER" + requestTime + title;
        try {
            // The map is built when the chain is subscribed, so the page number and size are read
            // at that moment.
            getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
                Map<String, Object> map = new HashMap<>();
                map.put("word", title);
                map.put("token", StrMd5.MD5(token));
                map.put("requestTime", requestTime);
                map.put("fromFlag", 3);
                map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                map.put("pageNo", page.getPageNo());
                map.put("pageSize", page.getPageSize());
                emitter.onNext(map);
                emitter.onComplete();
            }).flatMap((m) -> {
                return BaseModel.instance().searchContentToken(m);
            }).compose(RxSchedulers.handleOtherObservableResult())   //处理返回结果
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            super.onNext(json);
                            if (showLoading) {
                                mRefreshLayout.hideLoading();
                            }
                            // Parsing is given the title along with the JSON; the total count
                            // decides whether more pages remain.
                            contents = JsonParser.searchContent(json,title);
                            int searchCount =JsonParser.getSearchCount(json);
                            showListData(mRefreshLayout, page, adapter, contents, mContentList, searchCount);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (page != null) {
                                page.rollBackPage();
                            }
                            if (showLoading) {
                                mRefreshLayout.hideLoading();
                            }
                            mRefreshLayout.finishRefreshAndLoadMore();
                        }
                        @Override
                        public void onComplete() {
                            // On success the refresh or load-more animation is finished here,
                            // after onNext has updated the list.
                            mRefreshLayout.finishRefreshAndLoadMore();
                        }
                    }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置搜索的标题
     * @param title
     */
    public void setTitle(String title) {
        // Changes the title only for later requests and does not reload; a value set before
        // onCreateView is replaced by initView.
        this.title = title;
    }

    /**
     * @param refreshView         刷新控件
     * @param page
     * @param adapter             适配器，
     * @param newList             新数据
     * @param contentList         旧数据
     * @param totalSize           总的数据条数（用于判断是否设置为没有更多数据）
     */
    public void showListData(
            SmartRefreshView refreshView,
            Page page,
            RecyclerView.Adapter adapter,
            List<Content> newList,
            List<Content> contentList,
            int totalSize
    ) {
        // The first page replaces the list; any later page is appended.
        if (page.isFirstPage()) {
            // Clears a no-more-data flag left by an earlier end of list so that load-more works
            // again after a refresh.
            refreshView.getSmartRefreshLayout().setNoMoreData(false);
            if (newList == null || newList.size() == 0) {
                // An empty first page removes the old results and shows the no-data state.
                contentList.clear();
                if (refreshView != null) {
                    refreshView.showNoData();
                }
            } else {
                refreshView.hideLoading();
                contentList.clear();
                contentList.addAll(newList);
                // With a page size of 20 and a total of 12, every result fits on this page, so
                // load-more is turned off.
                if (totalSize < page.getPageSize()) {
                    // finishRefresh() (run by onComplete) clears a plain setNoMoreData(true) after a
                    // pull-to-refresh; finishing the refresh with no-more-data keeps it.
                    refreshView.getSmartRefreshLayout().finishRefreshWithNoMoreData();
                }
            }
        } else {
            int firstIndex = contentList.size();
            if (newList == null || newList.size() == 0) {
                // An empty later page marks the end of the results.
                refreshView.finishLoadMoreWithNoMoreData();
            } else {
                // Here totalSize is the overall count, so for totals at or above the page size
                // only an empty page ends loading.
                if (totalSize < page.getPageSize()) {
                    refreshView.finishLoadMoreWithNoMoreData();
                }
                contentList.addAll(newList);
            }
        }
        // The whole list is redrawn after either a replacement or an append.
        adapter.notifyDataSetChanged();
    }
}
