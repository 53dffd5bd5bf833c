/*
 * Shows a paged, pull-to-refresh list of video items for one column and hooks an auto-play scroll
 * listener onto the list. onViewCreated reads an optional Column from the arguments, then init
 * sets up the shared Page, the adapter and the listeners before the first request goes out. Every
 * load path goes through getVideoListData: first show, retry, refresh, load more, font change, top
 * event and the public refresh. It builds request parameters from the current Page, fetches a JSON
 * string, parses it into Content items and hands them to SmartRefreshHelp together with
 * mVideoList. Playback in GSYVideoManager is paused when the fragment pauses or is hidden and
 * released on destroy, and the EventBus registration made in init is undone in onDestroyView.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.FontChangeEvent;
import com.zc.hubei_news.event.VideoTopEvent;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.ScrollCalculatorHelper;
import com.zc.hubei_news.view.ItemDivider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;

/**
 * 视屏列表
 */
public class VideoListFragment extends BaseFragment
{
    private static final String TAG = VideoListFragment.class.getSimpleName();

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mRefreshLayout;

    /**
     * The adapter is given this same list instance, so it holds the rows on screen and click
     * positions index straight into it.
     */
    private List<Content> mVideoList = new ArrayList<>();
    private Context context;
    private ItemDivider itemDivider;
    private Page page;
    /**
     * Used only when no Column arrived through the arguments; it stays 0 unless setColumnId or
     * newInstance sets it.
     */
    private int column_id;
    private boolean visibleToUser=false;
    public void setColumnId(int column_id)
    {
        this.column_id = column_id;
    }

    private NewsListAdapter adapter;
    private Column mColumn;
    /**
     * Sets only the column id and no arguments bundle, so mColumn stays null and requests send
     * this id as the column.
     */
    public static VideoListFragment newInstance(int columnId){
        VideoListFragment instance=new VideoListFragment();
        instance.setColumnId(columnId);
        return instance;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.video_list_fragment, null);
        return view;
    }
    private LinearLayoutManager linearLayoutManager;

    @Override public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Created before init because init hands the same manager to both the refresh view and the
        // auto-play scroll listener.
        linearLayoutManager = new LinearLayoutManager(getContext());
        Bundle bundle= getArguments();
        if (bundle!=null){
            // A missing key or a value of another type leaves mColumn null, and column_id is used
            // instead.
            Serializable column = bundle.getSerializable("Column_data");
            if (column instanceof Column){
                mColumn = (Column) column;
            }
        }
        // init must run first: the request reads page, and the response handler needs adapter and
        // mRefreshLayout.
        init();
        getVideoListData(true);
    }


    private ScrollCalculatorHelper scrollCalculatorHelper;
    
    /**
     * Runs once per created view, so its EventBus register is paired with the unregister in
     * onDestroyView. Page size 20 is sent with every request.
     */
    private void init()
    {
        EventBus.getDefault().register(this);
        page = new Page();
        page.setPageSize(20);
        context = getLifecycleActivity();
        itemDivider = new ItemDivider((FragmentActivity) context,
                R.drawable.item_divider);
        mRefreshLayout.setLayoutManager(linearLayoutManager);
        adapter = new NewsListAdapter(getLifecycleActivity(),mVideoList,getComPositeDisposable());
        mRefreshLayout.setAdapter(adapter);
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // position comes from the adapter, which was built on mVideoList, so it picks the
                // tapped item directly.
                Content itemData = mVideoList.get(position);
                OpenHandler.openContent(getContext(),itemData);

            }
        });

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener()
        {

            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // Resetting to the first page before the request makes the reload start over.
                // false skips the full loading view because the refresh header already shows
                // progress.
                page.setFirstPage();
                getVideoListData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                // nextPage runs before the request, and the page number is read when the request
                // is built, so load more asks for the following page.
                page.nextPage();
                getVideoListData(false);
            }
        });



        // A retry after a failure reloads with the full loading view, using whatever page number
        // is current.
        mRefreshLayout.setOnReTryListener(() -> getVideoListData(true));


         // The listener shares the list's layout manager. The string argument is passed as it
         // stands.
         AutoPlayVideoScrollListener autoPlayVideoScrollListener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mRefreshLayout.getRecyclerView().addOnScrollListener(autoPlayVideoScrollListener);


    }
    /**
     * 获取视屏列表数据
     */
    private void getVideoListData(boolean isShowLoading)
    {
        if (isShowLoading){
            mRefreshLayout.showLoading();
        }
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                        User user = User.getInstance();
                        Map<String, Object> params=new HashMap<>();
                        params.put("type", 1);//1:视频
                        // A Column from the arguments takes precedence over column_id.
                        if (mColumn != null){
                            params.put("column", mColumn.getId());
                        }else {
                            params.put("column", column_id);

                        }

                        // memberId is sent only when User.getInstance returns an object.
                        if (user != null)
                            params.put("memberId", user.getUserId());
                        // With the page size of 20 from init, each request asks for 20 items of
                        // the current page number.
                        params.put("pageNo", page.getPageNo());
                        params.put("pageSize", page.getPageSize());
                        params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                        params.put("deviceId", DeviceUtils.getAndroidID());
                        emitter.onNext(params);
                        emitter.onComplete();
                    }
                }).
                        flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                              return   BaseModel.instance().getVideoModulePageListForHb(map);

                            }
                        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>(){

                    @Override
                    public void onNext(String s) {

                        // Ends any running refresh or load-more animation before the list is
                        // updated.
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                        List<Content> data = JsonParser.getColumnHomePageData2(s);
                        // A null parse result becomes an empty list, so showListData never
                        // receives null.
                        List<Content> showList = new ArrayList<>();
                        if (data != null)
                        {
                            showList.addAll(data);
                        } 
        
                        // The page state, the adapter and the backing list go in together, so
                        // merging the new items into mVideoList happens inside SmartRefreshHelp.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, showList, mVideoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure, including one during load more, switches the view to its
                        // failed state; the retry listener reloads from there.
                        mRefreshLayout.showDataFailed();
                    }
                


                }));
    }
    
    public void refresh(){
        // page is null until init has run, and init asks for the first page itself.
        if (page != null)
        {
            page.setFirstPage();
            getVideoListData(true);
        } 
    }


    private boolean mFull;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = Boolean.FALSE;

        } else {
            mFull = Boolean.TRUE;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video held by GSYVideoManager whenever the fragment pauses.
        GSYVideoManager.onPause();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment is reported hidden, for example when paged away, playback is paused so
        // it does not continue off screen.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            this.visibleToUser = false;
            GSYVideoManager.onPause();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pauses again on resume while the visibility flag is false.
        if (!visibleToUser){
            GSYVideoManager.onPause();

        }
    }

    @Override public void onDestroyView()
    {
        super.onDestroyView();
        // EventBus throws if the same subscriber registers twice, and init registers again when
        // the view is recreated, so the unregister has to sit here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video held by the GSY manager when the fragment itself is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
    

    @Subscribe
    public void onEventMainThread(FontChangeEvent event)
    {
        if (getLifecycleActivity()==null || getLifecycleActivity().isFinishing() || !isAdded()){
            return;
        }

        page.setFirstPage();
        getVideoListData(false);
  
    }
    
    @Subscribe
    public void onTopEnent(VideoTopEvent event)
    {
        if (event != null)
        {
            page.setFirstPage();
            getVideoListData(false);
        }
    }
    
}
