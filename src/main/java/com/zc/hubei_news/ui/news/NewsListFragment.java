/*
 * Shows the content list of one news column, first from cached JSON and then from the server, and
 * keeps it updated through pull-to-refresh, load-more, retry, font changes and column switches.
 * Each of these moves the shared Page object and then calls requestData. Each JSON answer goes
 * through parserDataToShow, which builds a list from the parsed items and inserts extra Content
 * rows at configured positions before passing it to NewsListSmartRefreshHelp with mContentList,
 * the list the adapter holds. Scroll listeners release a playing video once its row leaves the
 * screen, and event-bus observers react to font and audio events.
 */
package com.zc.hubei_news.ui.news;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.OtherChannelDataBean;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.event.FontChangeEvent;
import com.zc.hubei_news.event.PlayAudioEvent;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.NewsListSmartRefreshHelp;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.news.adapter.ScrollRecommendListAdapter;
import com.zc.hubei_news.ui.news.listeners.NewsRecyclerListener;
import com.zc.hubei_news.ui.player.VideoPlayManager;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 描述: 新闻列表Fragment
 */
@ContentView(R.layout.common_home_floor_loadmore_recyclerview)
public class NewsListFragment extends BaseFragment {


    private static final String TAG = NewsListFragment.class.getSimpleName();


    /**
     * Argument key written by newInstance and read back in onViewCreated, so the column id lives
     * in the fragment's arguments Bundle.
     */
    private static final String INTENT_KEY_COLUMNID = "columnId";

    @ViewInject(R.id.smartRefreshView)
    private SmartRefreshView mSmartRefreshView;
    private NewsListAdapter adapter;
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    /**
     * Paging state shared by every request path: refresh and retry reset it, load-more advances
     * it, and the request callbacks read it to decide caching, rollback and on which page extra
     * rows are inserted.
     */
    private Page page = new Page();
    private int columnId;
    /**
     * Attached to the RecyclerView only inside onViewCreated, so setMyScrollListener must run
     * before the view is created to take effect.
     */
    private CompositeFragment.MyScrollListener myScrollListener;
    /**
     * Set from the orientation in onConfigurationChanged: true in landscape, false otherwise.
     */
    boolean mFull = false;
    /**
     * The same list instance is handed to the adapter in onViewCreated, so clearing or changing it
     * and then notifying the adapter changes what is drawn.
     */
    List<Content> mContentList = new ArrayList<>();
    /**
     * Closed by onActivityResult when request code 1212 returns, but only if it is non-null.
     */
    private TwoLevelHeader mTwoLevelHeader;

    /**
     * Width and height of the top view ratio, 16 by 9 by default; setTopViewHodleRata replaces
     * both values together.
     */
    private int rateW = 16;
    private int rateH = 9;
    /**
     * Writes four fixed style strings into the given bean, overwriting whatever it held for live,
     * gallery, activity and video.
     */
    private void SetType_Style(ColumnTemplateStyleData bean) {
        bean.setLive("1_4_3");
        bean.setGallery("1_6_5");
        bean.setActivity("1_1_4");
        bean.setVideo("1_9_4");
    }
    public void setMyScrollListener(CompositeFragment.MyScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }

    public void setTopViewHodleRata(int mW, int mH) {
        rateW = mW;
        rateH = mH;
    }

    public void setisHompePage(boolean homepage1) {
        isHompePage = homepage1;
    }

    private boolean isHompePage = false;
    private boolean needRefresh = false;
    /**
     * Filled from the column theme in requestData; zero means no theme value, and the page size of
     * 20 is sent instead.
     */
    private int showNum;//首页栏目分页展示条数
    /**
     * The column id goes into the arguments Bundle instead of a field, so it is still there after
     * the system recreates the fragment, and onViewCreated reads it from there.
     */
    public static NewsListFragment newInstance(int columnId) {

        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_COLUMNID, columnId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Overwrites contentType by list position only: positions 1 to 5 get fixed types, while
     * position 0 and anything after position 5 keep theirs. A list shorter than 6 only has its
     * existing positions changed.
     */
    public void setContentType(List<Content> list) {
        for (int i = 0; i < list.size(); i++) {
            Content mcontent = list.get(i);
            if (i == 1) {
                mcontent.setContentType(0);
            }
            if (i == 2) {
                mcontent.setContentType(7);
            }
            if (i == 3) {
                mcontent.setContentType(6);
            }
            if (i == 4) {
                mcontent.setContentType(11);
            }
            if (i == 5) {
                mcontent.setContentType(4);
            }
            if (i == 5) {
                mcontent.setContentType(1);
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are expected to come from newInstance; getInt returns 0 if the key is
        // missing.
        final Bundle mBundle = getArguments();

        // Registration here is paired with unregistration in onDestroyView, so font events reach
        // only a fragment that has a view.
        EventBus.getDefault().register(this);

        columnId = mBundle.getInt(INTENT_KEY_COLUMNID);
        L.i(TAG, "onViewCreated columnId:" + columnId);
        // Used as the request size whenever the column theme gives no showNum.
        page.setPageSize(20);
        mSmartRefreshView.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayoutManager = new
                LinearLayoutManager(getContext());

        mSmartRefreshView.setLayoutManager(linearLayoutManager);


        // The adapter shares mContentList and the fragment's composite disposable.
        adapter = new NewsListAdapter(getContext(), mContentList, getComPositeDisposable());
        // RecyclerView allows stable IDs to be set only while the adapter has no registered
        // observers, so the call is guarded to avoid an IllegalStateException.
        if (!adapter.hasObservers()) adapter.setHasStableIds(true);
        ((SimpleItemAnimator) Objects.requireNonNull(mSmartRefreshView.getRecyclerView().getItemAnimator())).setSupportsChangeAnimations(false);
        // With change animations off and a zero change duration, notifyDataSetChanged redraws rows
        // in place without the default cross-fade.
        mSmartRefreshView.getRecyclerView().getItemAnimator().setChangeDuration(0);
        adapter.setColumnId(columnId);
        mSmartRefreshView.setAdapter(adapter);

        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Checks the position against the current list size, because the list can be
                // replaced between layout and click.
                if (mContentList != null && position < mContentList.size() && mContentList.size() > position) {

                    Content mContent = mContentList.get(position);
                    OpenHandler.openContent(getContext(), mContent);

                }
            }
        });

        if (myScrollListener != null) {
            mSmartRefreshView.getRecyclerView().addOnScrollListener(myScrollListener);
        }
        // Auto-play listener sharing the same layout manager, created with a fixed tag string.
        AutoPlayVideoScrollListener scrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mSmartRefreshView.getRecyclerView().addOnScrollListener(scrollListener);

        // Refresh resets to the first page and load-more advances the page before the request. If
        // the request fails, onError rolls that step back.
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        // Retry from the error view shows the loading view again and restarts from the first page.
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });

        // Cached JSON for this column is shown first so the list is filled before the network
        // answers. The loading view and a first-page request follow, and that request replaces
        // what the cache showed.
        String jsonData = CacheUtils.readList(context, columnId + "");
        parserDataToShow(jsonData);
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();

        mSmartRefreshView.getRecyclerView().setRecyclerListener(new NewsRecyclerListener(getLifecycleActivity()));
        // Releases a video that was started in a VideoPlayerViewHolder once its row scrolls out of
        // view.
        mSmartRefreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, visibleItemCount, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter positions of the first and last visible rows, compared below with
                // GSYVideoManager's play position.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;


                VideoPlayManager.instance().getPlayPosition();//音视频播放的角标
                //如果播放的角标不为-1，并且传过来的状态是当前播放的
                //则看当前播放元素是否划出了屏幕，如果划出了则释放视频
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int markPosition = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    String markTag = GSYVideoManager.instance().getPlayTag();
                    // Only videos started under VideoPlayerViewHolder's tag are handled here;
                    // playback under other tags is left alone.
                    if (markTag.equals(VideoPlayerViewHolder.TAG)) {
                        // For example, with a video playing at position 3 and rows 5 to 12
                        // visible, 3 is below 5, so the video is released unless it is full
                        // screen. A full-screen player is kept even when its row is off screen.
                        if ((markPosition < firstVisibleItem || markPosition > lastVisibleItem)
                                && !GSYVideoManager.isFullState(getLifecycleActivity())) {
                            //滑出屏幕且不是全屏时释放视频
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds every row so the released player's cell drops its playing
                            // state.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed and needs no manual unregistration.
        LiveEventBus
                .get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<PlayAudioEvent>() {
                    @Override
                    public void onChanged(PlayAudioEvent playAudioEvent) {
                        int columnId1 = playAudioEvent.getColumnId();
                        // Audio events carry a column id, and only the fragment showing that
                        // column reloads its audio list.
                        if (NewsListFragment.this.columnId == columnId1) {
                            AudioPlayerHelper.getHomeAudioList( getComPositeDisposable(),
                                     context,
                                    NewsListFragment.this.columnId, true
                             );
                        }
                    }
                });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mFull = true;
        } else {
            mFull = false;
        }
    }


    /**
     * Created in onViewCreated and shared by the auto-play listener and the video-release scroll
     * listener.
     */
    LinearLayoutManager linearLayoutManager;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated. Without it the bus would keep calling a
        // fragment whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    //监听字体改变
    @Subscribe
    public void onEventMainThread(FontChangeEvent event) {
        // Reloads the first page only while the host activity exists, is not finishing, and the
        // fragment is added, because an event can arrive during teardown.
        if (!(getLifecycleActivity() == null || getLifecycleActivity().isFinishing())) {
            if (isAdded()) {
                page.setFirstPage();
                requestData();
            }
        }
    }

    private ScrollRecommendListAdapter scrollRecommendadapter;

    /**
     * Loads the current page of the column. When offline it shows the cached JSON, or the network
     * error view if the cache is empty, always shows a toast, and returns without changing the
     * page. When online it builds the request parameters, calls getListContentByColumn, and sends
     * the answer to parserDataToShow.
     */
    private void requestData() {

        if (!NetworkUtils.isConnected(context)) {
            String jsonData = CacheUtils.readList(context, columnId + "");
            if (!jsonData.isEmpty()) {
                parserDataToShow(jsonData);
            } else {
                mSmartRefreshView.hideLoading();
                if (mSmartRefreshView != null) mSmartRefreshView.showNetError();
            }
            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        try {
            // The column theme is looked up by id on every request, so a showNum set in the theme
            // overrides the page size. For example, showNum 10 sends pageSize 10, while showNum 0
            // sends 20.
            ColumnTheme columnTheme = JsonParser.getColumnTheme( columnId);
            if (columnTheme != null && columnTheme.getModInfoStyle() != null
                    && columnTheme.getModInfoStyle().getModInfoListStyle() != null) {
                showNum = columnTheme.getModInfoStyle().getModInfoListStyle().getShowNum();
            }
            //进行网络请求
            getComPositeDisposable().add(
                    Observable.create((ObservableEmitter<Map<String, Object>> em) -> {
                // The map is built when the chain is subscribed, so it carries the page number
                // current at that moment.
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("column", columnId);//栏目id
                paramMap.put("focusNo", 5);
                paramMap.put("memberId", User.getInstance().getUserId());
                paramMap.put("pageNo", page.getPageNo());
                // Page size sent to the server: the theme's showNum if non-zero, otherwise the
                // Page size.
                paramMap.put("pageSize",showNum == 0 ? page.getPageSize() : showNum);//pageSize
                paramMap.put("publishFlag", 1);
                em.onNext(paramMap);
                em.onComplete();
                //获取栏目内容
            }).flatMap((Map paramMap) -> BaseModel.instance().getListContentByColumn(paramMap))//发送接口请求
                    .compose(RxSchedulers.<String>handleOtherObservableResult())//数据格式转换并处理异常
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            super.onNext(json);
                            LogUtil.i("AAA", json);
                            // Only first-page answers are cached, so the cache always holds the
                            // head of the column that onViewCreated and the offline path show.
                            if (page.isFirstPage()) {
                                CacheUtils.writeList(context, columnId + "", json);
                            }
                            // An empty answer is only logged; the list on screen is left as it
                            // was.
                            if (!TextUtils.isEmpty(json)) {
                                parserDataToShow(json);
                            } else {
                                Log.d("栏目列表 ：","返回结果为空");
                            }
                        }
                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);

                            // Runs on any failure of the chain, including the conversion step
                            // applied by handleOtherObservableResult.
                            mSmartRefreshView.hideLoading();
                            if (page != null) {
                                // The page step made before the request is undone. If the failed
                                // request was for the first page, the shown list is emptied too.
                                boolean failedFirstPage = page.isFirstPage();
                                page.rollBackPage();
                                if (failedFirstPage) {
                                    mContentList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Stops the refresh and load-more indicators so the layout does not
                            // stay in its loading state after a failure.
                            if (mSmartRefreshView != null) {
                                mSmartRefreshView.finishRefreshAndLoadMore();
                            }
                            mSmartRefreshView.showDataFailed();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Success stops the indicators here rather than in onNext, after the
                            // whole answer has been handled.
                            if (mSmartRefreshView != null) {
                                mSmartRefreshView.finishRefreshAndLoadMore();
                            }
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called from parserDataToShow when the server message equals the column-not-found text; if no
     * listener is set, nothing happens.
     */
    ColumnNoExitListener mColumnNoExitListener;

    /**
     * Builds the rows to show from one JSON answer. It parses the content list and then inserts
     * extra Content rows one after another, so later add(0, ...) calls push earlier front inserts
     * down. On the first page with a scrolling album, the album ends on top, followed by the
     * banner and scrolling-text rows in an order set by the theme, and then the content with its
     * inserted rows.
     */
    private void parserDataToShow(String json) {
        if (StringUtil.isEmpty(json)) {
            return;
        }
        List<Content> contentListTop = JsonParser.getColumnHomePageDataForTop( json);
        List<TopScrollTextBean> topScrollText = JsonParser.getColumnPageDataForTopScroll( json);
        //栏目扩展数据
        OtherChannelDataBean otherChannelDataBean = JsonParser.getColumnPageDataExt( json);

        //检查返回信息是否提示栏目不存在
        try {
            // Parses the answer as a JSON object just to read its message. Any parse failure is
            // caught and printed, so the rest of the method still runs.
            com.google.gson.JsonParser jsonParser1 = new com.google.gson.JsonParser();
            JsonObject data =
                    jsonParser1.parse(json)
                            .getAsJsonObject();
            if (data != null) {
                String errorMsg = null;
                if (data.has("message")) {
                    errorMsg = data.get("message").getAsString();
                }
                if(!TextUtils.isEmpty(errorMsg)){
                    // Only this exact message text triggers the callback; other messages are
                    // ignored.
                    if("该栏目不存在".equals(errorMsg) &&
                            mColumnNoExitListener != null){
                        mColumnNoExitListener.noColumnException();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<Content> contentList = JsonParser.getColumnHomePageData2(json);
        if (contentList != null && contentList.size() > 0) {
            // Moves every row with contentType 7 and styleType 6 to the front. Removing at i and
            // inserting at 0 leaves later rows at their indexes, so the loop still reaches them.
            // For example, [A, L1, B, L2] becomes [L1, A, B, L2] at i=1 and [L2, L1, A, B] at i=3,
            // so later matches end up ahead of earlier ones.
            for (int i = 0; i < contentList.size(); i++) {
                Content content = contentList.get(i);
                int contentType = content.getContentType();
                int contentStyle = content.getStyleType();
                if (contentType == 7 && contentStyle == 6) {//直播
                    contentList.remove(content);
                    contentList.add(0, content);
                }
            }
        }
        RecommendServiceData recommendServiceData = JsonParser.parseRecommendService(json);
        if (recommendServiceData != null) {
            // The configured page counts from 1, so configured page 1 matches a Page number of 0
            // in the comparison below.
            int pageNo = recommendServiceData.getServicePageNo() - 1;//那一页展示，配置展示的第几页从1开始
            int serviceNum = recommendServiceData.getServicePagePlace();//那个位置展示，从1开始
            if (recommendServiceData.getServiceShowDisplayed() == 1) {//是否展示推荐服务模块，0不展示，1展示
                if (pageNo == page.getPageNo().intValue() && contentList != null) {
                    Content homeRecommendServiceContent = new Content();//推荐服务
                    homeRecommendServiceContent.setContentId(-49);
                    homeRecommendServiceContent.setContentType(39);
                    homeRecommendServiceContent.setRecommendServiceData(recommendServiceData);
                    // The place is 1-based. With serviceNum 3 and 10 rows, the service row goes in
                    // at index 2 and becomes the third row; with only 2 rows, it is appended.
                    if (contentList.size() > serviceNum) {
                        contentList.add(serviceNum - 1, homeRecommendServiceContent);
                    } else {
                        if (contentList != null) {
                            contentList.add(homeRecommendServiceContent);
                        }
                    }
                }
            }
        }
        //处理自媒体关联数据，拿到指定位置
        Content relatedMediaJson = JsonParser.getRelatedMediaJson(json);
        // The related self-media row is inserted into contentList by initRelatedMedia before the
        // short-video and extension rows are added.
        if (relatedMediaJson != null) {
            initRelatedMedia(contentList, relatedMediaJson, json);
        }
        //处理短视频添加进去
        Content homeShortVideoData = JsonParser.getHomeShortVideoData(json);
        if (homeShortVideoData != null) {
            Content homeShortVideoContent = new Content();//短视频流
            homeShortVideoContent.setContentType(32);//短视频流
            homeShortVideoContent.setShortVideoBeans(homeShortVideoData.getShortVideoBeans());
            int shortStreamShowDisplayed = homeShortVideoData.getShortStreamShowDisplayed();
            homeShortVideoContent.setShortStreamShowDisplayed(shortStreamShowDisplayed);
            // The short-video row is inserted only when the stream is enabled, using the same
            // 1-based rule: for example, a value of 4 with 10 rows gives index 3, and a list of 4
            // rows or fewer gets it appended.
            if (homeShortVideoData.isEnableShortStream()) {
                if (contentList != null && contentList.size() > shortStreamShowDisplayed) {
                    contentList.add(shortStreamShowDisplayed - 1, homeShortVideoContent);
                } else {
                    contentList.add(homeShortVideoContent);
                }
            }
        }

        //栏目扩展区数据处理
        if (otherChannelDataBean != null) {
            LogUtil.d(TAG, "扩展数据" + otherChannelDataBean);
            otherChannelDataBean.getOtherChannelPageNo();
            // PageLocation is a 1-based place. When it fits within the list, the extension rows
            // are spliced in at PageLocation-1; otherwise they are appended, and both happen only
            // on the configured page.
            int PageLocation = otherChannelDataBean.getOtherChannelPagePlace();
            if (contentList != null && PageLocation <= contentList.size()) {
                if (otherChannelDataBean.getData() != null && otherChannelDataBean.getOtherChannelPageNo() - 1 == page.getPageNo().intValue()) {
                    contentList.addAll(PageLocation - 1, otherChannelDataBean.getData());
                }
            } else {
                if (otherChannelDataBean.getOtherChannelPageNo() - 1 == page.getPageNo().intValue()) {
                    if (contentList != null && otherChannelDataBean.getData() != null) {
                        contentList.addAll(otherChannelDataBean.getData());
                    } else if (contentList == null) {
                        // When there was no content list at all, the extension data itself becomes
                        // the list.
                        contentList = otherChannelDataBean.getData();
                    }
                }
            }
        }
        //处理滚动专辑
        Content bandLetter_s_roll = JsonParser.getHomeSrollSpecial( json);
        //获取栏目(新闻流和抽奖等)的配置

        ColumnTheme homePageConfigBean = JsonParser.getColumnTheme( columnId);
        if (homePageConfigBean != null) {
            int i_banner = 0;
            int i_top = 0;
            if (homePageConfigBean.getModTopStyle() != null) {
                i_banner = homePageConfigBean.getModTopStyle().getSort();
            }
            if (homePageConfigBean.getModRecStyle() != null) {
                i_top = homePageConfigBean.getModRecStyle().getSort();
            }
            Log.e("轮播图和置顶排序 ", "置顶：" + i_banner + "---轮播：" + i_top);
            // Both rows are inserted at index 0, so the one added second ends on top. If i_banner
            // is 1, the scrolling text sits above the banner; otherwise, if i_top is 1, the banner
            // sits above the text. If neither is 1, neither row is added.
            if (i_banner == 1) {
                if (contentListTop != null) {//轮播图
                    Content homeHeadLine_Flip = new Content();
                    homeHeadLine_Flip.setContentType(30);
                    homeHeadLine_Flip.setContentBanner(contentListTop);
                    contentList.add(0, homeHeadLine_Flip);
                }
                //置顶===滚动文字
                if (topScrollText != null) {
                    Content topScrollTextContent = new Content();//置顶滚动新闻数据-放在新闻流最上面的
                    topScrollTextContent.setContentType(38);
                    topScrollTextContent.setTopScrollText(topScrollText);
                    contentList.add(0, topScrollTextContent);
                }
            } else if(i_top == 1){
                if (topScrollText != null) {
                    Content topScrollTextContent = new Content();//置顶滚动新闻数据-放在新闻流最上面的
                    topScrollTextContent.setContentType(38);
                    topScrollTextContent.setTopScrollText(topScrollText);
                    contentList.add(0, topScrollTextContent);
                }
                if (contentListTop != null) {//轮播图
                    Content homeHeadLine_Flip = new Content();
                    homeHeadLine_Flip.setContentType(30);
                    homeHeadLine_Flip.setContentBanner(contentListTop);
                    contentList.add(0, homeHeadLine_Flip);
                }
            }
        } else {
            //按初始的来
            if (contentListTop != null) {//轮播图
                Content homeHeadLine_Flip = new Content();
                homeHeadLine_Flip.setContentType(30);
                homeHeadLine_Flip.setContentBanner(contentListTop);
                contentList.add(0, homeHeadLine_Flip);
            }
            if (topScrollText != null) {
                Content topScrollTextContent = new Content();//置顶滚动文字新闻数据-放在新闻流最上面的
                topScrollTextContent.setContentType(38);
                topScrollTextContent.setTopScrollText(topScrollText);
                contentList.add(0, topScrollTextContent);
            }
        }
        if (contentList != null && bandLetter_s_roll != null) {
            // The scrolling album is added last and only on the first page, so it becomes the very
            // first row of the column.
            if (page.isFirstPage()) {
                contentList.add(0, bandLetter_s_roll);
            }
        }

        if (mSmartRefreshView != null) {
            try {
                // A JSONException from filterData skips the display step for this answer, so the
                // list keeps its previous rows.
                JsonParser.filterData( json);
                // The size is taken after every insertion, so it counts the added rows as well as
                // the parsed content.
                int contentSize = contentList.size();
                NewsListSmartRefreshHelp.showListData( mSmartRefreshView, page, adapter, contentList, mContentList, contentSize);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }
    List<MediaSubChannelBean> listRelatedMedia;
    /**
     * Wraps the whole related self-media array in one row with type, special type and style 41,
     * carrying the bean, and inserts it into the list being built. It is inserted only on the
     * configured page (1-based), at the 1-based showPagePlace when the list is long enough, and is
     * appended otherwise. Nothing is added when the array is null or empty.
     */
    public void initRelatedMedia(List<Content> selfMediacontentList, Content mContentRelatedMedia, String json) {
        listRelatedMedia = new ArrayList<>();
        // Overwrites the empty list just created with the parsed related media.
        listRelatedMedia = MediaSubJsonParser.listRelatedSelfMedia(json);
        SelfMediaJsonBean selfMediaJsonBean = mContentRelatedMedia.getSelfMediaJsonBean();

        List<SelfMediaJsonBean.MediaJsonArrayBean> mRelatedMediaJsonArray = selfMediaJsonBean.getMediaJsonArray();
        if (mRelatedMediaJsonArray != null && mRelatedMediaJsonArray.size() > 0) {

            int showPagePlace = selfMediaJsonBean.getShowPagePlace();
            int mRelatedMediaSize = mRelatedMediaJsonArray.size();
            //自媒体关联信息放到一个位置
            if (mRelatedMediaSize >= 1) {
                Content mRelatedMediaContent = new Content();
                mRelatedMediaContent.setContentType(41);
                mRelatedMediaContent.setSpecialType(41);
                mRelatedMediaContent.setStyleType(41);
                mRelatedMediaContent.setId(-39);
                mRelatedMediaContent.setContentId(-39);
                mRelatedMediaContent.setTitle("关联多个自媒体");
                mRelatedMediaContent.setSelfMediaJsonBean(selfMediaJsonBean);

                boolean isHas=false;
                for(int i=0;i<mContentList.size();i++){
                    if(mContentList.get(i).getId()==-40) isHas=true;
                }

                //如果已存在则不再添加
                if(!isHas){
                    // For example, a showPageNo of 1 matches only a Page number of 0, and a
                    // showPagePlace of 2 in a list of 8 rows puts the row at index 1.
                    if (selfMediaJsonBean.getShowPageNo() - 1 == page.getPageNo().intValue()) {
                        if (selfMediacontentList != null && selfMediacontentList.size() > showPagePlace) {
                            selfMediacontentList.add(showPagePlace - 1, mRelatedMediaContent);
                        } else if (selfMediacontentList != null) {
                            selfMediacontentList.add(mRelatedMediaContent);
                        }
                    }
                    // Notifies the adapter even when the page did not match and nothing was
                    // inserted.
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    public void refresh() {
        // Null-guarded because it can be called before the view is created.
        if (mSmartRefreshView != null) {
            mSmartRefreshView.getSmartRefreshLayout().autoRefresh();
        }
    }

    /***
     * 用于切换栏目
     */
    public void refresh( int columnId1) {
        // Switches the column in place: cache reads and writes, theme lookups and the audio event
        // filter use the new id from now on. The arguments Bundle still holds the original id.
        this.columnId = columnId1;
        page.setFirstPage();
        requestData();
    }

    public interface ColumnNoExitListener {
        void noColumnException();
    }

    /**
     * The listener is read in parserDataToShow, so it should be set before the first answer is
     * parsed, including the cached one shown in onViewCreated.
     */
    public void setmColumnNoExitListener(ColumnNoExitListener listener){
        this.mColumnNoExitListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result for request code 1212 comes back, the two-level header is closed so the
        // list is shown again.
        if(requestCode == 1212){
            if(mTwoLevelHeader != null){
                mTwoLevelHeader.finishTwoLevel();
            }
        }
    }
}
