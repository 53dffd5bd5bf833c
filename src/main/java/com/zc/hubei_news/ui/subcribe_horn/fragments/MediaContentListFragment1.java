/*
 * Lists media for one category id, where -1 means followed media (paged), -2 means recommended
 * media (one request of up to 20, with load more turned off) and any other id means a paged
 * category list. queryMediaContentList resets or advances the shared mPage and calls the matching
 * ViewModel request. Results come back through LiveData observers to showData, and failures go to
 * errorDispose. Adapter clicks open the media detail or toggle following through the ViewModel,
 * and the toggle result either removes the row in the followed list or updates its status. Follow
 * events from LiveEventBus are recorded in subscribeChangeMap so that onStart can reload.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.libcustomkotlin.mvvm.BaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.EmptyLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaListAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnItemClickListener;
import com.zc.hubei_news.ui.subcribe_horn.viewmodel.MediaContentViewModel;
import com.zc.hubei_news.utils.LogUtil;
import com.zc.hubei_news.utils.NetworkUtils;

import java.util.HashMap;

/**
 * 根据栏目id，获取媒体列表
 */

public class MediaContentListFragment1 extends BaseFragment {

    /**
     * Argument key for the category id, read in initMediaContentList; MediaCategoryListFragment
     * sets it when creating this fragment.
     */
    public static final String CATEGORY_ID_KEY = "category_id_key";
    public static final String TAG = "MediaContentListFragment1";
    /**
     * Created in initData; queryMediaContentList resets it to the first page for a refresh and
     * advances it for load more. The -2 request does not use it.
     */
    private Page mPage;


    /**
     * Holds pending follow changes. When it is non-empty, onStart reloads the list and clears it.
     */
    private HashMap<String,Boolean> subscribeChangeMap = new HashMap<String,Boolean>();
    private RecyclerView recyclerView = null;
    private SmartRefreshLayout srlRefreshLayout = null;
    /**
     * Created once per fragment instance and attached to each new RecyclerView in
     * initMediaContentList.
     */
    private MediaListAdapter adapter = new MediaListAdapter();
    /**
     * Read from the arguments at view creation and replaced by setCategoryId.
     */
    int categoryId = 0;
    private MediaContentViewModel mMediaContentViewModel = null;

    @Override
    public void initViewModel(ViewModelProvider provider) {
        mMediaContentViewModel = provider.get(MediaContentViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        initListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning to the screen reloads from the first page without the loading view when
        // follow changes are pending, then clears them.
        if(!subscribeChangeMap.isEmpty()){
            subscribeChangeMap.clear();
            queryMediaContentList(false,false);
        }
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        srlRefreshLayout = view.findViewById(R.id.srlRefreshLayout);
    }

    private void initData() {
        mPage = new Page();
        initMediaContentList();
    }

    /**
     * Called by MediaCategoryListFragment when a sub-category is tapped; reloads page one with the
     * loading view. mPage is only created in initData, so this must not run before onViewCreated.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        queryMediaContentList(true,false);
    }

    private void initMediaContentList() {
        // Without arguments categoryId keeps its current value, 0 at first, and the normal
        // category request is made.
        if (getArguments() == null) {
            LogUtil.e(TAG, "未传递关键参数$CATEGORY_ID_KEY");
        } else {
            categoryId = getArguments().getInt(CATEGORY_ID_KEY);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);


        queryMediaContentList(true,false);
        srlRefreshLayout.setEnableRefresh(true);
        // The recommended list comes from a single request of 20, so load more would have no next
        // page to fetch.
        if (categoryId == -2) {
            srlRefreshLayout.setEnableLoadMore(false);
        } else {
            srlRefreshLayout.setEnableLoadMore(true);
        }

    }

    //请求媒体列表
    private void queryMediaContentList(boolean isShowLoadingView,boolean isLoadMore) {

        if(isShowLoadingView){
            getLoadingControl().showLoading();
        }
        // A refresh always goes back to the first page, so the next load more continues from page
        // two.
        if(isLoadMore){
            //如果是加载更多,P+1
            mPage.nextPage();
        }else{
            mPage.setFirstPage();
        }

        if (categoryId == -1) {
            //关注列表数据
            mMediaContentViewModel.queryConcernMediaList(mPage);
        } else if (categoryId == -2) {
            //请求推荐关注列表,默认最多请求20条
            mMediaContentViewModel.queryRecommendConcernList(20);
        } else {
            //请求普通的媒体列表
            mMediaContentViewModel.queryMediaContentList(categoryId,mPage);
        }

    }


    //初始化监听事件
    private void initListener() {
        //1.点击进入媒体详情
        adapter.setOnItemOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The row is looked up at click time, so the position reflects any removals made
                // since the list was bound.
                MeidaListBean itemData = adapter.getItemData(position);
                OpenHandler.openMediaDetail(getContext(), itemData.getId());
            }
        });
        //2.点击关注或者取消关注
        adapter.setOnItemOnClickStatusChangeListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //点击订阅或取消
                MeidaListBean itemData = adapter.getItemData(position);
                // The outcome arrives on getSubscribeOrCancelLiveData with the same position,
                // which the observer below uses to update that row.
                mMediaContentViewModel.subscribeOrCancel(getContext(),itemData,position);
            }
        });


        //3.设置刷新、加载更多监听
        srlRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                queryMediaContentList(false,false);
            }
        });

        srlRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                queryMediaContentList(false,true);
            }
        });

        //监听关注媒体的结果
        mMediaContentViewModel.getSubscribeOrCancelLiveData().observe(getViewLifecycleOwner(),(bean)->{
            // In the followed list an unfollow removes the row. Example: unfollowing the item at
            // position 3 removes row 3, while in other lists row 3 only changes its follow state.
            if(categoryId==-1){
                //如果是关注列表
                adapter.removeItem(bean.getPosition());
            }else{
                //非关注列表
                adapter.setSubscribeStatus(bean.isSubscribe(),bean.getPosition());
            }

        });
        mMediaContentViewModel.getSubscribeOrCancelErrorLiveData().observe(getViewLifecycleOwner(),(bean)->{

        });

        //监听获取媒体列表的结果
        mMediaContentViewModel.getMediaListDataLiveData().observe(getViewLifecycleOwner(),(bean)->{
            showData(bean);
        });
        mMediaContentViewModel.getMediaListDataErrorLiveData().observe(getViewLifecycleOwner(),(bean)->{
            errorDispose();
        });

        //监听获取推荐关注列表的结果
        mMediaContentViewModel.getRecommendConcernListLiveData().observe(getViewLifecycleOwner(),(bean)->{
            showData(bean);
        });
        mMediaContentViewModel.getRecommendConcernListErrorLiveData().observe(getViewLifecycleOwner(),(bean)->{
            errorDispose();
        });

        //监听获取关注列表的结果
        mMediaContentViewModel.getConcernMediaListLiveData().observe(getViewLifecycleOwner(),(bean)->{
            showData(bean);
        });
        mMediaContentViewModel.getConcernMediaListErrorLiveData().observe(getViewLifecycleOwner(),(bean)->{
            errorDispose();
        });




        //监听媒体关注状态的改变
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE,MediaSubMessageEvent.class).observe(getViewLifecycleOwner(),(MediaSubMessageEvent event)->{
            int subState = event.getSubState();

            // Only subState 1 counts as a follow.
            boolean isSub = subState == 1;

            Boolean beforeEvent = subscribeChangeMap.get(String.valueOf(event.getSubId()));
            // Unlike ContentParentFragment, no request is made here; the reload waits for onStart.
            if(beforeEvent==null){
                //没有记录,则表明为单独操作,将其存入缓存
                subscribeChangeMap.put(String.valueOf(event.getSubId()),isSub);
            }else{
                //如果有对应操作,判断两次的关注动作是否一致
                if(beforeEvent !=isSub){
                    //两次操作相反,相互抵消
                    subscribeChangeMap.remove(String.valueOf(event.getSubId()));
                }
            }
        });


    }

    /**
     * Stops both refresh indicators, and shows an error view only when the list is empty, so rows
     * already shown stay on screen after a failed refresh or load more.
     */
    private void errorDispose(){
        srlRefreshLayout.finishRefresh();
        srlRefreshLayout.finishLoadMore();
        if (adapter.getItemCount() == 0) {
            //列表无数据时,才显示这个异常
            if (NetworkUtils.isConnected(App.getInstance())) {
                getLoadingControl().showNoData();
            } else {
                getLoadingControl().showNetError();
                ((EmptyLayout)getLoadingControl().getView()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        queryMediaContentList(true, false);
                    }
                });

            }
        }
    }


    /**
     * Continuous results are appended and anything else replaces the list. Example: a load more
     * returning 15 items appends them and, since 15 < 20, marks no more data; one returning 0
     * items marks no more data and leaves the loading view as it was.
     */
    public void showData(MediaContentViewModel.QueryMediaListBean bean) {
        if(bean.isContinuous()){
            //只有连续刷新才是加载更多
            adapter.appendData(bean.getData());
            //加载更多结束,刷新结束
            srlRefreshLayout.finishLoadMore();
            srlRefreshLayout.finishRefresh();
            if (bean.getData() != null && (bean.getData().size() != 0)) {
                //有数据返回
                if (bean.getData().size() < 20) {
                    //数量小于刷新要求20，则无更多数据
                    srlRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                getLoadingControl().hideLoading();
            } else {
                srlRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }else{
            //默认是刷新
            srlRefreshLayout.setNoMoreData(false);
            adapter.setData(bean.getData());

            //加载更多结束,刷新结束
            srlRefreshLayout.finishLoadMore();
            srlRefreshLayout.finishRefresh();
            if (bean.getData() != null && (bean.getData().size() != 0)) {
                //有数据返回
                getLoadingControl().hideLoading();
            } else {
                // An empty refresh shows the no-data view, since the list was just replaced with
                // no rows.
                getLoadingControl().showNoData();
            }
        }

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_media_content_list_1;
    }


}
