/*
 * Builds the subscription feed: a header card with the user's subscribed media accounts, followed
 * by a paged list of content from those accounts. Two independent Rx requests feed it.
 * getMineMediaSubList stores the header bean in mySubcriceList, and listMySubscribeContent fills
 * mContentList, then rebuilds mData as header plus content for a BaseBinderAdapter that picks a
 * binder by item class. A full reload resets page, fetches subscriptions, then fetches content;
 * resume, pull-to-refresh, retry, login and subscription events and font changes all trigger one.
 * Load-more advances the page and fetches content only.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.content.Context;
import android.text.TextUtils;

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
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaContentActivity;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaFollowTopBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubcriceHornFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;

    /**
     * Content gathered across pages; it is cleared when a first-page response arrives.
     */
    private final List<Object> mContentList = new ArrayList<>();
    /**
     * The paging cursor shared by both requests: reloads reset it, load-more advances it, and both
     * requests read its page size.
     */
    private final Page page = new Page();
    /**
     * Exactly what the adapter shows: mySubcriceList at index 0, then mContentList. loadDataView
     * rebuilds it from scratch.
     */
    private final List<Object> mData = new ArrayList<>();
    private MediaFollowTopBinder mMediaFollowTopBinder;
    private BaseBinderAdapter mAdapter;

    /**
     * Starts as an empty bean so the header slot has a bean before any response arrives.
     */
    private MediaListDataBean mySubcriceList = new MediaListDataBean();

    /**
     * Reloads both lists on every resume, starting again from the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        page.setFirstPage();
        getMineMediaSubList();
        listMySubscribeContent();
    }

    private void initView() {

        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        mAdapter = new BaseBinderAdapter();
        mMediaFollowTopBinder = new MediaFollowTopBinder();
        // Binders are picked by the runtime class of each item. mySubcriceList renders through
        // MediaFollowTopBinder, and each parsed content bean renders through the binder registered
        // for its class.
        mAdapter.addItemBinder(MediaListDataBean.class, mMediaFollowTopBinder)
                //二级推荐列表逻辑
                .addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder(getComPositeDisposable()))
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder())
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder(getComPositeDisposable()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        mRefreshLayout.setLayoutManager(layoutManager);
        mRefreshLayout.setAdapter(mAdapter);

        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRefreshLayout
                .getRecyclerView()
                .getItemAnimator();
        if (itemAnimator != null) {
            // Stops the default animator from cross-fading an item when it is rebound after a
            // change notification.
            itemAnimator.setSupportsChangeAnimations(false);
        }

        //视频自动播放
        AutoPlayVideoScrollListener playVideoScrollListener = new AutoPlayVideoScrollListener(layoutManager, "123");
        // The auto-play listener gets the same layout manager the list uses.
        mRefreshLayout.getRecyclerView().addOnScrollListener(playVideoScrollListener);
    }

    @Override
    protected void initEventAndData() {
        initView();
        // Paired with unregister in onDestroyView; this registration is what lets
        // onEventMainThread receive FontChangeEvent.
        EventBus.getDefault().register(this);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshLayout) {
                page.setFirstPage();
                getMineMediaSubList();
                listMySubscribeContent();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The header subscription list is left as it is; only the next content page is
                // fetched.
                page.nextPage();
                listMySubscribeContent();
            }
        });
        mRefreshLayout.setOnReTryListener(
                () -> {
                    // Shows the loading state again before repeating a full reload from the first
                    // page.
                    mRefreshLayout.showLoading();
                    page.setFirstPage();
                    getMineMediaSubList();
                    listMySubscribeContent();
                });
        page.setFirstPage();
        eventBus();
        initListener();
    }

    private void initListener() {
        mMediaFollowTopBinder.setMoreButtonClickListener(v -> {
            Context context = getContext();
            if (context != null) {
                // Opens the media content screen with -1, whereas the recommend grid's "more" link
                // passes -2.
                MediaContentActivity.gotoMediaContentActivity(context, -1);
            }
        });
    }

    /**
     * 获取我的关注列表
     */
    private void listMySubscribeContent() {
        // The request map is built inside Observable.create, so the user id and page number are
        // read when the chain is subscribed. Adding the disposable to the composite ties the
        // request to the fragment.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            User instance = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            // With no User instance, userId is left out of the map rather than sent as null.
            if (instance != null) {
                map.put("userId", instance.getUserId());
            }
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("pageNo", page.getPageNo());
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(stringObjectMap -> BaseModel.instance().findMySelfMedioAndSelfMedioContent(stringObjectMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Parses the raw JSON string into a mixed list of beans whose classes
                        // match the binders registered in initView.
                        List<Object> datas =
                                MediaSubJsonParser.findMySelfMedioAndSelfMedioContent(s, true);
                        // A first page replaces the stored content even when the response is
                        // empty, so a reload that returns nothing clears the feed. Later pages
                        // append, and an empty later page marks the end of data.
                        if (page.isFirstPage()) {
                            mContentList.clear();
                            if (datas.size() != 0) {
                                mContentList.addAll(datas);
                            }
                        } else {
                            if (datas.size() != 0) {
                                mContentList.addAll(datas);
                            } else {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        mRefreshLayout.hideLoading();

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // The refresh view shows its error state, whose retry listener reloads
                        // from the first page. In RxJava onComplete does not follow onError, so
                        // the list is not rebuilt after a failure.
                        mRefreshLayout.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        mRefreshLayout.finishRefreshAndLoadMore();
                        // The list is rebuilt only here. The header uses whatever mySubcriceList
                        // holds at this moment, because the subscription request runs separately
                        // and its own result does not redraw the view.
                        loadDataView();
                    }
                }));
    }


    /**
     * 我的订阅号
     */
    public void getMineMediaSubList() {
        // When logged out this empties mySubcriceList and returns early.
        if (!User.getInstance().isLogined()) {
            mySubcriceList = new MediaListDataBean();
            return;
        }

        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            User instance = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            if (instance != null) {
                map.put("userId", instance.getUserId());
            }
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            // Always requests the first page; the content paging does not apply here.
            Page firstPage = new Page();
            firstPage.setFirstPage();
            map.put("pageNo", firstPage.getPageNo());
            // The page size comes from the shared content page, so both requests ask for the same
            // number of items.
            map.put("pageSize", page.getPageSize());
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(stringObjectMap -> BaseModel.instance().getMySubscribeSelfMedia(stringObjectMap))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<MediaListDataBean>() {

                    @Override
                    public void onNext(MediaListDataBean result) {
                        // Only stores the result; it reaches the screen at the next loadDataView.
                        mySubcriceList = result;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the previous mySubcriceList is kept.
                        t.printStackTrace();
                    }

                }));
    }

    private void loadDataView() {
        // Clearing first keeps the header and content from being added twice across reloads.
        mData.clear();
        mData.add(mySubcriceList);
        initListData();
        mAdapter.setList(mData);
        mAdapter.notifyDataSetChanged();
    }

    private void initListData() {
        if (mContentList.size() > 0) {
            mData.addAll(mContentList);
        }
    }

    private void eventBus() {
        // The observers are bound to this fragment's lifecycle, so events arrive only while it is
        // active.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, userMessageEvent -> {
            if (userMessageEvent == null) {
                return;
            }
            // Both a successful login and a logout lead to the token check below.
            if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {//登录成功或退出登录
                if (getLifecycleActivity() == null) {
                    return;
                }
                // Reloads only when an access token is stored under this key. After a logout, the
                // reload therefore depends on whether that token has already been cleared.
                if (!TextUtils.isEmpty(SPUtils.getString(getLifecycleActivity(), "user_access_token_news_integration", ""))) {
                    page.setFirstPage();
                    getMineMediaSubList();
                    listMySubscribeContent();
                }
            }
        });
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, mediaSubMessageEvent -> {
            // Any subscription-state change reloads both lists from the first page, whatever the
            // event carries.
            page.setFirstPage();
            getMineMediaSubList();
            listMySubscribeContent();
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_subscribe_horn;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // Releases every player when the page becomes invisible, so videos started by
            // auto-play stop off screen.
            GSYVideoManager.releaseAllVideos();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(FontChangeEvent event) {
        // No requests are started for a fragment that is detached or whose activity is finishing.
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || !isAdded()) {
            return;
        }
        page.setFirstPage();
        getMineMediaSubList();
        listMySubscribeContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Players are released again on destroy, covering a fragment destroyed while still
        // visible.
        GSYVideoManager.releaseAllVideos();
    }
}
