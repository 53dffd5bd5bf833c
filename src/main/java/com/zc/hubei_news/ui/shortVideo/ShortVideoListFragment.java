/*
 * Lists short videos in a two-column grid and opens ShortVideoDetailActivity on a tap. The column
 * comes from a Column argument under "Column_data" or, failing that, from setColumn_id. getNetData
 * serves the first load, pull-to-refresh, load-more and retry. It sets the page and fetches a
 * backend page of type 0. SmartRefreshHelp then merges the result into mShortVideoList, which the
 * adapter was built from.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.shortVideo.adapter.ShortVideoListAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoListFragment extends JBaseFragment {

    private SmartRefreshView mRefreshLayout;
    private ShortVideoListAdapter mShortVideoListAdapter;
    private GridLayoutManager gridLayoutManager;

    private Page mPage;
    private View mBtnAddShortVideo;
    private Column mColumn;
    private int column_id = -1;

    private List<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private boolean isMyShortVideo = false;

    /**
     * Only the "my videos" flag is put in the arguments. A Column under "Column_data" has to be
     * added by the caller, or setColumn_id used instead.
     */
    public static ShortVideoListFragment newInstance(boolean isMyShortVideo) {
        ShortVideoListFragment mShortVideoListFragment = new ShortVideoListFragment();
        Bundle b = new Bundle();
        b.putBoolean("KEY_SHORT_VIDEO_MY", isMyShortVideo);
        mShortVideoListFragment.setArguments(b);
        return mShortVideoListFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_list;
    }

    /**
     * Used only when no Column argument was supplied. It must be set before initEventAndData runs
     * the first load, which reads it when building the request.
     */
    public void setColumn_id(int column_id) {
        this.column_id = column_id;
    }

    @Override
    protected void initEventAndData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable column_data = bundle.getSerializable("Column_data");
            if (column_data instanceof Column) {
                mColumn = (Column) column_data;
            }
        }

        if (getArguments() != null && getArguments().containsKey("KEY_SHORT_VIDEO_MY"))
            isMyShortVideo = getArguments().getBoolean("KEY_SHORT_VIDEO_MY", false);

        initView();
        initViewEvent();

        // The first load shows the loading view and starts from the first page.
        getNetData(true, true);
    }


    private void initView() {
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.srv_refresh);
        gridLayoutManager = new GridLayoutManager(getContext(),2);
        mRefreshLayout.setLayoutManager(gridLayoutManager);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRefreshLayout.getRecyclerView().getItemAnimator();
        // Turning off change animations lets updated items redraw in place without a cross-fade.
        // The cast relies on the RecyclerView's animator being a SimpleItemAnimator.
        itemAnimator.setSupportsChangeAnimations(false);

        mShortVideoListAdapter = new ShortVideoListAdapter(mShortVideoList);
        mRefreshLayout.setAdapter(mShortVideoListAdapter);
        mShortVideoListAdapter.setOnItemClickListener(new ShortVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copies the list into a fresh ArrayList, which matches the launcher's parameter
                // type and is sent through the Intent.
                ArrayList<ShortVideoBean> shortVideoBeans = new ArrayList<>();
                shortVideoBeans.addAll(mShortVideoList);

                // The Column's id takes precedence over column_id. If neither is set, -1 is
                // passed, and the detail screen disables its own paging. The current page is
                // passed so that detail load-more continues after it.
                ShortVideoDetailActivity.launchShortVideoDetailActivity(getContext(), shortVideoBeans, mColumn != null ? mColumn.getId() : column_id, position, mPage.getCurrentPage());
            }
        });
    }


    private void initViewEvent() {
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh skips the loading overlay, since the refresh header already shows
                // progress, and restarts at the first page.
                getNetData(false, true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getNetData(false, false);
            }
        });

        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry reloads from the first page with the loading view, like the initial load.
                getNetData(true, true);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * showloading controls the full loading view. isFirstPage chooses between resetting the page
     * and advancing it.
     */
    private void getNetData(boolean showloading, boolean isFirstPage) {
        if (showloading) mRefreshLayout.showLoading();

        // mPage is created lazily on the first call and always starts at the first page, whatever
        // isFirstPage says.
        if (mPage == null) {
            mPage = new Page();
            mPage.setFirstPage();
        } else if (isFirstPage) {
            mPage.setFirstPage();
        } else {
            mPage.nextPage();
        }
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) (emitter) -> {
                    User instance = User.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    // Type 0 is the list query. The detail activity asks the same endpoint with
                    // type 1.
                    map.put("type", 0);
                    if (mColumn != null)
                        map.put("column", mColumn.getId());
                    else
                        map.put("column", column_id);
                    if (instance != null) {
                        map.put("memberId", instance.getUserId());
                    }
                    map.put("pageNo", mPage.getPageNo());
                    map.put("pageSize", mPage.getPageSize());
                    map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    map.put("deviceId", DeviceUtils.getAndroidID());
                    emitter.onNext(map);
                    emitter.onComplete();
                }
        ).flatMap(map -> BaseModel.instance().getVideoModulePageListForHb(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The helper ends the refresh state before the new page is merged and
                        // shown.
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);

                        List<ShortVideoBean> shortVideoBeans = JsonParser.getShortVideoList(s);
                        SmartRefreshHelp.showListData(mRefreshLayout, mPage, mShortVideoListAdapter, shortVideoBeans, mShortVideoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Switches to the failed-data view, whose retry reloads from the first
                        // page.
                        mRefreshLayout.showDataFailed();
                    }
                })
        );
    }
}
