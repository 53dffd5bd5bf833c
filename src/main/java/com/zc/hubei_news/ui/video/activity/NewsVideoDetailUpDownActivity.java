/*
 * Shows one video item with its player at the top and, below it, the title, source, intro, related
 * videos and an embedded comment page. The launch extras give the content id and the flags.
 * getContent fetches the item, and its onNext then runs the rest in a fixed order: history record,
 * scroll position, setContent (text fields and player), collect state, praise state and finally
 * the comment WebView. The comment page calls back through JSBridgeInterface, which holds the same
 * Content object and requests comment pages and comment likes. Player calls go through
 * getCurVodPlay so they reach the inline or the full-window player, whichever is on screen. A
 * five-second timer, restarted for each loaded item, awards a viewing score to logged-in users
 * when it finishes.
 */
package com.zc.hubei_news.ui.video.activity;

import android.Manifest;
import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Rational;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;
import com.tj.tjplayer.video.vod.RateListener;
import com.tj.tjplayer.video.vod.noraml.SpeedUpOrRewindVodVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodOperateListener;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.AddHistoryParams;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.manager.AppBuryingManager;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.adapter.NewCorrelationVideosAdapter;
import com.zc.hubei_news.ui.video.adapter.VideoQulityListAdapter;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.WebLinkUtils;
import com.zc.hubei_news.view.view.ShineButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频详情页-视频内容上下排版
 */
public class NewsVideoDetailUpDownActivity extends BaseActivityByDust {

    public static final String TAG = NewsVideoDetailUpDownActivity.class.getSimpleName();
    /**
     * comment.html页面Url
     */
    public final static String comment_uri = TJBase.getInstance().getAssetsHtml()+"video_comments/hb_comment.html";

    @ViewInject(R.id.re_comment)
    RelativeLayout reComment;
    @ViewInject(R.id.btn_collect)
    ShineButton btnCollect;
    @ViewInject(R.id.re_share)
    RelativeLayout reShare;
    @ViewInject(R.id.ll_comment_publish)
    LinearLayout llComment;
    @ViewInject(R.id.scrollView)
    private NestedScrollView scrollView;
    @ViewInject(R.id.re_bottom_zan)
    private View viewBottom;
    @ViewInject(R.id.comment_number)
    private TextView commentNumber;
    @ViewInject(R.id.tvTitle)
    JTextView tvTitle;
    @ViewInject(R.id.tv_new)
    private JTextView tvNew;
    @ViewInject(R.id.lin_description)
    private LinearLayout linDescription;
    @ViewInject(R.id.video_detail_intro)
    private TextView videoDetailIntro;
    @ViewInject(R.id.tv_left_time)
    TextView tvLeftTime;
    @ViewInject(R.id.tv_right_source)
    TextView tvRightSource;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.lin_videorelative)
    private LinearLayout linVideoRelative;
    @ViewInject(R.id.video_detail_sb_zan)
    ShineButton videoDetailSbZan;
    @ViewInject(R.id.re_praise)
    private RelativeLayout rePraise;
    @ViewInject(R.id.video_praise_number)
    private TextView video_praise_number;
    @ViewInject(R.id.video_praise_btn)
    private ImageView mVideoPraiseBtn;
    @ViewInject(R.id.web_comment)
    private WebView web;
    /** 简介展开*/
    private TextView videoDetailShowallIntroJtv;
    @ViewInject(R.id.iv_video_comment_num)
    private ImageView ivVideoCommentNum;
    @ViewInject(R.id.tv_subtitle_video)
    JTextView tvSubtitleVideo;

    @ViewInject(R.id.ll_video_player)
    private RelativeLayout rlVideoContainer;

    @ViewInject(R.id.view_video_player_seat)
    private View mViewVideoTopSeat;

    /**
     * Comes from the pointB extra. 0 opens the page at the top and 1 scrolls to the comment area.
     * Any other value makes the handler in getContent throw IllegalStateException. The comment
     * button flips it between 0 and 1.
     */
    private int pointState; // B	评论框

    private WebSettings settings;
    private Content content;

    private boolean isOpen;
    /**
     * Theme accent colour from initThemeColor, used for non-zero comment and praise counts. It
     * stays 0 when the theme object has every field null.
     */
    private int tColor;

    /**
     * Full line count of the intro, used as the max lines when the intro is expanded. It starts at
     * 100 and is replaced by the measured count in initView's pre-draw listener.
     */
    private int desTotoalCount = 100;

    private NewCorrelationVideosAdapter adapter;
    /**
     * This list is handed to the related-videos adapter when the adapter is built, so initView
     * clears and refills this same list rather than assigning a new one.
     */
    ArrayList<Content> mList = new ArrayList<>();

    /**
     * A new bridge is created on each comment page load in initCommentWeb. It receives the current
     * content in onPageFinished.
     */
    private JSBridgeInterface bridge;
    /**
     * Built on the first share and reused after that, so its menu and callbacks keep the content
     * and flags from that first build.
     */
    private DialogShare dialogShare;
    private boolean isMediaContent = false;

    private SpeedUpOrRewindVodVideoPlayer vodVideoPlayer;

    /**
     * Started for each loaded item. It is cancelled when another item loads and in onDestroy, so
     * leaving within five seconds awards nothing.
     */
    private DownTimer mDownTimer;

    //Intent进入参数
    public final static String INTENT_KEY_IS_MEDIA_CONTENT = "key_is_media_content";    //是否包含媒体账号
    public final static String INTENT_KEY_FROM_FLAG = "from_flag"; //来源类型
    public final static String INTENT_KEY_FROM_BOOLEAN = "pointB"; //来源类型
    public final static String EXTRA_ID = "id";
    /**
     * Sent to the server as cId only when from_flag is 1 and this value is non-zero.
     */
    public final static String EXTRA_COUNT_ID = "countID";

    private String json;
    private int fromFlag;
    private int countId;
    private int content_id;
    /**
     * Index of the selected stream in the first segment's stream list. Index 0 is the stream
     * getPlayInform starts with.
     */
    private int posQulity = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_tv_detail_news;
    }

    @Override
    protected void initEventAndData() {
        // The theme colour is resolved before anything is loaded, so tColor is ready when the
        // counts are coloured.
        initThemeColor();
        init();
    }

    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        // The theme is read only when at least one of its fields is set; otherwise tColor keeps
        // its default 0.
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            String themeColor = appTheme.getBasicStyle().getThemeColor();
            // An empty theme colour falls back to the main_color resource. A malformed non-empty
            // string makes Color.parseColor throw IllegalArgumentException.
            tColor = TextUtils.isEmpty(themeColor) ? getContext().getResources().getColor(R.color.main_color) : Color.parseColor(themeColor);
        }
    }

    private void initContent(Intent intent) {
        // Missing extras default to 0 or false. A content id of 0 makes getContent return without
        // sending a request.
        countId = intent.getIntExtra(EXTRA_COUNT_ID, 0);
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        pointState = intent.getIntExtra(INTENT_KEY_FROM_BOOLEAN, 0);
        isMediaContent = intent.getBooleanExtra(INTENT_KEY_IS_MEDIA_CONTENT, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new launch intent reuses this activity: the extras are read again and the item is
        // fetched again, which rebuilds the views and the player.
        super.onNewIntent(intent);
        initContent(intent);
        getContent();
    }

    private void init() {
        context = this;
        videoDetailShowallIntroJtv = (TextView) findViewById(R.id.video_detail_showall_intro_jtv);

        // The player is created and placed before the request so the container already holds one.
        // setContent builds a fresh player again when the loaded item has segments.
        initVodPlayer();

        // Related videos scroll horizontally in a single row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), OrientationHelper.HORIZONTAL, false);
        adapter = new NewCorrelationVideosAdapter(this, mList);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        initContent(getIntent());
        getContent();

        // Toggles the intro's height. When isOpen is false, a click expands it to desTotoalCount
        // lines and labels the control 收起. Otherwise the click collapses it to one line with the
        // label 展开. Either way isOpen is then flipped.
        videoDetailShowallIntroJtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isOpen) {
                    videoDetailShowallIntroJtv.setText("收起");
                    videoDetailIntro.setMaxLines(desTotoalCount);
                } else {
                    videoDetailShowallIntroJtv.setText("展开");
                    videoDetailIntro.setMaxLines(1);
                }
                isOpen = !isOpen;
            }
        });
    }

    private void initVodPlayer() {
        // Each call builds a new player and replaces whatever the container held. The listeners
        // from initVodPlayerModel therefore have to be set again on the new instance.
        vodVideoPlayer = new SpeedUpOrRewindVodVideoPlayer(context);//执行播放器初始化操作
        vodVideoPlayer.setVodOperateListener(new VodOperateListener() {
            @Override
            public void onVideoPictureClick() {
                // Picture-in-picture needs API 26 or later. The window is requested at a 16:9
                // ratio, and older systems only get a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
                    Rational aspectRatio = new Rational(16, 9);
                    builder.setAspectRatio(aspectRatio);
                    enterPictureInPictureMode(builder.build());
                }else{
                    ToastUtils.showToast("暂不支持");
                }
            }

            @Override
            public void onVideoScreenClick() {
                // Screen casting opens only after READ_PHONE_STATE is granted. A plain denial and
                // a denial with never-ask both show the same toast.
                PermissionManager.getInstance().requestEach(NewsVideoDetailUpDownActivity.this, new PermissionCallBack() {
                    @Override
                    public void onGranted(String permission) {
                        OpenHandler.openVideoScreenActivity(context);
                    }

                    @Override
                    public void onDenied(String permission) {
                        ToastUtils.showToast("投屏需要获取设备信息权限");
                    }

                    @Override
                    public void onDeniedWithNeverAsk(String permission) {
                        ToastUtils.showToast("投屏需要获取设备信息权限");
                    }
                }, Manifest.permission.READ_PHONE_STATE);
            }
        });
        // The container is cleared first, so it holds exactly one player after each call.
        if (rlVideoContainer != null) {
            rlVideoContainer.removeAllViews();
            rlVideoContainer.addView(vodVideoPlayer);
        }
    }

    /**
     * Returns the full-window player while one exists, otherwise the inline one. This lets setup,
     * resume, pause and release reach the player on screen. It returns null only when
     * vodVideoPlayer is null.
     */
    private SpeedUpOrRewindVodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer != null && vodVideoPlayer.getFullWindowPlayer() != null) {
            return (SpeedUpOrRewindVodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    /**
     * 视频对象
     * @param vodVideoModel 视频对象
     */
    private void initVodPlayerModel(VodVideoModel vodVideoModel) {
        // A null model leaves the player untouched.
        if (vodVideoModel != null) {
            String thumb = vodVideoModel.getThumb();

            //增加封面
            ImageView imageView = new ImageView(context);
            // The cover is center-cropped and loaded with Glide, then set as the thumbnail the
            // player shows before playback.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, thumb);
            getCurVodPlay().setThumbImageView(imageView);

            // Playback starts on its own only when the model has a non-empty path. The cover and
            // controls below are configured either way.
            if (!StringUtil.isEmpty(vodVideoModel.getPath())) {
                getCurVodPlay().setUp(vodVideoModel);
                getCurVodPlay().startPlayLogic();
            }
            //监听大图上的开始按钮
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getCurVodPlay().startPlayLogic();
                }
            });
            // The share icon inside the player is hidden but still has a listener that opens the
            // share dialog.
            getCurVodPlay().getShareView().setVisibility(View.GONE);
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FeninitShare();
                }
            });
            //设置全屏动画
            getCurVodPlay().setShowFullAnimation(false);
            //设置旋转
            getCurVodPlay().setRotateViewAuto(false);
            //全屏锁定横屏
            getCurVodPlay().setLockLand(true);
            //返回点击事件
            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is finished first, and then the on-screen player is released.
                    finish();
                    if (getCurVodPlay() != null) {
                        getCurVodPlay().release();
                    }
                }
            });
            //设置全屏按键功能
            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once this runs, getCurVodPlay returns the full-window player, so later calls
                    // reach that player.
                    getCurVodPlay().startWindowFullscreen(context, true, true);
                }
            });
            // The player's rate control opens the quality popup built from the first segment's
            // streams.
            getCurVodPlay().selectQulityListener(new RateListener() {
                @Override
                public void onRateListener() {
                    showJDialogQuality();
                }
            });

            final boolean[] hasAlreadyAddUnifiedScore = {false};
            getCurVodPlay().setGSYVideoProgressListener(new GSYVideoProgressListener() {
                @Override
                public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                    if (progress >= 50) {//观看超过50%
                        if (content != null && User.getInstance().isLogined()) {
                            if (!hasAlreadyAddUnifiedScore[0]) {
                                hasAlreadyAddUnifiedScore[0] = true;
                            }
                        }
                    }
                }
            });
        }
    }

    /*详情页*/
    private void getContent() {
        // Anything thrown while building the chain is caught and only printed. Network errors go
        // to onError instead.
        try {
            // A missing or non-positive id sends no request.
            if (content_id <= 0) {
                return;
            }
            User user = User.getInstance();
            // The parameter map is built inside Observable.create, so it is put together when the
            // chain is subscribed. The user instance is read once, before that.
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> params) throws Exception {
                    Map<String, Object> map = new HashMap<>();
                    map.put("contentId", content_id);
                    map.put("fromFlag", fromFlag);
                    // Example: fromFlag 1 with countId 7 adds cId 7. fromFlag 0, or countId 0,
                    // leaves cId out.
                    if (fromFlag == 1) {
                        if (countId != 0) {
                            map.put("cId", countId);
                        }
                    }
                    // memberId is added whenever a User instance exists, whether or not it is
                    // logged in.
                    if (user != null) {
                        map.put("memberId", user.getUserId());
                    }
                    map.put("deviceId", DeviceUtils.getAndroidID());
                    params.onNext(map);
                    params.onComplete();
                }
            }).flatMap(map -> {
                // flatMap replaces the single parameter map with the video content request. That
                // request's string result reaches onNext.
                return BaseModel.instance().getVideoContentById(map);
            })
                    .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String result) {
                            // The raw response is kept in json, then parsed into content, which
                            // every later step reads.
                            json = result;
                            content = JsonParser.getVideoContentById(json);

                            //草稿箱埋点
                            AppBuryingManager.getInstance().buryDraftContent(getContext(), content);

                            // If the response parses to null content, the page keeps its previous
                            // state.
                            if (content != null) {
                                // A running timer from an earlier item is cancelled so only one
                                // score timer is active.
                                if (mDownTimer != null) {
                                    mDownTimer.cancel();
                                }
                                // Counts 5000 ms in 1000 ms ticks. Only onFinish does any work.
                                mDownTimer = new DownTimer(5000, 1000);
                                mDownTimer.start();

                                // The history record is sent before any view is updated.
                                addHistory(content);
                                // Picks the initial scroll position and comment icon from
                                // pointState: the top for 0, the comment area (tvNew's top) for 1.
                                switch (pointState) {
                                    case 0:
                                        scrollView.scrollTo(0, 0);
                                        ivVideoCommentNum.setImageResource(R.raw.video_detail_comment_normal);
                                        break;
                                    case 1:
                                        scrollView.smoothScrollTo(0, tvNew.getTop());
                                        ivVideoCommentNum.setImageResource(R.raw.video_detail_palindrome_normal);
                                        break;
                                    default:
                                        throw new IllegalStateException("Unexpected value: " + pointState);
                                }
                                // Both fields get the same fromFlag value before the content is
                                // used by the views and handlers below.
                                content.setFromFlag(fromFlag);
                                content.setIsSpecialContent(fromFlag);

                                // setContent runs first and initCommentWeb last. The page load
                                // then sees the content already assigned, and onPageFinished hands
                                // it to the bridge.
                                setContent();
                                initContentCollectState();

                                initContentZanState();
                                initCommentWeb();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initCommentWeb() {
        // The WebView is set up again on every load. The client, chrome client and settings are
        // replaced each time.
        web.setInitialScale(100);
        MyWebChromeClient mytWebViewChromeClient = new MyWebChromeClient();
        web.setWebChromeClient(mytWebViewChromeClient);
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // This fixed user-agent string is sent with every request from the comment page.
        settings.setUserAgentString("hbrb_client_android");
        // Single-column layout with a wide viewport and overview mode fits the page to the view's
        // width.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);//当这个参数为false的时候就不会加载缩放的按钮了
        settings.setBuiltInZoomControls(false);//设置内置的缩放控件,若为false，则该WebView不可缩放这个是上面那个开关的缩放控件设置
        settings.setDisplayZoomControls(false);//隐藏webview中的缩放按钮，设置true为显示，false为隐藏
        settings.setUseWideViewPort(true); //设置此属性，可任意比例缩放
        settings.setLoadWithOverviewMode(true);

        // A new bridge is created and registered under the name java, the name the page's scripts
        // call. shouldOverrideUrlLoading later adds it or removes it for each navigation.
        this.bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(this.bridge, "java");
        // Loads the bundled comment page. Content is pushed into it only after loading finishes.
        web.loadUrl(NewsVideoDetailUpDownActivity.comment_uri);
    }


    /*历史记录*/
    private void addHistory(Content content) {
        addHistoryRecord(content);
    }


    private void initContentZanState() {

        // TopHandler binds the praise button and count view to this content's like data.
        TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(), mVideoPraiseBtn, video_praise_number, null);

        // A likesSupport of 0 hides the whole praise area. Any other value shows it.
        if (content.getLikesSupport() == 0) {
            rePraise.setVisibility(View.GONE);
        } else {
            rePraise.setVisibility(View.VISIBLE);
        }
        // A non-zero like count is drawn in the theme colour. Zero keeps the layout's colour.
        if (content.getTopCount() != 0) {
            video_praise_number.setTextColor(tColor);
        }

    }

    private void setContent() {
        initView();
        // An item without segments only gets its text views filled. The player stays the one built
        // in init.
        if (content != null && content.hasSegments()) {
            // A fresh player replaces the current one before the new model is attached.
            initVodPlayer();
            getPlayInform(content.getTitle());
            // With isOpen set to true and the label 展开, the first click after loading takes the
            // collapse branch. The second click expands the intro.
            isOpen = true;
            videoDetailShowallIntroJtv.setText((isOpen) ? "展开" : "收起");
        }
    }

    private String getPlayInform(String title) {
        List<Segment> segments = content.getSegments();
        String url = "";
        // Only the first stream of the first segment is played. Example: with three streams,
        // hasRate is true and the first stream's bitstream name becomes the rate title. With one
        // stream the rate title is empty.
        if (segments != null && segments.size() > 0) {
            Segment segment = segments.get(0);
            if (segment != null) {
                List<Stream> streamList = segment.getStreamList();
                if (streamList != null && streamList.size() > 0) {
                    boolean hasRate = streamList.size() > 1;
                    Stream stream = streamList.get(0);
                    if (segment != null) {
                        url = stream.getPlayUrl();
                        // The stream's own cover becomes the player thumbnail.
                        String thumb = stream.getCoverUrl();
                        VodVideoModel vodVideoModel = new VodVideoModel(title, url, thumb, true);
                        if (hasRate) {
                            vodVideoModel.setRateTitle(stream.getBitStreamName());
                        } else {
                            vodVideoModel.setRateTitle("");
                        }
                        initVodPlayerModel(vodVideoModel);
                    }
                }

            }

        }
        // Returns the first stream's play URL, or an empty string when no segment or stream
        // exists.
        return url;
    }

    private String getVideoCover(Content content) {
        List<Segment> segments = content.getSegments();
        if (segments != null && segments.size() > 0) {
            Segment segment = segments.get(0);
            if (segment != null) {
                List<Stream> streamList = segment.getStreamList();
                if (streamList != null && streamList.size() > 0) {
                    Stream stream = streamList.get(0);
                    if (segment != null) {
                        return stream.getCoverUrl();
                    }
                }

            }
        }
        return "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void initView() {
        // Appending an empty string turns a null title or time into the text null.
        tvTitle.setText(content.getTitle() + "");
        setComment();
        tvLeftTime.setText(content.getPublishTime() + "");
        // An empty source shows a fixed default source name instead.
        if (content.getSource().length() == 0) {
            tvRightSource.setText("农民日报");
        } else {
            tvRightSource.setText(content.getSource());
        }
        String summary = content.getSummary();
        if (TextUtils.isEmpty(summary)) {
            linDescription.setVisibility(View.GONE);
        } else {
            // The summary is rendered as HTML. An empty summary hides the whole description block.
            videoDetailIntro.setText(Html.fromHtml(summary));
            linDescription.setVisibility(View.VISIBLE);
        }

        // Line counts are only known after layout, so they are read in a one-time pre-draw
        // callback.
        videoDetailIntro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself so it runs only once per setup.
                videoDetailIntro.getViewTreeObserver().removeOnPreDrawListener(this);
                // The measured count becomes the expand limit. Example: a five-line summary
                // expands to five lines and shows one line until then.
                desTotoalCount = videoDetailIntro.getLineCount();
                if (videoDetailIntro.getLineCount() > 1) {
                    videoDetailIntro.setMaxLines(1);
                } else {
                    videoDetailIntro.setLines(videoDetailIntro.getLineCount());
                }

                // Returning false cancels this frame, so the next frame is drawn with the new line
                // limit.
                return false;
            }
        });
        List<Content> relatedContents = content.getRelatedContents();
        // The shared list is refilled in place, and the adapter is notified. An empty related list
        // hides the section.
        mList.clear();
        mList.addAll(relatedContents);
        adapter.notifyDataSetChanged();
        linVideoRelative.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
        //初始化收藏btnCollect
        btnCollect.setOnClickListener(view -> onCollect());
        // Toggles the scroll position and icon. In state 0 it scrolls to the top and moves to 1.
        // Otherwise it scrolls to the comment area and moves to 0. setComment runs before the
        // flip, so the label reflects the old state.
        reComment.setOnClickListener(view -> {
            if (pointState == 0) {//当前处于0状态,则跳转到1
                scrollView.scrollTo(0, 0);
                setComment();
                ivVideoCommentNum.setImageResource(R.raw.video_detail_comment_normal);
                pointState = 1;
            } else {
                scrollView.smoothScrollTo(0, tvNew.getTop());
                setComment();
                ivVideoCommentNum.setImageResource(R.raw.video_detail_palindrome_normal);
                pointState = 0;
            }
        });
    }

    private void initContentCollectState() {
        // Only an isCollect value of 1 counts as collected. Any other value shows the button
        // unchecked.
        if (content.getIsCollect() == 1) {
            setCollectBackg(true);
        } else {
            setCollectBackg(false);
        }
    }

    private void setCollectBackg(boolean isCollected) {
        if (isCollected) {
            btnCollect.setChecked(true);
        } else {
            btnCollect.setChecked(false);
        }
    }

    /**
     * xUtils calls this with the clicked view. The view is ignored, and the share dialog opens
     * through FeninitShare.
     */
    @Event(2131364077)
    private void onShareClick(View view) {
        FeninitShare();
    }

    public void onCollect() {
        // Does nothing until content has loaded.
        if (content == null) return;

        // CollectHelper picks adding or removing. Only a successful result updates the stored flag
        // and the button, so a failure leaves both as they were.
        CollectHelper.collecteHandler(getComPositeDisposable(), content, fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean success) {
                if (success) {
                    content.setIsCollect(1);
                    setCollectBackg(true);
                }
            }

            @Override
            public void oncancel(boolean success) {
                if (success) {
                    content.setIsCollect(0);
                    setCollectBackg(false);
                }
            }
        });
    }

    @Event(2131362100)
    private void onCommentClick(View view) {
        if (content == null) {
            return;
        }
        // Opens the comment publisher for this item, and only after content has loaded.
        OpenHandler.openCommentPublish(NewsVideoDetailUpDownActivity.this, content, false);
    }

    private void onCommentClick() {
        if (content == null) return;
        OpenHandler.openCommentActivity(this, content);
    }

    private void setTextSize() {
        // The stored text zoom, 100 when none is saved, is applied to the WebView. settings is
        // assigned in initCommentWeb, which runs before onPageFinished calls this.
        int textSize = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textSize);
    }

    private void initShare(final Content content) {
        // Built only once. Later calls go straight to showDialog with the content passed in.
        if (dialogShare == null) {
            List<ShareEnum> shareMenus = new ArrayList<>();
            // A fromFlag of 2 leaves out the news-card entry. QQ, WeChat, Moments and Sina are
            // always listed, and the report entry is added only for media-account content.
            if (fromFlag != 2) {
                shareMenus.add(ShareEnum.NEWS_CARD);
            }
            shareMenus.add(ShareEnum.QQ);
            shareMenus.add(ShareEnum.WECHAT);
            shareMenus.add(ShareEnum.WECHAT_CIRCLE);
            shareMenus.add(ShareEnum.SINA);
            if (isMediaContent) {
                shareMenus.add(ShareEnum.NEWS_REPORT);//举报
            }
            dialogShare = new DialogShare(this, shareMenus, new ShareUtilCustomMeanCallBack() {

                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // Items are matched by id. The report entry opens the report screen, and any
                    // other custom entry opens the news-card screen.
                    if (ShareEnum.NEWS_REPORT.getId().equals(shareEnum.getId())) {//举报
                        TJAppProviderImplWrap.getInstance().launchReportActivity(context);
                    } else {
                        TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(), content.getPublishTime(), content.getShareImg(), content.getShareUrl()));
                    }
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");
                    // A successful share also requests share points for this item's type, id and
                    // title.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), content.getContentType(), content.getContentId(), content.getTitle());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        setEnableAdvertisement(false);
        // getShareLogo passes null when the content has no share logo.
        dialogShare.showDialog(content.getShareTitle(), content.getShareSubTitle(), getShareLogo(content), content.getShareUrl());
        if (null != content){
            setEnableAdvertisement(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from SSO logins started by the share dialog are passed back to it.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume and pause reach whichever player is on screen, inline or full-window.
        if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoResume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (getCurVodPlay() != null) {
            getCurVodPlay().onVideoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending score award once the screen is destroyed.
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }

        // The on-screen player is released first, then every GSY player.
        getCurVodPlay().release();
        GSYVideoManager.releaseAllVideos();
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

            new AlphaAnimation(0, 1).setDuration(300);
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);

            //加载成功后为bridge注入content数据
            bridge.setContent(content);
            // setParams makes the page call setBody, which can then read the body through getBody.
            // The text zoom is applied afterwards.
            bridge.setParams();
            setTextSize();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only the bundled comment pages keep the "java" bridge; any other page loads without it.
            if (WebLinkUtils.isAssetsPage(url)) {
                // The same bridge object is attached again for bundled pages, so pages reached by
                // navigation share its content and comment data.
                view.addJavascriptInterface(bridge, "java");
            } else {
                view.removeJavascriptInterface("java");
            }
            // Loading the URL here and returning true keeps every link inside this WebView rather
            // than passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class JSBridgeInterface extends JSTool {
        private Content content;
        /**
         * Holds the most recent comment response. Each new request overwrites it, and getComments
         * reads from it.
         */
        private JSONObject mData;

        public void setContent(Content content) {
            this.content = content;
        }

        public JSBridgeInterface(Activity ctx, WebView webView) {
            super(ctx, webView);
        }

        @JavascriptInterface
        public String getBody() {
            // Page scripts should call this only after onPageFinished has set content.
            return content.getRootJson();
        }

        @JavascriptInterface
        public void onClickContentLink(String contentId, String id, String type) {

            // Only contentId is checked for emptiness. Integer.valueOf throws
            // NumberFormatException for an empty or non-numeric id or type.
            if (!TextUtils.isEmpty(contentId)) {
                Content tmCon = new Content();
                tmCon.setId(Integer.valueOf(id));
                tmCon.setContentId(Integer.valueOf(contentId));
                tmCon.setType(Integer.valueOf(type));
                tmCon.setFromFlag(fromFlag);
                tmCon.setIsSpecialContent(fromFlag);
                OpenHandler.openContent(context, tmCon);
            }
        }

        @JavascriptInterface
        public void onClickImage(String imageUrls, String imageUrl, String index) {
            //解析JS传入的图片地址数组
            ArrayList<String> imageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(imageUrls)) {
                // The JSON-style array is flattened by stripping brackets and quotes, then split
                // on commas. Example: ["a.jpg","b.jpg"] gives a.jpg and b.jpg.
                String list = imageUrls.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] split = list.split(",");
                for (int i = 0; i < split.length; i++) {
                    imageUrlList.add(split[i]);
                }
            } else {
                // Without a list, only the clicked image URL is shown.
                imageUrlList.add(imageUrl);
            }
            // index is parsed as an int and gives the image the viewer opens on.
            OpenHandler.openImagesActivity(context, imageUrlList, Integer.parseInt(index));
        }

        @JavascriptInterface
        public void onClickVideo(String videoUrlStr) {
            // The page passes the video URL straight to the player screen with an empty title.
            OpenHandler.openVideoPlayer(context, "", videoUrlStr);
        }

        public void setParams() {
            // The ids and type are only logged. The only effect on the page is the setBody call at
            // the end.
            int realId = content.getRealId();
            int contentId = content.getContentId();
            int contentType = content.getContentType();
            content.isShowHtmlTitle();
            Log.e(TAG, "cid==" + contentId);
            Log.e(TAG, "realId==" + realId);
            Log.e(TAG, "contentId==" + contentId);
            Log.e(TAG, "contentType==" + contentType);
            web.loadUrl("javascript:setBody()");
        }

        @JavascriptInterface
        public void clickReComment(String commentData) {

            // This Content object is the activity's own, so allowing comments here also changes
            // what setComment shows later.
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(context, content, commentData, false);
        }

        @JavascriptInterface
        public void getCommentRequest(int page, int pageNumber, String parentId) {

            // Page number and page size come from the page script. orderFlag is always 0.
            Map<String, Object> map = new HashMap<>();
            map.put("pageNo", page);//第几页
            map.put("pageSize", pageNumber);//每页条数
            map.put("parentId", parentId);   //对0评论 对id 回复
            map.put("contentId", content.getRealId());//内容ID
            map.put("type", content.getContentType());//内容类型
            map.put("orderFlag", 0);

            // memberId is sent only for a logged-in user.
            if (User.getInstance() != null && User.getInstance().isLogined()) {
                map.put("memberId", User.getInstance().getUserId());
            }
            getComPositeDisposable().add(BaseModel.instance().getCommentById(map).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String json) {
                    try {
                        // The response replaces mData before rendering, so the script's next
                        // getComments call reads this page.
                        mData = new JSONObject(json);
                        renderComment(parentId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onComplete() {
                }
            }));
        }

        public void renderComment(String parentId) {
            // A parentId of "0" renders top-level comments. Any other id renders replies to that
            // comment.
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        @JavascriptInterface
        public String getComments() {
            String res = "";
            try {
                // Returns the data field of the latest response, or an empty string when that
                // field is missing.
                res = mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return res;
        }

        @JavascriptInterface
        public void addCommentTop(String commentId) {
            try {
                getComPositeDisposable().add(BaseModel.instance().addTopDataComment(commentId).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String json) {
                        try {
                            JSONObject jb = new JSONObject(json);
                            // topCount is read before suc is checked. A response without it goes
                            // to the catch and shows the failure toast.
                            int suc = jb.getInt("suc");
                            int topCount = JsonParser.filterData(json).getInt("topCount");
                            if (suc == 1) {
                                // On success the page receives the comment id and its new like
                                // count.
                                invokeJs("commentPraised", commentId, topCount);
                            } else {
                                ToastUtils.showToast("点赞失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast("点赞失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("点赞失败");
                    }
                }));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void FeninitShare() {
        // Nothing is shared before content loads. The media flag is copied onto content first.
        if (content != null) {
            content.setMediaContent(isMediaContent);
            initShare(content);
        }
    }

    public void Fr() {
        content.setIsAllowComment(false);
        content.setShowHtmlTitle(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.comment_fragment_container, HtmlCommentFragment.newInstance(content));
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setComment() {
        // INVISIBLE rather than GONE keeps the comment bar's space in the layout when comments are
        // off.
        llComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.INVISIBLE);
        reComment.setVisibility(!content.isAllowComment() ? View.INVISIBLE : View.VISIBLE);

        // Example: with 12 comments and pointState 0, the label shows 12 in the theme colour. With
        // pointState 1, or with 0 comments, it shows 评论 in grey.
        if (pointState == 1) {
            commentNumber.setText("评论");
            commentNumber.setTextColor(getResources().getColor(R.color.color_BBBBBB));
        } else if (content.getCommentCount() == 0) {
            commentNumber.setText("评论");
            commentNumber.setTextColor(getResources().getColor(R.color.color_BBBBBB));
        } else {
            commentNumber.setText(content.getCommentCount() + "");
            commentNumber.setTextColor(tColor);
        }
    }

    /**
     * 添加历史访问记录
     *
     * @param content 内容
     */
    private void addHistoryRecord(Content content) {
        try {
            AddHistoryParams params = new AddHistoryParams();
            params.setContentType(content.getContentType());
            params.setContentID(content.getContentId());
            params.setImageUrl(content.getImgUrl());
            params.setDeviceId(DeviceUtils.getAndroidID());
            // The record takes fixed values for source type and video URL, and fromFlag as its
            // type id.
            params.setSourceType(2);
            params.setTitle(content.getTitle());
            params.setTypeId(fromFlag);
            params.setVideoUrl("");
            // The device brand is added only when READ_PHONE_STATE has already been granted. This
            // method never asks for it.
            if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                params.setDeviceType(DeviceUtils.getBrand());
            }
            User user = User.getInstance();
            if (user.isLogined()) {
                params.setUserId(user.getUserId());
            } else {
                // Guests are recorded with user id -1.
                params.setUserId(-1);
            }
            Map<String, Object> map = new HashMap<>();
            // fastjson serialises the whole parameter object into one string sent as the data
            // field.
            String jsonString = JSON.toJSONString(params);
            map.put("data", jsonString);
            getComPositeDisposable().add(BaseModel.instance().addHistoryRecord(map).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String json) {
                    // The result is only logged. Failures don't reach the user.
                    Log.d("BaseApi ", "Success : 添加历史访问成功！");
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Log.d("BaseApi ", "Error : 添加历史访问失败！");
                }
            }));
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // Views are updated before the base class handles the mode change.
        updateViewStateInPictureModel(isInPictureInPictureMode);
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    /**
     * 更新画中画模式下的视图的显示
     */
    private void updateViewStateInPictureModel(boolean isInPictureModel) {
        // In picture-in-picture only the video is left. The top spacer, bottom bar and scroll
        // content are hidden, and playback resumes in the small window.
        if (isInPictureModel) {
            mViewVideoTopSeat.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            if (vodVideoPlayer != null) {
                // enterPictureModel is called on the inline player, while resume goes to whichever
                // player is on screen.
                vodVideoPlayer.enterPictureModel();
            }
            if(getCurVodPlay()!=null){
                getCurVodPlay().onVideoResume();
            }
        } else {
            mViewVideoTopSeat.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            if (vodVideoPlayer != null) {
                vodVideoPlayer.setIsInPictureModel(false);//恢复vodVideoPlayer的位置和尺寸
            }
            if(getCurVodPlay()!=null){
                // Playback pauses when picture-in-picture ends.
                getCurVodPlay().onVideoPause();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also releases every GSY player after the default back handling.
        GSYVideoManager.releaseAllVideos();
    }

    private void showJDialogQuality() {
        // A new popup is built on every call.
        PopupWindow popupWindow = new PopupWindow(NewsVideoDetailUpDownActivity.this);
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_vod_quality_list, null);
        RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.rv_selector);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The list is filled only when the first segment has streams. The popup is shown either
        // way.
        if (content != null && content.hasSegments() && content.getSegments().get(0).getStreamList() != null) {

            VideoQulityListAdapter videoQulityListAdapter = new VideoQulityListAdapter(content.getSegments().get(0).getStreamList(), posQulity);
            recyclerView.setAdapter(videoQulityListAdapter);
            videoQulityListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Picking the stream that is already selected just closes the popup.
                    if (posQulity == position) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        return;
                    }
                    posQulity = position;
                    videoQulityListAdapter.setRateItem(position);

                    // The playback position is read before setUp replaces the source, so the new
                    // stream resumes where the old one was.
                    int currentPosition = getCurVodPlay().getCurrentPositionWhenPlaying();
                    String title = content.getTitle();
                    Stream data = getPlayInformStream(position);
                    if (data != null) {
                        String url = data.getPlayUrl();
                        // The quality switch uses the content's image as cover, not the stream's
                        // cover.
                        String thumb = content.getImgUrl();
                        String rateTitle = data.getBitStreamName();
                        VodVideoModel vodVideoModel = new VodVideoModel(title, url, thumb, false);
                        vodVideoModel.setRateTitle(rateTitle);
                        if (!StringUtil.isEmpty(vodVideoModel.getPath())) {
                            getCurVodPlay().setUp(vodVideoModel);
                            // The seek is set before startPlayLogic so playback starts at the
                            // saved position.
                            getCurVodPlay().setSeekOnStart(currentPosition);
                            getCurVodPlay().startPlayLogic();
                        }
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }

        popupWindow.setContentView(popView);
        Point screenSize = new Point();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(screenSize);
        // The popup is as tall as the full physical screen and dp_140 wide.
        popupWindow.setHeight(screenSize.y); // 设置popWindow的显示高度
        popupWindow.setWidth(getResources().getDimensionPixelSize(R.dimen.dp_140));
        popupWindow.setOutsideTouchable(true);
        // The popup is anchored to the right edge of the window.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
    }

    /**
     * Looks up a stream by index in the first segment's list. It returns null when there are no
     * segments, the first segment is null, or its list is empty.
     */
    private Stream getPlayInformStream(int position) {
        List<Segment> segments = content.getSegments();
        if (segments != null && segments.size() > 0) {
            Segment segment = segments.get(0);
            if (segment != null) {
                List<Stream> streamList = segment.getStreamList();
                if (streamList != null && streamList.size() > 0 && streamList.size() >= position) {
                    return streamList.get(position);
                }
            }
        }
        return null;
    }

    private String getShareLogo(Shareable shareable) {
        // Returns null instead of an empty string when there is no logo.
        return shareable != null && !TextUtils.isEmpty(shareable.getShareLogo()) ? shareable.getShareLogo() : null;
    }

    private class DownTimer extends CountDownTimer {
        public DownTimer(long millisInFuture, long countDownInterval) {
            //参数millisInFuture表示总时间，countDownInterval表示间隔时间
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
            // The score is awarded only to a logged-in user, and only if the timer was not
            // cancelled first.
            if (content!=null&& User.getInstance()!=null&&User.getInstance().isLogined()){
                // Awards the viewing score under a fixed code with this item's type, real id and
                // title.
                BaseApi.addUnifiedScore(getComPositeDisposable(), "gksp", content.getContentType(), content.getRealId(), content.getTitle(), "观看视频");
            }
       }
    }
}
