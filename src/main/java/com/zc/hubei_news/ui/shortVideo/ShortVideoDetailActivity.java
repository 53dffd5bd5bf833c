/*
 * Shows short videos handed over in the Intent as a vertical, full-screen ViewPager2 pager,
 * starting at the tapped position. When a positive column id is passed, pull-to-refresh and
 * load-more fetch pages from the backend (type 1). showListData merges each page into
 * mShortVideoList, notifies the adapter and pushes the beans into the page fragments that already
 * exist. GSYVideoManager is paused, resumed and released alongside the activity lifecycle.
 * Activity results are forwarded to the fragment of the current page.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.shortVideo.adapter.ShortVideoDetailAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortVideoDetailActivity extends JBaseActivity {
    private static final String TAG = ShortVideoDetailActivity.class.getSimpleName();

    private View mBtnBack;
    private ViewPager2 viewPager;
    private SmartRefreshLayout smartRefreshLayout;
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private int columnId;
    private Page mPage = new Page();

    /**
     * Passes -1 as the column id, so the detail screen opens with refresh and load-more disabled
     * and only pages through the given list.
     */
    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> shortVideoBeans, int position, int pageIndex) {
        launchShortVideoDetailActivity(context, shortVideoBeans, -1, position, pageIndex);
    }

    /**
     * These extra keys must match the ones read in initEventAndData. The list goes in through the
     * Serializable overload of putExtra. pageIndex is the page the caller had loaded, so load-more
     * continues from there instead of restarting.
     */
    public static void launchShortVideoDetailActivity(Context context, ArrayList<ShortVideoBean> shortVideoBeans, int columnId, int position, int pageIndex) {
        Intent mIntent = new Intent(context, ShortVideoDetailActivity.class);
        mIntent.putExtra("data_position", position);
        mIntent.putExtra("data_video_list", shortVideoBeans);
        mIntent.putExtra("pageIndex", pageIndex);
        mIntent.putExtra("columnId", columnId);
        context.startActivity(mIntent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        mBtnBack = findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing all videos right after finish stops playback at once instead of
                // waiting for onDestroy.
                finish();
                //释放所有
                GSYVideoManager.releaseAllVideos();
            }
        });
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);

        viewPager = findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this);
        // The list extra must be present, because addAll is called on the result directly.
        ArrayList<ShortVideoBean> shortVideoBeans = (ArrayList<ShortVideoBean>) getIntent().getSerializableExtra("data_video_list");
        mShortVideoList.addAll(shortVideoBeans);

        columnId = getIntent().getIntExtra("columnId", -1);
        // Covers the -1 from the short launcher overload, and any non-positive id. Without a
        // column there is nothing to query, so both gestures are turned off.
        if (columnId <= 0) {
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
        }


        mShortVideoDetailAdapter.setShortVideoList(mShortVideoList);

        viewPager.setAdapter(mShortVideoDetailAdapter);

        // An out-of-range position leaves the pager on page 0. Passing false jumps straight to the
        // page without a scroll animation.
        int position = getIntent().getIntExtra("data_position", 0);
        if (mShortVideoList != null && position < mShortVideoList.size()) {
            viewPager.setCurrentItem(position, false);
        }

        int current_page_index = getIntent().getIntExtra("pageIndex", 0);
        // Seeds paging with the caller's page number, so the first load-more advances from it
        // rather than reloading page one.
        mPage.setPageNo(current_page_index);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: ");
                // Resetting to the first page makes showListData take its replace branch instead
                // of appending.
                mPage.setFirstPage();
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: ");
                // Advances the page before the request. onError rolls this back if the request
                // fails.
                mPage.nextPage();
                getData();
            }
        });
    }

    private void getData() {
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                            User instance = User.getInstance();
                            Map<String, Object> map = new HashMap<>();
                            map.put("type", 1);
                            map.put("column", columnId);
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
                                // Both finish calls are made because either a refresh or a
                                // load-more may be the one in progress.
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();

                                List<ShortVideoBean> shortVideoBeans = JsonParser.getShortVideoList(s);
                                showListData(smartRefreshLayout, mPage, mShortVideoDetailAdapter, shortVideoBeans, mShortVideoList);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                                // Undoes the nextPage of a failed load-more so a retry asks for
                                // the same page. For example, a failed request for page 3 drops
                                // back to 2, and the next load-more asks for 3 again.
                                if (!mPage.isFirstPage()) {
                                    mPage.setPageNo(mPage.getPageNo() - 1);
                                }
                                ToastUtils.showToast("加载失败");
                            }
                        })
        );
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
    }


    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
    }


    /**
     * 将Activity的结果派发给Fragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShortVideoDetailAdapter != null && viewPager != null && mShortVideoList != null) {
            int currentItem = viewPager.getCurrentItem();
            if (mShortVideoList.size() > currentItem) {
                Fragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
                if (itemFragment != null) {
                    itemFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * On the first page, it clears the no-more-data flag and replaces allBeans with the new beans,
     * or just clears it when the response is empty. On later pages, it appends the new beans. An
     * empty response, or one shorter than the page size, ends load-more. For example, with a page
     * size of 10 and 4 beans returned, the 4 are appended and no further loads are offered.
     */
    public void showListData(SmartRefreshLayout smartRefreshLayout, Page page, RecyclerView.Adapter adapter, List beans, List allBeans) {
        if (page.isFirstPage()) {
            smartRefreshLayout.setNoMoreData(false);
            if (beans == null || beans.size() == 0) {
                allBeans.clear();
                if (smartRefreshLayout != null) {
                    ToastUtils.showToast("暂无数据");
                }
            } else {
                allBeans.clear();
                allBeans.addAll(beans);
            }
            adapter.notifyDataSetChanged();

            // The existing fragments are refreshed after the adapter is notified, so they pick up
            // the replaced beans at their positions.
            updateVideoDetailFragment();
        } else {
            int size = allBeans.size();
            if (beans == null || beans.size() == 0) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                if (beans.size() < page.getPageSize()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                allBeans.addAll(beans);
            }
            updateVideoDetailFragment();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks every list index and asks the adapter for that index's existing fragment. Positions
     * with no fragment are skipped. Each fragment found gets its bean, and the second argument is
     * true only for the page now shown. For example, with current item 2, only fragment 2 is told
     * it is current.
     */
    private void updateVideoDetailFragment() {
        if (mShortVideoList != null && mShortVideoList.size() != 0) {
            for (int i = 0; i < mShortVideoList.size(); i++) {
                ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(i);
                if (itemFragment != null) {
                    itemFragment.updateVideoDetailBean(mShortVideoList.get(i), i == viewPager.getCurrentItem());
                }
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing here as well as in onStop stops playback as soon as the activity leaves the
        // foreground.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Final release, so no player outlives the activity whichever way it closes.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GSYVideoManager.releaseAllVideos();
    }
}
