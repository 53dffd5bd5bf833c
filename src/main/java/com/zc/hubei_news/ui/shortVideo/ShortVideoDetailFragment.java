/*
 * Shows one short video from a list handed in through arguments, playing it in a looping vertical
 * player with praise, comment, share, report and collect actions around it. initEventAndData reads
 * the list and position, starts caching the next item's stream, sets up the player and views, and
 * builds the shared Top praise descriptor. It then fills the screen from the list item and asks
 * the server for fuller content, whose non-zero counts replace the list's. That fetched Content is
 * shared state: the watch score and the share reward run only once it has arrived.
 * updateVideoDetailBean swaps in another item, onResume starts playback (asking first on mobile
 * data), and onDestroy releases both players.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.FileUtils;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.view.view.ShineButton;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 描述:短视频详情
 *
 */
public class ShortVideoDetailFragment extends JBaseFragment {

   /**
    * Bundle keys for the fragment arguments. The list is cast to Serializable in newInstance, so a
    * caller's List implementation that is not serializable makes that cast throw
    * ClassCastException.
    */
   private static final String KEY_SHORT_VIDEO_LIST = "KEY_SHORT_VIDEO_LIST";
   private static final String KEY_SHORT_VIDEO_POSITION = "KEY_SHORT_VIDEO_POSITION";
   private static final String KEY_SHORT_VIDEO = "KEY_SHORT_VIDEO";
   private static final String KEY_SHORT_VIDEO_ID = "KEY_SHORT_VIDEO_ID";

   private static final String TAG = ShortVideoDetailFragment.class.getSimpleName();

   /**
    * Id of the item picked in initEventAndData. getCurrentShortVideoId falls back to it only when
    * mShortVideoBean is null.
    */
   private int mShortVideoId;
   /**
    * Index into mShortVideoBeanList. It stays 0 when no position argument is present.
    */
   private int mShortVideoPositon;
   private ShortVideoBean mShortVideoBean;
   private List<ShortVideoBean> mShortVideoBeanList;
   /**
    * Play info of the current item. While it is null, updateShortVideoDetailView and
    * updateCurrentSingleVideoDetail do nothing.
    */
   private ShortVideoBean.PlayInfoBean mShortVideoDetailBean;
   CollectionLayout mBtnCollect;
   /**
    * Praise descriptor passed to every TopHandler.easyTop call. It is created once in initView and
    * changed in place by updateVideoDetailBean, so initView must run before any swap.
    */
   private Top mTop;
   private DialogShare dialogShare;

   private VerticalVideoPlayer verticalVideoPlayer;
   /**
    * Set by setPlayerModel. onResume treats null as meaning the player has never been given a
    * video.
    */
   private VodVideoModel vodVideoModel;
   /**
    * Separate player used only to pre-cache the next item's stream through ProxyCacheManager.
    * onDestroy releases it.
    */
   private IjkMediaPlayer mCachePlayer;

   View mBtnStart;
   View mBtnPraise;
    JImageView mShortVideoPraiseIv;
   ShineButton mSbPraise;
   TextView mTextPraiseCount; //点赞数
   View mBtnComment;
   TextView mTextCommentCount; //评论数
   View mBtnShare;
   TextView mTextShareCount; //分享数
   ImageView mBtnReport;//举报

   TextView mTextTitle;
   TextView mTextTime;

   private boolean isPraise = false;
   /**
    * Content parsed from the server by loadShortVideoDetialData. It is null until that response
    * arrives and is reset on every swap, which keeps scoring and the share reward from using
    * another item's data.
    */
   private Content content;
   private View llComment;
   private View comment_iv_close;
   private View comment_fragment_container;

    /**
     * The position is stored with putSerializable as a boxed Integer. getInt still reads it back,
     * because Bundle keeps the Integer object. The caller must pass a position inside the list,
     * since initEventAndData looks the item up with get and checks no bounds.
     */
    public static ShortVideoDetailFragment newInstance(List<ShortVideoBean> shortVideoBeanList ,
                                                       int mShortVideoPositon) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_SHORT_VIDEO_LIST, (Serializable) shortVideoBeanList);
        args.putSerializable(KEY_SHORT_VIDEO_POSITION, mShortVideoPositon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData() {

        // The list is expected whenever arguments exist, because the item is looked up by position
        // right after. For example, position 2 selects the third bean, and that bean's id becomes
        // mShortVideoId.
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_SHORT_VIDEO_LIST)) {
                mShortVideoBeanList = (List<ShortVideoBean>) getArguments().getSerializable(KEY_SHORT_VIDEO_LIST);
            }

            if (getArguments().containsKey(KEY_SHORT_VIDEO_POSITION)) {
                mShortVideoPositon = getArguments().getInt(KEY_SHORT_VIDEO_POSITION);
            }

            mShortVideoBean = mShortVideoBeanList.get(mShortVideoPositon);
            mShortVideoId = mShortVideoBean.getId();
        }

        // Order matters here. updateCurrentVideoDetail needs the player and the text views, and
        // initView dereferences mShortVideoBean to build mTop.
        initVideoPlayer();
        initView();
        if (mShortVideoBean != null) {
            updateCurrentVideoDetail();
            loadShortVideoDetialData();
        }
    }

    /**
     * Builds the request parameters lazily inside Observable.create, flatMaps them into the
     * video-content request, and parses the response into content. Non-zero counts replace the
     * displayed ones, and the praise state is then queried again. It returns at once when the
     * current id is zero or negative.
     */
    private void loadShortVideoDetialData() {
        Log.e(TAG,"mShortVidenId=="+mShortVideoBean.getContentId());
        int videoId = getCurrentShortVideoId();
        if (videoId <= 0) {
            return;
        }

        // The user instance is captured once, before subscribing. memberId is sent only when it is
        // non-null.
        final User instance = User.getInstance();

        try {
            getComPositeDisposable().add(
                    Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {

                        Map<String, Object> params = new HashMap<>();
                        // contentId comes from the bean's content id. cId is the list id, added
                        // only when FromFlag.NORMAL equals 1 and that id is non-zero.
                        params.put("contentId", mShortVideoBean.getContentId());
                        params.put("fromFlag", FromFlag.NORMAL);
                        if (FromFlag.NORMAL == 1) {
                            if (mShortVideoBean.getId() != 0) {
                                params.put("cId", mShortVideoBean.getId());
                            }
                        }
                        if (instance != null) {
                            params.put("memberId", instance.getUserId());
                        }
                        params.put("deviceId", DeviceUtils.getAndroidID());
                        emitter.onNext(params);
                        emitter.onComplete();
                    }).flatMap(params -> BaseModel.instance().getVideoContentById(params))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String response) {
                                    // A zero count from the server leaves the list's value on
                                    // screen. For example, a list comment count of 12 stays 12
                                    // when the server reports 0.
                                    content = JsonParser.getVideoContentById(response);

                                    if (content.getCommentCount() != 0) {
                                        mTextCommentCount.setText(content.getCommentCount() + "");
                                    }
                                    if (content.getTopCount() != 0) {
                                        mTextPraiseCount.setText(content.getTopCount() + "");
                                    }
                                    // The praise state is queried again now that the detail
                                    // request has completed.
                                    TopHandler.easyTop(getComPositeDisposable(), mContext, mTop, mShortVideoPraiseIv, mTextPraiseCount, null);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            })
            );
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Pre-caches only when a next item exists. With 5 items, position 3 caches index 4, and
     * position 4 caches nothing.
     */
    private void initVideoPlayer() {
        if (mShortVideoBeanList != null && mShortVideoBeanList.size() > 0 && mShortVideoPositon < mShortVideoBeanList.size() - 1) {
            ShortVideoBean mShortVideoBeanNext = mShortVideoBeanList.get(mShortVideoPositon+1);
            if (mShortVideoBeanNext != null && mShortVideoBeanNext.getPlayInfo() != null) {
                String playUrlNext = mShortVideoBeanNext.getPlayInfo().getPlayUrl();
                mCachePlayer = new IjkMediaPlayer();
                // Caching uses empty headers, with the app cache directory as its storage root.
                ProxyCacheManager.instance().doCacheLogic(mContext, mCachePlayer, playUrlNext, new HashMap<>(), FileUtils.getFileByPath(mContext.getCacheDir().getAbsolutePath()));
            }
        }
        GSYVideoOptionBuilder gsyVideoOptionBuilder;
        verticalVideoPlayer = (VerticalVideoPlayer) findViewById(R.id.vod_player);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // The player loops, ignores touch gestures, hides its controls after 1000 ms and shows a
        // tip on mobile data.
        gsyVideoOptionBuilder
                .setLooping(true)
                .setAutoFullWithSize(true)
                .setIsTouchWiget(false)
                .setDismissControlTime(1000)
                .setThumbPlay(false)//配置为true则开始播放走加载从而不会为以前的卡顿，setThumbPlay则是开始是视频的封面
                .setNeedShowWifiTip(true)//移动网络显示流量提示
                .setShowFullAnimation(false)//是否开启全屏竖向全屏动画
                .build(verticalVideoPlayer);

        // A one-element array lets the anonymous listener change a flag captured by this method.
        // The flag becomes true only after a scoring call is actually made.
        final boolean[] hasAlreadyAddUnifiedScore = {false};
        verticalVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {

                if (!hasAlreadyAddUnifiedScore[0]) { //假如还没加过分，则在进度超过50的时候加分
                    // Progress is compared against 50. If content has not arrived yet or the user
                    // is not logged in, the flag stays false and later progress callbacks retry,
                    // so scoring can still happen once the detail loads.
                    if (progress >= 50) {
                        if (content != null && User.getInstance().isLogined()) {
                            BaseApi.addUnifiedScore(getComPositeDisposable(), "gksp", content.getContentType(), content.getRealId(), content.getTitle(), "观看视频");
                            hasAlreadyAddUnifiedScore[0] = true;
                        }
                    }
                }
            }
        });


        // Each callback is either empty or only logs. Playback itself is driven by startPlayLogic
        // calls elsewhere.
        verticalVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {

            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                Log.e(TAG, "onClickStartIcon: ");
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                Log.e(TAG, "onClickStop: ");
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                Log.e(TAG, "onClickResume: ");

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                Log.e(TAG, "onClickStartThumb: ");

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
    }

    /**
     * Binds the views and routes every action button, plus the comment close icon, to
     * mViewOnClickListener. The collect button gets no listener here; it receives its data through
     * setCollectionBean in initCollectState. mShortVideoBean must already be set.
     */
    private void initView() {
        mTextTitle = (TextView) findViewById(R.id.short_video_title);
        mTextTime = (TextView) findViewById(R.id.short_video_time);
        //点赞
        mBtnPraise = findViewById(R.id.short_video_praise);
        mShortVideoPraiseIv = (JImageView) findViewById(R.id.short_video_praise_iv);
        mSbPraise = (ShineButton) findViewById(R.id.short_video_praise_icon);
        mTextPraiseCount = (TextView) findViewById(R.id.short_video_praise_count);

        mBtnPraise.setOnClickListener(mViewOnClickListener);
        //跳转评论页面
        mBtnComment = findViewById(R.id.short_video_comment);
        mTextCommentCount = (TextView) findViewById(R.id.short_video_comment_count);
        mBtnComment.setOnClickListener(mViewOnClickListener);

        mBtnShare = findViewById(R.id.short_video_share);
        mTextShareCount = (TextView) findViewById(R.id.short_video_share_count);
        mBtnShare.setOnClickListener(mViewOnClickListener);

        mBtnCollect = (CollectionLayout) findViewById(R.id.short_video_collect);

        mBtnReport=(ImageView) findViewById(R.id.short_video_report);
        mBtnReport.setOnClickListener(mViewOnClickListener);


        llComment = findViewById(R.id.ll_comment);
        comment_iv_close = findViewById(R.id.iv_close);
        comment_iv_close.setOnClickListener(mViewOnClickListener);
        comment_fragment_container = findViewById(R.id.fragment_container);

        // mTop uses the list id for both its id and its content id, together with the item's
        // content type and like type.
        mTop=new Top();
        mTop.setId(mShortVideoBean.getId());
        mTop.setContentId(mShortVideoBean.getId());
        mTop.setContentType(mShortVideoBean.getContentType());
        mTop.setLikeType(mShortVideoBean.getLikeType());
    }

    /**
     * Creates a new model on every call. The thumbnail is a fresh center-cropped ImageView, loaded
     * through GlideUtils with a black drawable as placeholder.
     */
    private void setPlayerModel(String title, String url,String coverUrl) {
        vodVideoModel= new VodVideoModel(title, url, "", true);

        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.VISIBLE);
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView,coverUrl, R.drawable.drawable_color_black);
            verticalVideoPlayer.setThumbImageView(imageView);
            verticalVideoPlayer.setUp(vodVideoModel,true);
        }
    }

    /**
     * 数据回填
     */
    private void updateCurrentVideoDetail() {

        // Returns without touching the player when there is no bean or no play info. The time
        // label is chosen by testing publishTime but shows appPublishTime, so an empty publishTime
        // gives an empty label.
        if (mShortVideoBean == null) {
            return;
        }
        mShortVideoDetailBean = mShortVideoBean.getPlayInfo();
        if (mShortVideoDetailBean == null) {
            return;
        }
        setPlayerModel(mShortVideoBean.getTitle(),mShortVideoDetailBean.getPlayUrl(), mShortVideoDetailBean.getCoverUrl());

        mTextTitle.setText(mShortVideoBean.getTitle());

        if (StringUtil.isEmpty(mShortVideoBean.getPublishTime())) {
            mTextTime.setText("");
        } else {
            mTextTime.setText(mShortVideoBean.getAppPublishTime());
        }

        updateShortVideoDetailView();
    }
    /**
     * Like updateCurrentVideoDetail, but it reuses the play info already stored in
     * mShortVideoDetailBean and tests appPublishTime itself.
     */
    private void updateCurrentSingleVideoDetail() {
        if (mShortVideoDetailBean == null) {
            return;
        }
        setPlayerModel(mShortVideoBean.getTitle(), mShortVideoDetailBean.getPlayUrl(), mShortVideoDetailBean.getCoverUrl());

        mTextTitle.setText(mShortVideoBean.getTitle());

        if (StringUtil.isEmpty(mShortVideoBean.getAppPublishTime())) {
            mTextTime.setText("");
        } else {
            mTextTime.setText(mShortVideoBean.getAppPublishTime());
        }


        updateShortVideoDetailView();
    }

    /**
     * Shows the list item's comment and praise counts, then refreshes the praise and collect
     * states. All of this runs only when play info is present.
     */
    private void updateShortVideoDetailView() {
        if (mShortVideoDetailBean != null) {
            mTextCommentCount.setText(mShortVideoBean.getCommentCount() + "");
            mTextPraiseCount.setText(mShortVideoBean.getTopCount() + "");
            initPraiseState();
            initCollectState();
        }
    }

    /**
     * 是否已经点赞
     */
    private void initPraiseState() {
        TopHandler.easyTop(getComPositeDisposable(),mContext, mTop, mShortVideoPraiseIv, mTextPraiseCount, null);
    }

    /**
     * Hands the collect button a CollectionBean typed SHORTVIDEO for the current id. Title and
     * image stay null when there is no bean, and the publish time is set only when play info
     * exists. With an id of zero or less, the button is left unchanged.
     */
    private void initCollectState() { //初始化收藏按钮
        int videoId = getCurrentShortVideoId();

        String title = null;
        String imgUrl = null;

        if (mShortVideoBean != null) {
            title = mShortVideoBean.getTitle();
            imgUrl = mShortVideoBean.getImgUrl();
        }

        int topCount = mShortVideoId;
        if (videoId <= 0) {
            return;
        }
        CollectionBean collectionBean = new CollectionBean(0, videoId, TypeContent.SHORTVIDEO.value(), 0, false);
        collectionBean.setTitle(title);
        collectionBean.setImageUrl(imgUrl);
        if (mShortVideoDetailBean != null) {
            collectionBean.setPublishTime(mShortVideoBean.getAppPublishTime());
        }

        mBtnCollect.setCollectionBean(collectionBean);
    }

    private void loadShortVideoData() {

        if (mShortVideoId <= 0) {
            return;
        }
    }

    /**
     * One listener serves every action button, dispatched by view id. A praise tap calls
     * initPraiseState, so the tap and the initial state both go through the same
     * TopHandler.easyTop call.
     */
    private View.OnClickListener mViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.short_video_praise: {
                    initPraiseState();
                }
                break;
                case R.id.short_video_comment: {
                    handleCommentClick();
                }
                break;
                case R.id.short_video_share: {
                    handleShareClick();
                }
                break;
                case R.id.short_video_report:{
                    handleReportClick();
                }
                break;
                case R.id.iv_close: {
                    closeLayout();
                }
                break;
                default:
                    break;
            }

        }
    };

    /**
     * Builds a new local Content typed VIDEO that carries the list id and the content id, then
     * loads the comment fragment and slides the panel in. A null title becomes the text "null"
     * through string concatenation. Nothing happens when the id is not positive.
     */
    private void handleCommentClick() { //展示评论list

        int videoId = getCurrentShortVideoId();
        int contentId = getCurrentContentId();
        if (videoId > 0) {
            Content content = new Content();
            content.setContentType(TypeContent.VIDEO.value());
            content.setId(videoId);
            content.setContentId(contentId);
            content.setIsAllowComment(true);
            content.setTitle("" + getCurrentShortVideoTitle());
            showComment(content);
            openLayout();
        }
    }

    /**
     * Opens the report screen for the current title and id, typed SHORTVIDEO. The title may be
     * null when there is no bean.
     */
    private void handleReportClick() {
        TJReportProviderImplWrap.getInstance().launchReportActivity(getContext(), getCurrentShortVideoTitle(), getCurrentShortVideoId(), TypeContent.SHORTVIDEO.value());
    }

    /**
     * 分享
     */
    private void handleShareClick() {
        // The share dialog is built on first use and reused afterwards. Its success callback reads
        // the content field at share time, so a reward is requested only if the detail has loaded
        // by then.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare=new DialogShare(getLifecycleActivity(), list, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(getContext(), "分享成功");
                    if (content != null) {
                        ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), content.getContentType(), content.getContentId(), content.getTitle());
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getContext(), "分享取消");
                }
            });
        }

        // The share text (subtitle), picture and link are read at every tap, so after a swap they
        // describe the current item.
        if (getContext() != null) {
            String shareContent = "";
            if (mShortVideoBean != null) {
                shareContent = mShortVideoBean.getSubTitle();
            }

            dialogShare.showDialog(getCurrentShortVideoTitle(), shareContent, getCurrentShortPic(), getShareUrl());
        }
    }

    /**
     * Posts a forward request for the current id and reads forwardCount from the filtered data. It
     * shows that count and stores it through setTopCount on the bean. Any parse exception is
     * swallowed, leaving the label unchanged.
     */
    private void shareSuccessUpCount() {

        int videoId = getCurrentShortVideoId();
        if (videoId > 0) {
            Api.forwardShortVideo( videoId, new Callback.CommonCallback<String>() {

                @Override
                public void onCancelled(Callback.CancelledException cancelledException) {
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject dataJs = JsonParser.filterData(result);
                        if (dataJs != null) {
                            int forwardCount = dataJs.getInt("forwardCount");
                            mTextShareCount.setText(forwardCount + "");

                            if (mShortVideoBean != null) {
                                mShortVideoBean.setTopCount(forwardCount);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null model means no video was set up, for example when the item had no play info. In
        // that case it tries the fill again and returns without starting playback.
        if (vodVideoModel == null) {
            updateCurrentVideoDetail();
            return;
        }

        if (isCanMobileNetPlay()) {
            if (verticalVideoPlayer != null) {
                verticalVideoPlayer.startPlayLogic();
            }
        } else {
            confirmStartPlay();
        }

    }

    /**
     * Hides the player, releases its current player instance, and resets its view state.
     */
    private void releaseVerticalVideo() {
        if (verticalVideoPlayer != null) {
            verticalVideoPlayer.setVisibility(View.GONE);
            verticalVideoPlayer.getCurrentPlayer().release();
            verticalVideoPlayer.onVideoReset();
        }
    }

    @Override
    public void onDestroy() {
        // Both players are released before the base class is destroyed. The cache player is
        // nulled, so a second call skips it.
        releaseVerticalVideo();
        if (mCachePlayer != null) {
            mCachePlayer.release();
            mCachePlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Returns true once the user has allowed mobile play. Otherwise it returns true for any
     * network type except MOBILE. For example, with the setting off, Wi-Fi gives true and MOBILE
     * gives false, which leads onResume to the dialog.
     */
    public boolean isCanMobileNetPlay() {
        boolean isAllowPlay = ConfigKeep.isAllowPlay(false);
        NetworkType networkType = Utils.getNetworkType(getContext());
        return isAllowPlay ? true : networkType != NetworkType.MOBILE;
    }

    /**
     * 确认开始播放视视频
     */
    private void confirmStartPlay() {
        // Confirming starts playback and saves the allowance, so later resumes skip this dialog.
        // Cancelling releases the player.
        DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int index) {
                if (verticalVideoPlayer != null) {
                    verticalVideoPlayer.startPlayLogic();
                }
                ConfigKeep.setAllowPlay(true);
                boolean isAllowPlay = ConfigKeep.isAllowPlay(false);
                Log.e(TAG, "confirmStartPlay: isAllowPlay==" + isAllowPlay);
            }

            @Override
            public void cancle() {
                if (verticalVideoPlayer != null) {
                    verticalVideoPlayer.release();
                }
            }
        });
    }



    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_detail_layout;
    }

    /**
     * The id comes from the current bean when there is one, otherwise from the id saved at
     * creation.
     */
    private int getCurrentShortVideoId() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getId();
        }
        return mShortVideoId;
    }

    /**
     * Returns 0 when there is no bean, so the comment Content then carries content id 0.
     */
    private int getCurrentContentId() {
        if (mShortVideoBean != null) {
            return mShortVideoBean.getContentId();
        }
        return 0;
    }

    /**
     * Returns the bean's title, or null when there is no bean.
     */
    private String getCurrentShortVideoTitle() {

        if (mShortVideoBean != null) {
            return mShortVideoBean.getTitle();
        }

        int shortVidedId = getCurrentShortVideoId();
        if (shortVidedId > 0 && mShortVideoBean != null) {
            return mShortVideoBean.getTitle();
        }
        return null;
    }

    /**
     * Picks the share picture in order: the share picture URL, then the first list image if its
     * URL is non-empty, then imgUrl, which may itself be empty. For example, an empty share URL
     * and a first image with a URL returns that image's URL.
     */
    private String getCurrentShortPic() {

        if (mShortVideoBean != null) {

            if (!TextUtils.isEmpty(mShortVideoBean.getSharePictureUrl())) {
                return mShortVideoBean.getSharePictureUrl();
            }

            if (mShortVideoBean.getImgList() != null && mShortVideoBean.getImgList().size() > 0) {
                ShortVideoBean.ImageInfoBean imgBean = mShortVideoBean.getImgList().get(0);
                if (!TextUtils.isEmpty(imgBean.getUrl())) {
                    return imgBean.getUrl();
                }
            }
            return mShortVideoBean.getImgUrl();
        }

        int shortVidedId = getCurrentShortVideoId();
        if (shortVidedId > 0 && mShortVideoBean != null) {

            if (!TextUtils.isEmpty(mShortVideoBean.getSharePictureUrl())) {
                return mShortVideoBean.getSharePictureUrl();
            }

            if (mShortVideoBean.getImgList() != null && mShortVideoBean.getImgList().size() > 0) {
                ShortVideoBean.ImageInfoBean imgBean = mShortVideoBean.getImgList().get(0);
                if (!TextUtils.isEmpty(imgBean.getUrl())) {
                    return imgBean.getUrl();
                }
            }
            return mShortVideoBean.getImgUrl();
        }

        return null;
    }

    /**
     * Returns the bean's share link, or null when there is no bean.
     */
    private String getShareUrl() {

        if (mShortVideoBean != null) {
            return mShortVideoBean.getShareUlr();
        }

        int shortVidedId = getCurrentShortVideoId();
        if (shortVidedId > 0 && mShortVideoBean != null) {
            return mShortVideoBean.getShareUlr();
        }

        return null;
    }

    /**
     * Passes activity results on to the share dialog's SSO handler, which only happens once the
     * dialog has been created by a share tap.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
    /**
     * Each call replaces the comment fragment in fragment_container with one built for the given
     * content. commitAllowingStateLoss keeps the commit from throwing after state has been saved.
     */
    public void showComment(Content content){

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = HtmlCommentFragment.newInstance(content);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * 打开布局
     */
    private void openLayout() {
        // The panel slides up from 500 dp below its resting place to 0 over 500 ms.
        llComment.setVisibility(View.VISIBLE);

        int height = ScreenUtils.dp2px(mContext, 500f);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(llComment, "translationY", height, 0);
        animator.setDuration(500);
        animator.start();
    }
    /**
     * 关闭布局
     */
    private void closeLayout() {
        // The panel slides back down by 500 dp but remains VISIBLE, only moved off-screen, so the
        // next openLayout starts from the same offset.
        int height = ScreenUtils.dp2px(mContext, 500f);
        final ObjectAnimator animator = ObjectAnimator.ofFloat(llComment, "translationY", 0, height);
        animator.setDuration(500);
        animator.start();
    }
    /**
     * Ignores a null bean or one with the current id. Otherwise it clears content, updates mTop in
     * place, refills the UI and reloads the detail. Playback starts only when isStartPlay is true
     * and isCanMobileNetPlay allows it; unlike onResume, no confirmation dialog is shown here.
     */
    public void updateVideoDetailBean(ShortVideoBean shortVideoBean, boolean isStartPlay) {

        if (shortVideoBean == null) {
            return;
        }

        if (mShortVideoBean != null && mShortVideoBean.getId() == shortVideoBean.getId()) {
            return;
        }

        mShortVideoBean = shortVideoBean;
        content = null;
        mTop.setId(mShortVideoBean.getId());
        mTop.setContentId(mShortVideoBean.getId());
        mTop.setContentType(mShortVideoBean.getContentType());
        mTop.setLikeType(mShortVideoBean.getLikeType());
        updateCurrentVideoDetail();
        loadShortVideoDetialData();

        if (isStartPlay && isCanMobileNetPlay()) {
            if (verticalVideoPlayer != null) {
                verticalVideoPlayer.startPlayLogic();
            }
        }
    }
}
