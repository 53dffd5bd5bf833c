/*
 * Shows a paged, pull-to-refresh list of live content for one column, with an optional pinned
 * header block above the rows. The column comes from the "Column_data" fragment argument.
 * onViewCreated wires the list adapter inside a header/footer wrapper and sets up the refresh
 * callbacks. requestData builds a query map from the column, the saved user and the shared Page,
 * runs the request through RxJava, and its observer merges the parsed lists into mContentList.
 * Page is the shared state: refresh resets it, load-more advances it and an error rolls it back,
 * while EventBus registration is paired with unregistering in onDestroyView.
 */
package com.zc.hubei_news.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.FontChangeEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.liveroom.adapter.LiveListAdapterTwo;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.ui.viewholder.LiveTopViewHolder;
import com.zc.hubei_news.view.LoadingView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_main_live_list)
public class LiveFragment extends BaseFragment {

    /**
     * Adapter over mContentList; the RecyclerView holds headerAndFooterWrapper, which wraps it, so
     * after a data change both this adapter and the wrapper are notified.
     */
    private LiveListAdapterTwo adapter;
    private int column_id;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @ViewInject(R.id.empty_loading)
    private LoadingView emptyLoading;
    @ViewInject(R.id.reload_layout)
    private LinearLayout reloadLayout;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    private List<Content> contentType;
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private LiveTopViewHolder holder;
    private int columnId = 22;
    /**
     * Shared paging cursor: refresh and font events reset it to the first page, load-more advances
     * it and a failed request rolls it back; requestData reads its page number while building each
     * request.
     */
    private Page page = new Page();
    private Column mColumn;
    /**
     * Pinned-item header, inflated once and removed or re-added to the wrapper each time a
     * response arrives.
     */
    private View headerView = null;
    boolean mFull = false;
    /**
     * Backing list owned by this fragment and shared by reference with the adapter and the
     * observer, so it is cleared and refilled in place, never reassigned.
     */
    List<Content> mContentList = new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    private User user;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister call in onDestroyView, so each view creation must be matched
        // by one view destruction.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Set by VideoChannelAdapter.getItem; when it is missing or not a Column, mColumn
            // stays null and requests go out with no column key.
            Serializable column = arguments.getSerializable("Column_data");
            if (column instanceof Column) {
                this.mColumn = (Column) column;
            }
        }
        // When this is null, memberId is left out of the request map.
        user = new SharedUser(context).readUserId();
        page.setPageSize(20);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new LiveListAdapterTwo(getLifecycleActivity(), mContentList);
        // Inflated with no parent because the wrapper attaches it as a header row later, in
        // onNext.
        headerView = LayoutInflater.from(context).inflate(R.layout.live_top_recommend_layout, null);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, context);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        // 头部置顶布局的 ViewHolder
        holder = new LiveTopViewHolder(headerView, context);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page one and passes false, so the full-screen
                // loading view stays hidden.
                page.setFirstPage();
                requestData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request; onError rolls it back if that request
                // fails.
                page.nextPage();
                requestData(false);
            }
        });
        page.setFirstPage();
        requestData(true);
    }

    public void setColumn_id(int column_id){
        this.column_id = column_id;
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        // Retries with the page number as it currently stands, without resetting to the first
        // page, and shows the loading view.
        requestData(true);
    }

    @Event(R.id.btn_reload_video)
    private void onClickReloads(View view) {
        requestData(true);
    }

    /**
     * loading decides whether emptyLoading covers the screen while the request runs; the refresh
     * and load-more gestures pass false because the refresh layout shows its own indicator.
     */
    private void requestData(boolean loading) {
        reloadLayout.setVisibility(View.GONE);
        layout_no_data.setVisibility(View.GONE);
        emptyLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The map is built inside the Observable, so page and user are read at subscription time;
        // the subscription is added to the fragment's composite disposable.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
            Map<String, Object> map = new HashMap<>();
            if (mColumn != null) {
                map.put("column", mColumn.getId());
            }
            // Fixed values sent on every call: focusNo 5 and publishFlag 1.
            map.put("focusNo", 5);
            if (user != null) {
                map.put("memberId", user.getUserId());
            }
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            map.put("publishFlag", 1);
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().getListContentByColumn(map))
            .compose(RxSchedulers.handleOtherObservableResult())
            .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                @Override
                public void onNext(String response) {
                    //置顶的数据
                    List<Content> columnHomePageDataForTop = JsonParser.getColumnHomePageDataForTop(response);
                    List<Content> mLiveDataList = JsonParser.getColumnHomePageData(response, true);
                    List<Content> listData = JsonParser.getColumnTopPageData2(response);
                    // The first page replaces the list, while later pages append to it, and an
                    // empty later page tells the refresh layout there is no more data. For
                    // example, page 1 with 4 main and 2 extra items gives 6 rows, and a page 2
                    // with 0 items stops load-more.
                    if (page.isFirstPage()) {
                        // Re-enables load-more, which an earlier empty page may have switched off.
                        mRefreshLayout.setNoMoreData(false);
                        // When getColumnTopPageData2 returns items, those items are also
                        // appended to the list body.
                        if (listData != null && listData.size() > 0) {
                            if (mLiveDataList == null) mLiveDataList = new ArrayList<>();
                            mLiveDataList.addAll(listData);
                        }
                        if (mLiveDataList == null || mLiveDataList.size() == 0) {
                            mContentList.clear();
                            layout_no_data.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        } else {
                            mContentList.clear();
                            mContentList.addAll(mLiveDataList);
                        }
                    } else {
                        if (mLiveDataList == null || mLiveDataList.size() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mContentList.addAll(mLiveDataList);
                        }
                    }
                    //更新列表
                    adapter.notifyDataSetChanged();
                    //更新 头部 置顶布局
                    if (columnHomePageDataForTop != null && columnHomePageDataForTop.size() > 0) {
                        // Removing first keeps the header from being added twice across refreshes;
                        // a later page that carries pinned items re-binds the header too.
                        headerAndFooterWrapper.removeHeaderView(headerView);
                        headerAndFooterWrapper.addHeaderView(headerView);
                        holder.setup(columnHomePageDataForTop);
                    } else {
                        headerAndFooterWrapper.removeHeaderView(headerView);
                    }
                    // The wrapper is notified as well, because adding or removing the header
                    // shifts every row position.
                    headerAndFooterWrapper.notifyDataSetChanged();
                    //置顶和列表数据都为空的时候
                    if ((mContentList == null || mContentList.size() == 0) && (columnHomePageDataForTop == null || columnHomePageDataForTop.size() == 0)) {
                        // The empty state appears only when both the list and the pinned items are
                        // empty; this overrides the no-data state set above, so a first page that
                        // has only pinned items still shows the list with its header.
                        if (layout_no_data != null && mRecyclerView != null) {
                            layout_no_data.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        if (layout_no_data != null && mRecyclerView != null) {
                            layout_no_data.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Paired with the nextPage call in onLoadMore, for the case where the request
                    // failed.
                    if (page != null) {
                        page.rollBackPage();
                    }
                    emptyLoading.setVisibility(View.GONE);
                    // The reload layout's btn_reload click calls requestData(true).
                    reloadLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onEmptyViewClick(View v) {
                    super.onEmptyViewClick(v);
                    // A tap on the empty view starts over from page one with the loading view
                    // shown.
                    page.setFirstPage();
                    requestData(true);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The loading view is hidden only if this call showed it; the refresh and
                    // load-more indicators are both finished whichever gesture started the
                    // request.
                    if (loading) emptyLoading.setVisibility(View.GONE);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                }
            }));
    }

    public void refresh() {
        // autoRefresh plays the pull animation and fires the OnRefreshListener above, which resets
        // to page one.
        if (mRefreshLayout != null)
            mRefreshLayout.autoRefresh();
    }

    @Subscribe
    public void onEventMainThread(FontChangeEvent event) {
        // Events that arrive after the fragment is detached or the activity is finishing are
        // dropped.
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isAdded()) {
            return;
        }
        // Reloads from page one, so every row is bound again.
        page.setFirstPage();
        requestData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
