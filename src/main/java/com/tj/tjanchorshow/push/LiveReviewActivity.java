/*
 * Shows the replay of a finished live session. On start it reads the live ID from the launching
 * Intent, loads the session details to set up the video player, its cover and the view and like
 * counters, and pages through the session's text comment log into a pull-to-refresh list. Both
 * loads build a parameter map inside Observable.create, flatMap it into a BaseModel request, apply
 * the shared result handling from RxSchedulers and register the subscription with the activity's
 * composite disposable. The shared Page object drives paging: refresh resets it, load-more
 * advances it, and requestData reads its current number and size each time it runs.
 */
package com.tj.tjanchorshow.push;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.push.adapter.CommentListAdapter;
import com.tj.tjanchorshow.push.bean.CommentBean;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveReviewActivity extends JBaseActivity {
    private static final String TAG = LiveReviewActivity.class.getSimpleName();
    //直播ID
    public static String Intent_KEY_ID = "anchorLiveId";

    private SmartRefreshView mRefreshLayout;
    private CommentListAdapter adapter;
    /**
     * The adapter is built on this same list, and SmartRefreshHelp receives it on every response
     * and completion, so the list is shared rather than replaced.
     */
    private List<CommentBean> mList = new ArrayList<>();
    /**
     * Paging state changed by the refresh and load-more callbacks before requestData reads pageNo
     * and pageSize from it.
     */
    private Page page = new Page();

    private VodVideoPlayer videoPlayer;
    private TextView commentCountTv, lookCountTv, zanCountTv;
    private int anchorLiveId = -1;

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_live_review;
    }

    @Override
    protected void initEventAndData() {
        // Must be read before getLiveInform and requestData, because both put this ID into their
        // request maps.
        anchorLiveId = getIntent().getIntExtra(Intent_KEY_ID, -1);
        videoPlayer = findViewById(R.id.videoPlayer);
        mRefreshLayout = findViewById(R.id.smart_refresh_layout);
        commentCountTv = findViewById(R.id.tv_comment_count);
        lookCountTv = findViewById(R.id.tv_look_count);
        zanCountTv = findViewById(R.id.tv_zan_count);
        videoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startPlayLogic();
            }
        });
        // The detail request only needs videoPlayer and the three counter views, which are all
        // found above, so it can start before the list is wired up.
        getLiveInform(anchorLiveId);

        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRefreshLayout.setLayoutManager(manager);
        adapter = new CommentListAdapter(mList);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets page before requestData so the request asks for the first page again.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances page before requestData so the next page number goes into the map;
                // swapping these two calls would re-request the current page.
                page.nextPage();
                requestData();
            }
        });
        mRefreshLayout.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Page is not changed here, so a retry repeats the request for the page that
                // failed.
                mRefreshLayout.showLoading();
                requestData();
            }
        });
        // First load on open, using the initial state of new Page().
        mRefreshLayout.showLoading();
        requestData();
    }

    @Override
    protected void initStatusBar() {
        // Hides both the status and navigation bars with ImmersionBar for this screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    private void requestData() {
        // The map is built inside Observable.create, so anchorLiveId and the page values are read
        // when the chain is subscribed, which subscribeWith does right away.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                Map<String, Object> map = new HashMap<>();
                map.put("anchorLiveId", anchorLiveId);
                map.put("pageNo", page.getPageNo());
                map.put("pageSize", page.getPageSize());
                // A constant node code is sent with every page request.
                map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> apply(Map<String, Object> map) throws Exception {
                // The response comes back as the raw body String, which onNext parses.
                return BaseModel.instance().getTextBarrageLogList(map);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                Log.e(TAG, "onSuccess: " + s);
                // The same raw string is parsed twice, once for this page's comments and once for
                // the total, so the counter shows the server's total rather than how many items
                // are loaded.
                List<CommentBean> commentBeans = AnchorPaser.getTextBarrageLogList(s);
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, commentBeans, mList);
                commentCountTv.setText("" + AnchorPaser.getTextBarrageTotal(s));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                // Switches the list to its network-error view, whose retry listener requests the
                // same page again.
                mRefreshLayout.showNetError();
            }

            @Override
            public void onComplete() {
                // Runs only on success, because RxJava never calls onComplete after onError, so
                // finishRefresh is skipped when a request fails.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
            }
        }));
    }

    //查询直播详情
    private void getLiveInform(final int anchor_live_id) {
        // Loads the replay details and sets up the player and counters. The dialog shown here is
        // closed in onComplete or onError.
        showDialog("加载中...");
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                User user = User.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("anchorLiveId", anchor_live_id);
                map.put("type", 0);
                // memberId is added only when User.getInstance() returns non-null; otherwise the
                // request goes out without it.
                if (user != null) {
                    map.put("memberId", user.getUserId());
                }
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<? extends String>>() {
            @Override
            public ObservableSource<? extends String> apply(Map<String, Object> map) throws Exception {
                return BaseModel.instance().getAnchorLiveInfoById(map);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                Result moreResult = AnchorPaser.getResult(s);
                // A failed result shows the server message as a toast and leaves the player and
                // counters untouched.
                if (moreResult.isSuccess()) {
                    LiveInformBean bean = GsonTool.fromJson(AnchorPaser.getDataString(s), LiveInformBean.class);
                    // When parsing yields null, nothing is set up and no toast is shown.
                    if (bean != null) {
                        String title = bean.getAnchorliveName();
                        String thumb = bean.getImageUrl();
                        String url = bean.getReplayUrl();
                        VodVideoModel videoModel = new VodVideoModel(title, url, thumb, true);
                        videoPlayer.setUp(videoModel);

                        // A new ImageView is made for each response and given to the player as its
                        // cover, loaded from the same thumb URL passed into the model.
                        ImageView roomImage = new ImageView(mContext);
                        roomImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        GlideUtils.loadImage(roomImage, videoModel.getThumb());
                        videoPlayer.setThumbImageView(roomImage);

                        int bro_count = bean.getPlayCount();//观看人数
                        // Counts are shown as plain numbers through string concatenation, e.g. a
                        // playCount of 1250 shows as 1250.
                        lookCountTv.setText("" + bro_count);

                        int click_count = bean.getTopCount();//点赞数
                        zanCountTv.setText("" + click_count);
                    }
                } else {
                    ToastUtils.showToast(moreResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // dismissDialog is called in both callbacks because RxJava calls only one of
                // onError and onComplete.
                dismissDialog();
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        }));
    }
}
