/*
 * Shows a paged, pull-to-refresh list of recommended media content, and also fetches a set of
 * recommended media channels into mRecommendData. Items are matched to row binders by their class.
 * The initial load, pull refresh, retry, font change, login-state change and subscription change
 * each reset the page to the first one and fire both requests, which finish independently and in
 * any order. Load more fires only the content request. Each content response is parsed into
 * mContentList, and its completion rebuilds mData from that list and hands it to the adapter.
 * Videos are released when the fragment is hidden or destroyed. EventBus is registered in
 * initEvent and unregistered in onDestroyView.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.FontChangeEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.DeviceUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MediaRecommendFragment extends JBaseFragment {
    private BaseBinderAdapter mAdapter;
    private SmartRefreshView mRefreshLayout;
    /**
     * Latest channel recommendation result. It stays null until the first channel request
     * succeeds, is replaced on each later success, and keeps its old value when a request fails.
     */
    private MediaListDataBean mRecommendData;
    private boolean mFull;
    /**
     * Content items accumulated across pages. It is cleared only when a first-page response
     * arrives, so during a refresh the old items stay until new data lands.
     */
    private List<Object> mContentList=new ArrayList<>();
    /**
     * Twenty items per page; this value is sent as pageSize with each content request.
     */
    private Page page =new Page(20);
    /**
     * The list actually given to the adapter, rebuilt from mContentList each time a content
     * request completes.
     */
    private List<Object> mData =new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_newslist;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        // The loading state covers the list until the first content response or error replaces it.
        mRefreshLayout.showLoading();
        listRecommendMediaChannel();
        listNewGroupBySmfcId();
        eventBus();
    }




    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
        GSYVideoManager.releaseAllVideos();
         }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 释放所有
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        // Each content bean class gets its own row binder, and the binders receive the fragment's
        // composite disposable so their subscriptions are disposed with the fragment's; the
        // gallery binder is built without one.
        mAdapter.addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsThreePic.class,new MediaNewsThreePicBinder(getComPositeDisposable())  )
                .addItemBinder(ContentBeanVideo.class,new MediaRecommedListVideoBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanGallery.class,new MediaRecommedListGalleryBinder())
                .addItemBinder(ContentBeanBigPic.class,new MediaBigPicBinder(getComPositeDisposable()));

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(manager);
        ((SimpleItemAnimator)mRefreshLayout.getRecyclerView().getItemAnimator())
                .setSupportsChangeAnimations(false);
        mRefreshLayout.setAdapter(mAdapter);

        // The listener shares the same layout manager so it can find the visible rows when
        // scrolling stops; the tag string is passed as is.
        AutoPlayVideoScrollListener mScrollListener =
                new AutoPlayVideoScrollListener(manager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(mScrollListener);

    }

    private void initEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes the next content response replace mContentList
                // rather than append to it.
                page.setFirstPage();
                listRecommendMediaChannel();
                listNewGroupBySmfcId();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more advances the page and refetches content only; the channel data from
                // the last refresh is kept.
                page.nextPage();
                listNewGroupBySmfcId();
            }

        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {

                // A retry first brings back the loading state, then reloads exactly as a pull
                // refresh does.
                mRefreshLayout.showLoading();
                page.setFirstPage();
                listRecommendMediaChannel();
                listNewGroupBySmfcId();

            }
        });
        // Registered here and unregistered in onDestroyView, so each view creation must be paired
        // with one destruction to avoid a double registration.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventMainThread(FontChangeEvent event) {
        // Events that arrive after the host activity is gone or finishing are dropped.
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
            return;
        }
        // The reload runs only while the fragment is attached, because it touches the refresh view
        // and the adapter.
        if (isAdded()) {
            page.setFirstPage();
            listRecommendMediaChannel();
            listNewGroupBySmfcId();
        }
    }

    /**
     * 获取自媒体推荐的列表
     */
    private void listRecommendMediaChannel() {
        // The parameters are built inside create, so the user id and device id are read when the
        // chain is subscribed, not when the chain is built.
        getComPositeDisposable().add(Observable.<Map<String,Object>>create(emitter->{
                    Map<String,Object> map = new HashMap<>();
                    map.put("memberId",  User.getInstance().getUserId());
                    map.put("deviceId", DeviceUtils.getAndroidID());
                    map.put("redisRandomMenber",6);
                    emitter.onNext(map);
                    emitter.onComplete();
                }
        ).flatMap(map ->
                BaseModel.instance().listAllSelfMediaRecommend(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>(){
                    // The result is only stored. An error goes to the base handler and leaves the
                    // previous mRecommendData in place.
                    @Override
                    public void onNext(MediaListDataBean dataBean) {
                        super.onNext(dataBean);
                        mRecommendData = dataBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }


    /**
     * 获取自媒体推荐的数据
     */
    private void listNewGroupBySmfcId() {
        // pageNo is read when the chain is subscribed, so it reflects the page set by the caller
        // just before, for example 2 after one load more.
        getComPositeDisposable().add(Observable.<Map<String,Object>>create(emitter->{
                    Map<String,Object> map = new HashMap<>();
                    map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    map.put("pageNo",page.getPageNo());
                    map.put("pageSize", page.getPageSize());
                    emitter.onNext(map);
                    emitter.onComplete();
                }
        ).flatMap(map ->
                BaseModel.instance().findSelfMediaContentRecommend(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String dataBean) {
                        super.onNext(dataBean);
                        System.out.println("推荐请求数据"+dataBean);
                         List<Object> data=MediaSubJsonParser.getSelfContentListObject(dataBean,true);
                         // On the first page the list is replaced. An empty result shows the
                         // no-data state even if items were visible before the refresh.
                         if (page.isFirstPage()){
                            mContentList.clear();
                            if (data==null||data.size()==0){
                                mRefreshLayout.showNoData();
                            }else {
                                mContentList.clear();
                                mContentList.addAll(data);
                                mRefreshLayout.hideLoading();
                            }
                        }else {
                             // On later pages an empty result ends paging. For example, page 3
                             // coming back empty after 40 loaded items shows the no-more-data
                             // footer, while an empty page with nothing loaded shows no-data
                             // instead.
                             if (data==null||data.size()==0) {
                                 if (mContentList.size()==0){
                                     mRefreshLayout.showNoData();
                                 }else {
                                     mRefreshLayout.finishLoadMoreWithNoMoreData();
                                 }
                            }else {
                                 mContentList.addAll(data);
                             }
                             mRefreshLayout.hideLoading();
                        }
                     }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // By the RxJava contract onComplete does not follow onError, so after a
                        // failure the refresh indicators are not finished here and the list is not
                        // rebuilt.
                        mRefreshLayout.showDataFailed();
                    }
                    @Override
                    public void onComplete() {
                        // This runs once per successful request, after onNext, and ends both the
                        // refresh and the load-more indicators before the list is rebuilt.
                        mRefreshLayout.finishRefreshAndLoadMore();
                        loadDataView();
                    }
                })
        );
    }

    /**
     * Rebuilds mData from scratch on every call. For example, after page 1 with 20 items and page
     * 2 with 15, mData holds 35 and the whole list is set on the adapter again.
     */
    private void loadDataView() {
        mData.clear();
        if (mRecommendData != null && mRecommendData.getList() != null && mRecommendData.getList().size() > 0) {
            List<MeidaListBean> recommendSubcricelist = mRecommendData.getList();
            int size = recommendSubcricelist.size();
        }
        initListData();
        mAdapter.setList(mData);
        // Because mData holds everything loaded so far, a later page reaches the empty branch only
        // when no page has produced items.
        if (page.isFirstPage()) {	//如果是第一页
            if (mData.size() == 0) {
                mRefreshLayout.showNoData();
            }
        } else {
            if (mData.size() == 0) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends only, so it depends on loadDataView having cleared mData just before.
     */
    private void initListData() {
        if (mContentList!=null&&mContentList.size()>0){
            mData .addAll(mContentList);
        }
    }


    private void eventBus() {
        // Observing with the fragment as lifecycle owner removes these observers on destroy and
        // delivers events only while the fragment is active.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(UserMessageEvent event) {
                        if (event != null) {
                            // A login or a logout triggers a reload, but only when a stored access
                            // token under this key is non-empty at that moment.
                            if (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC ||event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                                if (!TextUtils.isEmpty(SPUtils.getString(getLifecycleActivity(),
                                        "user_access_token_news_integration",""))) {
                                    page.setFirstPage();
                                    listRecommendMediaChannel();
                                    listNewGroupBySmfcId();
                                }
                            }
                        }
                    }
                });

        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent event) {
                        // Any subscription-state event reloads both lists from the first page; the
                        // event's own fields are not read.
                        page.setFirstPage();
                        listRecommendMediaChannel();
                        listNewGroupBySmfcId();
                    }
                });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mFull becomes true only in landscape orientation; every other orientation sets it to
        // false.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;

        } else {
            mFull = true;
        }
    }

}
