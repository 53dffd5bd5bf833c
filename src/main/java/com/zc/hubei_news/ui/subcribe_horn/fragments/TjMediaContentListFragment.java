/*
 * Shows one column's content as a paged, pull-to-refresh list whose rows are drawn by a binder
 * chosen from each item's bean class. requestData picks one of two endpoints depending on whether
 * a category id is set, and its response handlers either replace or extend mContentList according
 * to the shared Page cursor. The refresh, load-more and retry listeners move that cursor and the
 * mLoadMoreFailed flag before each request. Scroll listeners hand visible positions to a
 * ScrollCalculatorHelper for video autoplay, and configuration changes set mFull, which pauses
 * that work while the screen is in landscape.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.content.res.Configuration;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaBigPicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsTextBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaNewsThreePicBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListGalleryBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListNewsBinder;
import com.zc.hubei_news.ui.subcribe_horn.binder.MediaRecommedListVideoBinder;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.ScrollCalculatorHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 子刊列表
 */
public class TjMediaContentListFragment extends JBaseFragment {

    /**
     * Sent as "frechannelId" in every request and given to each binder as a String channel id.
     */
    private int columnId;
    /**
     * When greater than zero, requestData calls getSelfContentList and adds contentCategoryId.
     * Zero or a negative value uses findContentPageByFreChannelId instead.
     */
    private int categoryId;
    private String columnName;
    private SmartRefreshView mRefreshLayout;
    private BaseBinderAdapter mAdapter;
    /**
     * Items collected across pages. A first-page response clears it, and each response hands it to
     * the adapter.
     */
    private List<ContentBean> mContentList = new ArrayList<>();
    /**
     * Shared paging cursor. Refresh and retry reset it, load-more advances it, and the response
     * handlers read isFirstPage to choose between replacing and appending.
     */
    private Page page = new Page();
    /**
     * Set when a request for a later page fails, so the next load-more asks for the same page
     * again instead of skipping it. For example, if page 3 fails, the next onLoadMore skips
     * nextPage and requests page 3 once more.
     */
    private boolean mLoadMoreFailed = false;
    /**
     * True while the orientation is landscape; onScrolled in initScrollAutoPlay skips the autoplay
     * calculation while it is set.
     */
    private boolean mFull = false;
    private LinearLayoutManager linearLayoutManager;
    private ScrollCalculatorHelper scrollCalculatorHelper;

    /**
     * Call these setters before initView runs, because initView copies the values into the binders
     * once. A later change reaches only the request parameters.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /**
     * Leaves categoryId at 0 and columnName null, so requests go to findContentPageByFreChannelId.
     */
    public static TjMediaContentListFragment newInstance(int columnId) {
        TjMediaContentListFragment tjMediaContentListFragment = new TjMediaContentListFragment();
        tjMediaContentListFragment.setColumnId(columnId);
        return tjMediaContentListFragment;
    }

    public static TjMediaContentListFragment newInstance(int columnId, int categoryId, String columnName) {
        TjMediaContentListFragment tjMediaContentListFragment = new TjMediaContentListFragment();
        tjMediaContentListFragment.setColumnId(columnId);
        tjMediaContentListFragment.setCategoryId(categoryId);
        tjMediaContentListFragment.setColumnName(columnName);
        return tjMediaContentListFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_news_list;
    }

    /**
     * The views, adapter and listeners must exist before the first request, because its handlers
     * write into mRefreshLayout and mAdapter. The first request uses page in the state it was
     * given at construction.
     */
    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
        mRefreshLayout.showLoading();
        requestData();
    }

    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        // Kept in a field because the autoplay scroll listener reads the first and last visible
        // positions from it.
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        // The adapter chooses a binder by each item's runtime class, so every ContentBean subclass
        // that the parser returns needs a matching addItemBinder entry here.
        mAdapter = new BaseBinderAdapter();
        // Every binder gets the same category id, channel id and channel name. All except the
        // gallery binder also get the fragment's composite disposable.
        mAdapter.addItemBinder(ContentBeanNews.class, new MediaRecommedListNewsBinder(getComPositeDisposable())
                .setCategoryId(categoryId)
                .setChannelId("" + columnId)
                .setChannelName(columnName))
                .addItemBinder(ContentBeanNewsText.class, new MediaNewsTextBinder(getComPositeDisposable())
                        .setCategoryId(categoryId)
                        .setChannelId("" + columnId)
                        .setChannelName(columnName))
                .addItemBinder(ContentBeanNewsThreePic.class, new MediaNewsThreePicBinder(getComPositeDisposable())
                        .setCategoryId(categoryId)
                        .setChannelId("" + columnId)
                        .setChannelName(columnName))
                .addItemBinder(ContentBeanVideo.class, new MediaRecommedListVideoBinder(getComPositeDisposable())
                        .setCategoryId(categoryId)
                        .setChannelId("" + columnId)
                        .setChannelName(columnName))
                .addItemBinder(ContentBeanGallery.class, new MediaRecommedListGalleryBinder()
                        .setCategoryId(categoryId)
                        .setChannelId("" + columnId)
                        .setChannelName(columnName))
                .addItemBinder(ContentBeanBigPic.class, new MediaBigPicBinder(getComPositeDisposable())
                        .setCategoryId(categoryId)
                        .setChannelId("" + columnId)
                        .setChannelName(columnName));
        mRefreshLayout.setAdapter(mAdapter);
        // Registered before initEvent adds the ScrollCalculatorHelper listener, so both listeners
        // run on each scroll.
        AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);
    }

    private void initEvent() {

        // A pull-to-refresh clears any load-more failure and goes back to the first page, so the
        // response replaces the list instead of appending to it.
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mLoadMoreFailed = false;
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Unless the previous load-more failed, the page is advanced before the request
                // goes out. When the response arrives, isFirstPage is false, so the results are appended.
                if (!mLoadMoreFailed) {
                    page.nextPage();
                }
                mLoadMoreFailed = false;
                requestData();
            }
        });
        // Retry from the loading or error view behaves exactly like a pull-to-refresh.
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mLoadMoreFailed = false;
                page.setFirstPage();
                requestData();
            }
        });
        // Placed after initView because it needs the RecyclerView inside mRefreshLayout.
        initScrollAutoPlay();
    }

    private void requestData() {
        // The page number and page size are read when the request is built, so the listeners must
        // update page before calling this method.
        Map<String, Object> map = new HashMap<>();
        map.put("frechannelId", columnId);
        map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
        map.put("pageNo", page.getPageNo());
        map.put("pageSize", page.getPageSize());
        // Only the category branch sends contentCategoryId. Both branches parse and handle the
        // response in the same way.
        if (categoryId > 0) {
            map.put("contentCategoryId", categoryId);
            getComPositeDisposable().add(BaseModel.instance().getSelfContentList(map)
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String s) {
                            // A null list and an empty list are handled the same way in both
                            // branches below.
                            List<ContentBean> list = MediaSubJsonParser.findContentPageByFreChannelIdObject(s);
                            // On the first page, an empty result clears the old items and shows
                            // the no-data view. Otherwise the new items replace the old ones.
                            if (page.isFirstPage()) {
                                if (list == null || list.isEmpty()) {
                                    mContentList.clear();
                                    mRefreshLayout.showNoData();
                                } else {
                                    mContentList.clear();
                                    mContentList.addAll(list);
                                    mRefreshLayout.hideLoading();
                                }
                            } else {
                                // On a later page, an empty result marks the end of the data and
                                // keeps the items already shown.
                                if (list == null || list.isEmpty()) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mContentList.addAll(list);
                                }
                                mRefreshLayout.hideLoading();
                            }
                            // The adapter is given the whole accumulated list after every
                            // response, whether it was replaced or extended.
                            mAdapter.setList(mContentList);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failure on the first page leaves the flag false, so the next
                            // refresh starts over. A failure on a later page keeps the page number
                            // from advancing on the next load-more.
                            if (!page.isFirstPage()) {
                                mLoadMoreFailed = true;
                            }
                            mRefreshLayout.hideLoading();
                            // Stops both the refresh and the load-more indicators, whichever
                            // gesture started the request.
                            mRefreshLayout.finishRefreshAndLoadMore();
                        }

                        @Override
                        public void onComplete() {
                            // Also stops the indicators when the stream completes normally after
                            // onNext.
                            mRefreshLayout.finishRefreshAndLoadMore();
                        }
                    }));
        } else {
            // Same handling as the category branch; only the endpoint differs, and
            // contentCategoryId is not sent.
            getComPositeDisposable().add(BaseModel.instance().findContentPageByFreChannelId(map)
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String s) {
                            List<ContentBean> list = MediaSubJsonParser.findContentPageByFreChannelIdObject(s);
                            if (page.isFirstPage()) {
                                if (list == null || list.isEmpty()) {
                                    mContentList.clear();
                                    mRefreshLayout.showNoData();
                                } else {
                                    mContentList.clear();
                                    mContentList.addAll(list);
                                    mRefreshLayout.hideLoading();
                                }
                            } else {
                                if (list == null || list.isEmpty()) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mContentList.addAll(list);
                                }
                                mRefreshLayout.hideLoading();
                            }
                            mAdapter.setList(mContentList);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (!page.isFirstPage()) {
                                mLoadMoreFailed = true;
                            }
                            mRefreshLayout.hideLoading();
                            mRefreshLayout.finishRefreshAndLoadMore();
                        }

                        @Override
                        public void onComplete() {
                            mRefreshLayout.finishRefreshAndLoadMore();
                        }
                    }));
        }
    }

    /**
     * Plays a list video and can move it into a floating small window when its row scrolls out of
     * view.
     */
    GSYVideoHelper smallVideoHelper;

    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Builds a small-window video helper with its own scroll listener. When the playing position
     * leaves the visible range, the video moves into a half-width window; when the position is
     * visible again, the video returns to its row.
     */
    private void initListSmallVideo() {
        //小窗口
        BaseVideoPlayer gsyVideoPlayer = new BaseVideoPlayer(getLifecycleActivity());
        smallVideoHelper = new GSYVideoHelper(getLifecycleActivity(), gsyVideoPlayer);
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        // When the small window closes, the player is released if its position is
                        // still outside the visible range last recorded by onScrolled.
                        super.onQuitSmallWidget(url, objects);
                        //大于等于0说明有播放,//对应的播放列表TAG
                        if (smallVideoHelper.getPlayPosition() >= 0
                                && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                            //当前播放的位置
                            int position = smallVideoHelper.getPlayPosition();
                            //不可视的时候
                            if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                smallVideoHelper.releaseVideoPlayer();
                            }
                        }
                    }
                });

        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        // Removes every scroll listener added so far, including the two autoplay listeners, before
        // adding its own.
        mRefreshLayout.getRecyclerView().clearOnScrollListeners();

        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored in the outer fields so onQuitSmallWidget can compare them with the play
                // position.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                //大于等于0说明有播放,//对应的播放列表TAG
                if (smallVideoHelper.getPlayPosition() >= 0
                        && smallVideoHelper.getPlayTAG().equals(RainbowViewHolder191.TAG)) {
                    //当前播放的位置
                    int position = smallVideoHelper.getPlayPosition();
                    //不可视的时候
                    if ((position < firstVisibleItem || position > lastVisibleItem)) {
                        //既不是小窗口也不是全屏时
                        if (!smallVideoHelper.isSmall() && !smallVideoHelper.isFull()) {
                            //显示小窗口
                            int smallWidth = CommonUtil.getScreenWidth(mContext) / 2;
                            int smallHeight = smallWidth * 9 / 16;
                            Point ss = new Point(smallWidth, smallHeight);
                            smallVideoHelper.showSmallVideo(ss, true, true);
                        }
                    } else {
                        // When the position is back in view, a video in the small window returns
                        // to normal size.
                        if (smallVideoHelper.isSmall()) {
                            smallVideoHelper.smallVideoToNormal();
                        }
                    }
                }
            }
        });
    }

    /**
     * Written by onScrolled in initListSmallVideo and read by onQuitSmallWidget. These fields are
     * separate from the fields with the same names inside the listener in initScrollAutoPlay.
     */
    int lastVisibleItem;
    int firstVisibleItem;

    private void initScrollAutoPlay() {
        //可播放的范围位置
        int playTop = CommonUtil.getScreenHeight(getContext()) / 2 - CommonUtil.dip2px(getContext(), 180);
        int playBottom = CommonUtil.getScreenHeight(getContext()) / 2 + CommonUtil.dip2px(getContext(), 180);
        // The helper looks for the player view with this id inside each row.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_item_player, playTop, playBottom);

        // These fields shadow the outer ones with the same names, so this listener does not update
        // the values used by the small-window callbacks.
        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 记录第一个元素
            int firstVisibleItem;
            // 记录最后一个元素
            int lastVisibleItem;
            // 用于计算总共出现的元素个数
            int visibleItemCount;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Forwards every scroll-state change so the helper knows when scrolling starts and
                // stops.
                scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                if (!mFull) {
                    // The third argument is last minus first. For example, positions 2 to 5 give
                    // 3, which is one less than the number of visible rows.
                    scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem -
                            firstVisibleItem);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape clears mFull, so autoplay tracking resumes after
        // the device rotates back.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }
}
