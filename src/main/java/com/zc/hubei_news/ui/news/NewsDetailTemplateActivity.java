/*
 * Shows one news article inside a WebView that loads a local HTML template and fills it through a
 * JavaScript bridge named "java". The content id and flags come from the launching Intent.
 * requestData fetches the article, rebuilds the WebView and loads the template. When the first
 * page load finishes, the bridge gets the article and setData fetches the side data: collect
 * state, comment count and the extra page data. After that the page pulls JSON through getter
 * methods and pushes clicks back through annotated callbacks. The activity and the bridge share
 * state through outer fields such as content, isFinished, scrolledComment, voteResultJson and
 * commentMoreJson.
 */
package com.zc.hubei_news.ui.news;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.AddHistoryParams;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ImageTextContentOthersByIdBean;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.manager.AppBuryingManager;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.base.ComZanStateChangeCallback;
import com.zc.hubei_news.ui.base.ZanStateCallback;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.ui.handler.TopCommentHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.setting.TextSizeSetupDialog;
import com.zc.hubei_news.ui.share.ShareActivity;
import com.zc.hubei_news.utils.AnalyticsUtils;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewsDetailTemplateActivity extends BaseActivityByDust {

    /**
     * Intent extra keys read in initContent. SCROLL_SHOW_MEDIA_TITLE_DIST is the vertical WebView
     * scroll, in pixels, past which the media header bar is shown for media-account articles.
     */
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";
    public static final String INTENT_KEY_IS_MEDIA_CONTENT = "key_is_media_content";
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_COUNTID = "countID";
    public static final int SCROLL_SHOW_MEDIA_TITLE_DIST = 100;
    private static final String TAG = NewsDetailTemplateActivity.class.getSimpleName();

    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    @ViewInject(R.id.btn_collect)
    private ImageView favoriteBtn;
    @ViewInject(R.id.btn_bottom_share)
    private ImageView btn_bottom_share;
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.btn_comment)
    private ImageView btn_comment;
    @ViewInject(R.id.comment_number)
    private TextView comment_number;
    @ViewInject(R.id.fl_video)
    private FrameLayout mLayout;
    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;
    @ViewInject(R.id.btn_voice_first_play)
    private ImageView firstPlayBtn;
    @ViewInject(R.id.btn_voice_play)
    private ImageView playBtn;
    @ViewInject(R.id.rl_player)
    private RelativeLayout rlPlayer;

    @ViewInject(R.id.re_praise)
    private RelativeLayout rePraise;
    @ViewInject(R.id.video_praise_number)
    private TextView video_praise_number;
    @ViewInject(R.id.video_praise_btn)
    private ImageView mVideoPraiseBtn;

    @ViewInject(R.id.re_comment)
    private RelativeLayout reComment;

    @ViewInject(R.id.iv_news_top)
    private ImageView news_top_logoIV;
    @ViewInject(R.id.ll_media_top)
    private LinearLayout media_topLL;
    @ViewInject(R.id.media_head)
    private ImageView mediaHeadIV;
    @ViewInject(R.id.media_name)
    private TextView mediaNameTV;
    @ViewInject(R.id.play_audio)
    private ImageButton playAudio;
    @ViewInject(R.id.btn_zan)
    private ImageView zanBtn;

    /**
     * Rebuilt by every initWebView call, so a reload or onNewIntent replaces it. Code that keeps a
     * reference past a reload holds a destroyed view.
     */
    WebView web;
    /**
     * Full-screen view handed over by the page's video element, with its callback. It is non-null
     * only while that view sits in mLayout.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Parsed result of the side-data request made in setData. The Data part gives the collect flag
     * and comment count used by the bottom bar.
     */
    private ImageTextContentOthersByIdBean mImageTextContentOthersByIdBean;
    private ImageTextContentOthersByIdBean.DataBean mImageTextContentOthersByIdBeanData;
    /**
     * Five-second view timer, restarted for each successful detail load and cancelled in
     * onDestroy.
     */
    private DownTimer mDownTimer;

    /**
     * Last vote result and last batch of comment replies. They are stored so the page can fetch
     * them again through getVoteResult and getMoreCommentReply after they were pushed.
     */
    private String voteResultJson;
    private String commentMoreJson;

    /**
     * Whitelist of file extensions, each with a leading dot. getMimeType returns the matching
     * entry, and a match sends a clicked link to an external viewer instead of the in-app browser.
     */
    private final String[] MIME_MapTable = {
            // 后缀名
            ".3gp", ".apk", ".asf", ".avi", ".bin", ".bmp",
            ".c", ".class", ".conf", ".cpp", ".doc", ".docx",
            ".exe", ".gif", ".gtar", ".gz", ".h", ".htm",
            ".html", ".jar", ".java", ".jpeg", ".jpg", ".js",
            ".log", ".m3u", ".m4a", ".m4b", ".m4p",
            ".m4u", ".m4v", ".mov", ".mp2", ".mp3", ".mp4", ".mpc",
            ".mpe", ".mpeg", ".mpg", ".mpg4", ".mpga",
            ".msg", ".ogg", ".pdf", ".png", ".pps", ".ppt",

            ".prop", ".rar", ".rc", ".rmvb", ".rtf", ".sh",
            ".tar", ".tgz", ".txt", ".wav", ".wma", ".wmv",
            ".wps", ".xml", ".z", ".zip"
    };

    /**
     * 新闻、专题、资讯模板url地址
     */
    public String base_template_uri = TJBase.getInstance().getAssetsHtml() + "detail_news/";
    /**
     * Full URL of the template to load. It stays empty until a detail response arrives, then
     * becomes base_template_uri plus "001.html".
     */
    public String news_template_uri = "";
    /**
     * False until the first onPageFinished of the current WebView, and reset by initWebView. It
     * gates the one-time page setup, the progress-bar animations, the comment button and the
     * reload in onResume.
     */
    private boolean isFinished = false;

    /**
     * Created together with each WebView in initWebView. It stays null before the first successful
     * detail response, which is why onResume checks isFinished first.
     */
    private JSBridgeInterface bridge;

    /**
     * cid is the content id to load, and requestData does nothing unless it is positive. countId
     * and fromFlag are sent along unchanged with the detail, side-data and history calls.
     */
    private int cid, countId, fromFlag;

    /**
     * Settings of the current WebView, used by setTextSize. It stays null until initWebView has
     * run.
     */
    private WebSettings settings;

    /**
     * Article parsed from the detail response. Most click handlers return early while it is null.
     * The bridge keeps its own copy, set in onPageFinished.
     */
    private Content content;
    private boolean isMediaContent = false;
    // 是否已经滑动到评论位置
    private boolean scrolledComment = false;
    /**
     * Raw JSON of the last side-data response, returned to the page by getTextContentOthers.
     */
    private String mImageTextContentOthersByIdBeanResult = "";

    /**
     * Opens the text size dialog and applies the stored scale to the WebView when the user changes
     * it. It needs the WebView settings to exist, so it only has an effect after a page was built.
     */
    public void setTextType() {
        OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int textSize) {
                setTextSize();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_news_detail_template;
    }

    @Override
    protected void initEventAndData() {
        // The audio player bar starts hidden. Nothing in this class makes it visible again,
        // although the detail response shows the play buttons inside it.
        rlPlayer.setVisibility(View.GONE);
        initContent(getIntent());
        // Registration is needed for ShareActivityClicks to receive NewsDetialEvent. It is undone
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Reads ids and flags from the Intent and starts loading. It runs for the first Intent and
     * again from onNewIntent, so the same activity can switch to another article. Missing extras
     * default to 0, and a cid of 0 makes requestData return without loading anything.
     */
    private void initContent(Intent intent) {
        cid = intent.getIntExtra(EXTRA_CID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        isMediaContent = intent.getBooleanExtra(INTENT_KEY_IS_MEDIA_CONTENT, false);
        LogUtil.e(TAG, "cid==" + cid);
        requestData();
        AnalyticsUtils.comeIn(cid + "", true);
        // The first-play button starts audio for the loaded article. It needs a positive real id,
        // registers the player observers and asks AudioPlayerHelper to fetch and play the audio.
        firstPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content == null) return;
                int cid = content.getRealId();
                if (cid <= 0) return;
                initAudioPlayerListener();
                AudioPlayerHelper.getAudioInform(getComPositeDisposable(), getContext(), cid, true);

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from publishing a comment: the page and the comment count are loaded again.
        if (isFinished) bridge.setData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Reports leaving with the same cid string that initContent passed to comeIn.
        AnalyticsUtils.getOut(cid + "", true);
        // The WebView is detached from its parent before it is destroyed, so no destroyed view
        // stays in the layout.
        lin_webView.removeView(web);
        if (mDownTimer != null)
            mDownTimer.cancel();

        if (web != null) {
            // Removing the "java" interface and turning JavaScript off first stops the page from
            // calling into the bridge while the view is torn down.
            web.removeJavascriptInterface("java");
            web.getSettings().setJavaScriptEnabled(false);
            web.clearHistory();
            web.removeAllViews();
            web.destroy();
        }
        EventBus.getDefault().unregister(this);
        if (bridge != null) {
            bridge.stopMedia();
        }
        super.onDestroy();
    }

    // 初始化WebView
    private void initWebView() {
        // Builds a fresh WebView for the current template, throwing away any earlier one.
        // isFinished is cleared so that onPageFinished repeats the one-time setup for the new
        // page.
        isFinished = false;
        lin_webView.removeAllViews();
        if (web != null) {
            web.removeJavascriptInterface("java");
            web.destroy();
        }
        View view = View.inflate(context, R.layout.include_video_x5_webview, null);
        web = view.findViewById(R.id.webView_text);
        // The 100% initial scale, single-column layout, wide viewport and overview mode make the
        // template fit the screen width. Zoom is disabled, so text size is controlled only through
        // setTextZoom.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        // A fixed user-agent string replaces the default one, so the template and any loaded page
        // see this value instead of the stock WebView agent.
        settings.setUserAgentString("自定义标记");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.setDownloadListener(new WebViewDownloadListener());
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // The bridge is registered as "java" before loadUrl, so the template can reach it from its
        // first script. The same name is removed in onDestroy and before a rebuild.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(news_template_uri);
        lin_webView.addView(view);
        // Returning false leaves long-press handling to the WebView.
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    private String getMimeType(String url) {
        int dotIndex = url.lastIndexOf(".");
        if (dotIndex < 0) {
            return "";
        }
        String end = url.substring(dotIndex, url.length()).toLowerCase();
        if (TextUtils.equals("", end)) return "";

        for (String aMIME_MapTable : MIME_MapTable) {
            if (end.equals(aMIME_MapTable)) {
                return aMIME_MapTable;
            }
        }
        return "";
    }

    /**
     * 播放
     *
     * @param view
     */
    @Event(value = R.id.btn_voice_first_play)
    private void onClickPlay(View view) {
        // Same action as the first-play listener set in initContent. It does nothing until an
        // article with a positive real id is loaded.
        if (content == null) return;
        int cid = content.getRealId();
        if (cid <= 0) return;
        initAudioPlayerListener();
        AudioPlayerHelper.getAudioInform(getComPositeDisposable(), getContext(), cid, true);
    }

    /**
     * Links the play button to the shared player. The observer is tied to this activity's
     * lifecycle and maps playback stages to the button image. Pause, stop and completion show the
     * stopped icon. Start shows the playing icon and hides the first-play button. An error stops
     * playback.
     */
    private void initAudioPlayerListener() {
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                switch (playbackStage.getStage()) {
                    case "PAUSE":
                    case "STOP":
                    case "COMPLETION":
                        playBtn.setImageResource(R.mipmap.icon_audio_stop);
                        break;
                    case "START":
                        GlideApp.with(getContext()).load(R.mipmap.icon_audio_play).into(playBtn);
                        firstPlayBtn.setVisibility(View.GONE);
                        break;
                    case "ERROR":
                        StarrySky.Companion.with().stopMusic();
                        break;
                }
            }
        });
        // The button picks its action from the player state. In the idle state it plays the first
        // queue item. While playing it pauses. In any other state it resumes.
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StarrySky.Companion.with().isIdea()) {
                    StarrySky.Companion.with().playMusicByIndex(0);
                } else if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else if (StarrySky.Companion.with().isPaused()) {
                    StarrySky.Companion.with().restoreMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
            }
        });
    }

    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }

    // 设置文字的大小
    private void setTextSize() {
        // Converts the stored font scale into a WebView text zoom percentage. Example: a scale of
        // 1.5 gives a zoom of 150. It reads settings, so it must run after initWebView.
        float fontPercent = FontScaleUtil.fontScaleSPUtils(NewsDetailTemplateActivity.this.getContext());
        int textSize = (int) (fontPercent * 100);
        settings.setTextZoom(textSize);
    }

    /**
     * Opens comment publishing for the loaded article. The existing onResume comment covers what
     * happens on return.
     */
    @Event(R.id.btn_comment_publish)
    private void onClickPublishComment(View view) {
        if (content == null) return;
        OpenHandler.openCommentPublish(NewsDetailTemplateActivity.this, content, false);
    }

    /**
     * Collect toggling needs both the article and the side data, because the current collect flag
     * comes from the side data. On success the flag in that data is changed locally, so the next
     * tap sends the opposite action.
     */
    @Event(R.id.btn_collect)
    private void onClickCollect(View view) {
        if (content == null) return;
        if (mImageTextContentOthersByIdBeanData == null) return;

        CollectHelper.collecteHandler(getComPositeDisposable(), content, mImageTextContentOthersByIdBeanData.getIsCollect(), fromFlag, new CollectCallback() {
            @Override
            public void onAdd(boolean success) {
                if (success) {
                    mImageTextContentOthersByIdBeanData.setIsCollect(1);
                    initCollectState(1);
                }
            }

            @Override
            public void oncancel(boolean success) {
                if (success) {
                    mImageTextContentOthersByIdBeanData.setIsCollect(0);
                    initCollectState(0);
                }
            }
        });
    }

    // 评论
    @Event(R.id.btn_comment)
    private void onClickComment(View view) {
        // The button does nothing until the template has finished loading. After that it flips
        // between jumping to the comments and jumping back to the content.
        if (!isFinished) return;

        if (scrolledComment) {
            // 定位到content
            btn_comment.setImageResource(R.raw.video_detail_comment_normal);
            if (comment_number != null) {
                // When jumping back to the content, the label shows the padded comment count from
                // setData, or a fixed text when the count is 0.
                if (mCommentCount == 0) {
                    comment_number.setVisibility(View.VISIBLE);
                    comment_number.setText("评论");
                    comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                } else {
                    comment_number.setVisibility(View.VISIBLE);
                    comment_number.setText(" " + mCommentCount + " ");
                    comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                }
            }
            bridge.toScrollContent();
        } else {
            // 定位到评论
            comment_number.setVisibility(View.VISIBLE);
            btn_comment.setImageResource(R.raw.video_detail_palindrome_normal);
            comment_number.setText("评论");
            comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
            bridge.toScrollComment();
        }
    }

    /**
     * Comment count from the last side-data response. It is 0 until setData has parsed one.
     */
    private int mCommentCount;

    /**
     * Sets the favourite icon: 1 means collected, any other value means not collected. Nothing
     * changes while no side data is loaded.
     */
    private void initCollectState(int isCollect) {
        if (mImageTextContentOthersByIdBeanData != null) {
            if (isCollect == 1) {
                favoriteBtn.setImageResource(R.drawable.grarlly_collect);
            } else {
                favoriteBtn.setImageResource(R.drawable.news_collect);
            }
        }
    }

    @Event(R.id.btn_share)
    private void onClickShare(View view) {
        if (content == null) return;
        content.setMediaContent(isMediaContent);
        // Share dialog mode: fromFlag 2 maps to mode 3, every other fromFlag maps to mode 1. The
        // bottom share button uses mode 0.
        OpenHandler.openShareDialog(this, content, fromFlag == 2 ? 3 : 1);
        AnalyticsUtils.share(cid + "", true);
    }

    @Event(R.id.btn_bottom_share)
    private void onClickBottomShare(View view) {
        if (content == null) return;
        content.setMediaContent(isMediaContent);
        OpenHandler.openShareDialog(this, content, 0);
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }

    /**
     * Loads the article. It shows the middle loader and hides reload, builds the request map on
     * subscription, calls the detail API and handles the response on the subscriber. Errors show
     * the reload button, and completion stops the loading state.
     */
    private void requestData() {
        LogUtil.e("详情页", "获取详情请求开始时间：" + System.currentTimeMillis());
        // With no valid id the method returns before touching the loader, so the screen stays as
        // it was.
        if (cid <= 0) return;
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<Map<String, Object>> e) throws Exception {
                        Map<String, Object> map = new HashMap<>();
                        map.put("contentId", cid);
                        map.put("cId", countId);
                        map.put("fromFlag", fromFlag);
                        map.put("deviceId", DeviceUtils.getAndroidID());
                        // memberId is sent whatever the login state. The side-data request in
                        // setData adds it only for a logged-in user.
                        map.put("memberId", User.getInstance().getUserId());
                        e.onNext(map);
                        e.onComplete();
                    }

                }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                        return BaseModel.instance().getImageTextContentById(map);
                    }

                }).compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String response) {
                                super.onNext(response);
                                Result result = JsonParser.getResult(response);
                                // A response that parses but reports failure only shows its
                                // message. The loader is then left to onComplete's stopLoading.
                                if (result.isSuccess()) {
                                    try {
                                        LogUtil.e("详情页", "获取详情接口结果时间：" + System.currentTimeMillis());
                                        progressBarMiddle.setVisibility(View.GONE);
                                        playBtn.setVisibility(View.VISIBLE);
                                        firstPlayBtn.setVisibility(View.VISIBLE);
                                        content = JsonParser.getImageTextContentById(response);
                                        if (content != null) {
                                            // Restarting the timer means only five uninterrupted
                                            // seconds on one loaded article count. Each new load
                                            // starts the countdown again.
                                            if (mDownTimer != null)
                                                mDownTimer.cancel();
                                            mDownTimer = new DownTimer(5 * 1000, 1000);
                                            mDownTimer.start();

                                            AppBuryingManager.getInstance().buryDraftContent(getContext(), content);
                                            addHistory(content);
                                            content.setIsSpecialContent(fromFlag);
                                            // A non-empty media name marks a media-account
                                            // article. The news logo is hidden, and the media
                                            // header (name and round avatar) is filled in now but
                                            // only shown once the page is scrolled past
                                            // SCROLL_SHOW_MEDIA_TITLE_DIST.
                                            if (!TextUtils.isEmpty(content.getMediaName())) {
                                                //此处处理媒体号/订阅号文案
                                                news_top_logoIV.setVisibility(View.GONE);
                                                // 媒体/订阅号头像
                                                String mediaHead = content.getMediaHeadUrl();
                                                String mediaName = content.getMediaName();
                                                mediaNameTV.setText("" + mediaName);
                                                GlideUtils.loaderGlideCircleImageIC(getContext(), mediaHead, mediaHeadIV);
                                            }
                                            // Every article type uses the same template file. The
                                            // WebView is rebuilt after content is assigned,
                                            // because onPageFinished hands content to the bridge.
                                            news_template_uri = base_template_uri + "001.html";
                                            initWebView();
                                            ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(response));

                                            // The comment entry points follow the article's
                                            // allow-comment flag.
                                            if (content.isAllowComment()) {
                                                btn_comment_publish.setVisibility(View.VISIBLE);
                                                reComment.setVisibility(View.VISIBLE);
                                            } else {
                                                btn_comment_publish.setVisibility(View.GONE);
                                                reComment.setVisibility(View.GONE);
                                            }
                                            // The praise bar is set up only after content is
                                            // assigned, since it reads the like switch, count and
                                            // id from it.
                                            initContentZanState();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToastUtils.showToast(result.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                reload.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                stopLoading();
                            }
                        }));
    }

    /**
     * Records the visit in the history service. The params are serialised with fastjson and sent
     * under the single key "data". The device brand is added only when phone-state permission is
     * granted. Success and failure are only logged and never shown to the user.
     */
    private void addHistory(Content content) {
        AddHistoryParams addHistoryParams = new AddHistoryParams();
        addHistoryParams.setContentType(content.getContentType());
        addHistoryParams.setContentID(content.getContentId());
        addHistoryParams.setImageUrl(content.getImgUrl());
        addHistoryParams.setDeviceId(DeviceUtils.getAndroidID());
        // Source type 2 and an empty video URL are fixed for this screen. typeId carries the
        // fromFlag from the Intent.
        addHistoryParams.setSourceType(2);
        addHistoryParams.setTitle(content.getTitle());
        addHistoryParams.setTypeId(fromFlag);
        addHistoryParams.setVideoUrl("");
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE))
            addHistoryParams.setDeviceType(DeviceUtils.getBrand());
        if (User.getInstance() != null)
            addHistoryParams.setUserId(User.getInstance().getUserId());

        Map<String, Object> map = new HashMap<>();
        map.put("data", JSON.toJSONString(addHistoryParams));
        getComPositeDisposable().add(BaseModel.instance().addHistoryRecord(map).subscribeWith(new CommonObserverSubscriber<String>() {

            @Override
            public void onNext(String response) {
                Log.d("BaseApi ", "Success : 添加历史访问成功！");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.d("BaseApi ", "Error : 添加历史访问失败！");

            }
        }));
    }

    /**
     * Receives NewsDetialEvent on the main thread. Type 1 opens the text size dialog, type 2
     * copies the article's share URL to the clipboard, and any other type is ignored. Type 2 does
     * nothing before an article is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareActivityClicks(NewsDetialEvent mNewsDetialEvent) {
        if (mNewsDetialEvent != null) {
            switch (mNewsDetialEvent.getType()) {
                case 1:
                    OpenHandler.openTextSizeSetupDialog(this, new TextSizeSetupDialog.onTextSizeSetupChangeListener() {
                        @Override
                        public void onTextSizeSetupChange(int textSize) {
                            setTextSize();
                        }
                    });
                    break;
                case 2:
                    if (content == null) return;
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(content.getShareUrl() + "");
                    Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    }

    class JSBridgeInterface extends JSTool {
        /**
         * This copy of the article is set only in onPageFinished. Until then bridge methods that
         * read it find null, even if the activity's content is already loaded.
         */
        private Content content;
        /**
         * Blocks a second like toggle while one is in flight. It is cleared in every completion
         * path of onClickTop and in its catch.
         */
        private boolean isClicking = false;

        /**
         * Called from onPageFinished once the template is ready. It stores the article and
         * immediately loads the body and side data into the page.
         */
        public void setContent(Content content) {
            this.content = content;
            setData();
        }

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        /**
         * 视频
         *
         * @param src
         */
        @JavascriptInterface
        public void onClickVideo(String src) {
            // Opens the native video player with the page's source URL and an empty title.
            LogUtil.i(TAG, "onClickVideo " + src);
            OpenHandler.openVideoPlayer(NewsDetailTemplateActivity.this, "", src);
        }

        /**
         * act_id arrives as text from the page. A value that is not an integer is silently ignored
         * and nothing opens.
         */
        @JavascriptInterface
        public void onClickActivity(String act_id) {
            LogUtil.i(TAG, "onClickActivity " + act_id);
            try {
                int actId = Integer.parseInt(act_id);
                TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, actId, content.getContentId());
            } catch (NumberFormatException e) {

            }

        }

        /**
         * Page button for turning on push. It stores the setting, shows a toast and tells the page
         * to hide its push tip.
         */
        @JavascriptInterface
        public void onclickOpenSubscribe() {
            ToastUtils.showToast("推送已开启");
            hidePushDaloge();
            ConfigKeep.setAllowPush(true);
        }

        /**
         * Reports that the user finished studying this article. Success sets the page's study
         * status to 1. A failed response shows a toast and sets it to 0, and a network error
         * leaves the page unchanged. userId is sent whenever a User instance exists, memberId only
         * when logged in.
         */
        @JavascriptInterface
        public void onClickStudyEnd() {
            final int id = content.getContentId();
            final int type = content.getContentType();
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(final ObservableEmitter<Map<String, Object>> e) throws Exception {
                    Map<String, Object> map = new HashMap<>();
                    map.put("contentId", id);
                    map.put("contentType", type);
                    if (User.getInstance() != null) {
                        map.put("userId", User.getInstance().getUserId());
                        if (User.getInstance().isLogined()) {
                            map.put("memberId", User.getInstance().getUserId());
                        }
                    }
                    e.onNext(map);
                    e.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                    return BaseModel.instance().finishStudy(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String response) {
                    if (JsonParser.isSuccess(response)) {
                        changeStudyStatus(1);
                    } else {
                        ToastUtils.showToast("学习失败");
                        changeStudyStatus(0);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            }));
        }

        /**
         * Opens the media account page. It needs a non-empty media id, which is parsed as an
         * integer.
         */
        @JavascriptInterface
        public void onClickWeMediaDetail() {
            if (content == null || TextUtils.isEmpty(content.getMediaId())) return;
            String mediaId = content.getMediaId();
            OpenHandler.openMediaDetail(NewsDetailTemplateActivity.this.getContext(), Integer.valueOf(mediaId));
        }

        /**
         * Toggles the media subscription. A guest is sent to login first. MediaSubHandler reports
         * whether the call succeeded and whether it added (1) or cancelled. Only on success the
         * page button is updated, the push tip is shown after a new subscription when push is off,
         * and both event buses are notified with the new state.
         */
        @JavascriptInterface
        public void subscribeWeMedia() {
            if (content == null || TextUtils.isEmpty(content.getMediaId())) return;
            final String mediaId = content.getMediaId();

            if (!User.getInstance().isLogined()) {
                OpenHandler.openUserLoginActivity(NewsDetailTemplateActivity.this.getContext());
                return;
            }

            MediaSubHandler.isSubscribe(getComPositeDisposable(), Integer.valueOf(mediaId), new CallbackInterface1() {
                @Override
                public void onComplete(boolean success, int addOrCancel) {
                    if (success) {
                        if (addOrCancel == 1) {
                            invokeJsInt("changeWeMediaStatus", 1);
                            if (!ConfigKeep.isAllowPush(false)) {
                                ShowPushDaloge();
                            }
                        } else {
                            invokeJsInt("changeWeMediaStatus", 0);
                        }
                        EventBus.getDefault().post(new MediaSubEvent(addOrCancel));
                        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE).post(new MediaSubMessageEvent(Integer.valueOf(mediaId), addOrCancel));
                    }
                }
            });
        }

        /**
         * Both scroll methods update scrolledComment before asking the page to move.
         * onClickComment therefore knows which way the next jump goes.
         */
        public void toScrollComment() {
            scrolledComment = true;
            invokeJs("toLocationComment");
        }

        public void toScrollContent() {
            scrolledComment = false;
            invokeJs("toLocationTitle");
        }

        /**
         * Toggles the article like from the page. It first asks the server for the current state.
         * When the item is both liked and topped it cancels, otherwise it adds. On success the
         * page count is set. Either way isClicking is released and the native praise bar is
         * refreshed.
         */
        @JavascriptInterface
        public void onClickTop() {
            try {
                if (content == null)
                    return;
                if (isClicking)
                    return;
                isClicking = true;
                final Top top = new Top();
                top.setContentId(content.getRealId());
                top.setContentType(content.getContentType());
                TopHandler.queryZanState(getComPositeDisposable(), top, new ZanStateCallback() {
                    @Override
                    public void onComplete(boolean zan, boolean isTop, int topCount) {
                        if (zan && isTop) {
                            TopHandler.cancleZan(getComPositeDisposable(), top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean success, int topCount) {
                                    if (success) {
                                        setCancleTop(topCount);
                                    }
                                    isClicking = false;
                                    initContentZanState();
                                }
                            });
                        } else {
                            TopHandler.addZan(getComPositeDisposable(), top, new AddCancleZanCallback() {
                                @Override
                                public void onComplete(boolean success, int topCount) {
                                    if (success) {
                                        setTop(topCount);
                                    }
                                    isClicking = false;
                                    initContentZanState();
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                isClicking = false;
                e.printStackTrace();
            }

        }

        /**
         * The share shortcuts build a ShareActivity for the bridge's copy of the article and call
         * one share target each. No null check is made here.
         */
        @JavascriptInterface
        public void onClickShareCard() {
            ShareActivity.newInstance(context, content).onShareToCard(isMediaContent);
        }

        @JavascriptInterface
        public void onClickShareToWeiXin() {
            ShareActivity.newInstance(context, content).onShareToPengyouquan();
        }

        @JavascriptInterface
        public void onClickShareToMoments() {
            ShareActivity.newInstance(context, content).onShareToWeiXin();
        }

        @JavascriptInterface
        public void onClickShareToQQ() {
            ShareActivity.newInstance(context, content).onShareToQQ();
        }

        @JavascriptInterface
        public void onClickShareToSina() {
            ShareActivity.newInstance(context, content).onShareToSinaWeibo();
        }

        /**
         * Opens the general share dialog in mode 0. The dialog is started on the UI thread because
         * page callbacks arrive on another thread.
         */
        @JavascriptInterface
        public void onClickShareToMore() {
            if (content == null) return;
            content.setMediaContent(isMediaContent);
            runOnUiThread(() -> OpenHandler.openShareDialog(NewsDetailTemplateActivity.this, content, 0));
        }

        /**
         * Opens the article's single ad. A link opens in the in-app browser, otherwise a non-empty
         * ad text opens in a text box, and with neither nothing happens.
         */
        @JavascriptInterface
        public void onClickAd() {
            Ad ad = content.getAd();
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
                } else if (!TextUtils.isEmpty(ad.getAdText())) {
                    OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
                }
            }
        }

        /**
         * images is a JSON-like array string. Brackets and double quotes are stripped and the rest
         * is split on commas. Example: ["a.jpg","b.jpg"] with index "1" opens a viewer on b.jpg.
         * With no images the single src is shown, and index is still parsed as an integer.
         */
        @JavascriptInterface
        public void onClickImage(String images, String src, String index) {
            ArrayList<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(images)) {
                String[] strimg = images.replace("[", "").replace("]", "").replace("\"", "").split(",");

                for (int i = 0; i < strimg.length; i++) {
                    list.add(strimg[i]);
                }
            } else {
                list.add(src);
            }
            OpenHandler.openImagesActivity(context, list, Integer.parseInt(index));
        }

        /**
         * Keeps the vote result for getVoteResult and pushes it to the page.
         */
        public void setVoteResult(String voteResult) {
            voteResultJson = voteResult;
            invokeJs("setVoteResult", voteResult);
        }

        public void changeStudyStatus(int status) {
            invokeJsInt("changeStudyStatus", status);
        }

        /**
         * Returns the last vote result stored by setVoteResult, or null before any vote in this
         * activity.
         */
        @JavascriptInterface
        public String getVoteResult() {
            return voteResultJson;
        }

        /**
         * 评论点赞
         *
         * @param json
         */
        @JavascriptInterface
        public void onClickTopComment(String json) {
            // Likes a comment described by JSON from the page. The JSON is parsed into Comment
            // with Gson, and nothing happens for a null parse. On success the new count is pushed
            // back under the comment's id.
            if (content == null) return;
            Gson gson = new Gson();
            final Comment comment = gson.fromJson(json, Comment.class);
            if (comment == null) {
                return;
            }
            TopCommentHandler.handleTop(getComPositeDisposable(), comment, new AddCancleZanCallback() {
                @Override
                public void onComplete(boolean success, int topCount) {
                    if (success) {
                        LogUtil.i("AAA", "点赞！");
                        setCommentTop(comment.getId(), topCount);
                    }
                }
            });
        }

        /**
         * 广告点击
         *
         * @param adId
         */
        @JavascriptInterface
        public void onClickAd(String adId) {
            // Finds the ad whose id equals adId. If several match, the last one wins. If none
            // match, the index stays 0 and the first ad is used. Example: ads with ids 7 and 9 and
            // adId "9" give index 1. An ad with neither link nor text opens this article.
            if (content.getAds() == null || content.getAds().size() <= 0)
                return;
            int index = 0;
            for (int i = 0; i < content.getAds().size(); i++) {
                if (content.getAds().get(i).getId() == Integer.parseInt(adId)) {
                    index = i;
                }
            }
            Ad ad = content.getAds().get(index);
            if (ad != null) {
                if (!TextUtils.isEmpty(ad.getLink())) {
                    OpenHandler.openWeb(NewsDetailTemplateActivity.this, ad.getLink());
                } else if (!TextUtils.isEmpty(ad.getAdText())) {
                    OpenHandler.openWebBox(context, ad.getTitle(), ad.getAdText());
                } else {
                    // 广告链接和文本都为空时，当成新闻点击处理
                    OpenHandler.openContent(context, content);
                }
            }
        }

        /**
         * @param resourceId
         */
        @JavascriptInterface
        public void onClickContentLink(String resourceId, String baseId, String resourceType) {
            // Builds a minimal Content for a linked resource. The id comes from baseId when
            // present, else from resourceId. Type and content type both come from resourceType,
            // and are 0 when it is empty. Example: resourceId "12", empty baseId, resourceType "1"
            // give id 12, content id 12, type 1.
            if (TextUtils.isEmpty(resourceId)) return;
            Content content = new Content();
            content.setId(StringUtil.isEmpty(baseId) ? Integer.parseInt(resourceId) : Integer.parseInt(baseId));
            content.setContentId(StringUtil.isEmpty(resourceId) ? 0 : Integer.parseInt(resourceId));
            content.setType(StringUtil.isEmpty(resourceType) ? 0 : Integer.parseInt(resourceType));
            content.setContentType(StringUtil.isEmpty(resourceType) ? 0 : Integer.parseInt(resourceType));
            content.setIsSpecialContent(fromFlag);
            content.setFromFlag(fromFlag);
            OpenHandler.openContent(context, content);
        }

        /**
         * 评论回复
         *
         * @param commentId
         */
        @JavascriptInterface
        public void onClickReplyComment(String commentId) {
            // Opens a reply to the given comment. The two trailing numbers are fixed arguments of
            // openCommentPublish.
            if (content != null) {
                OpenHandler.openCommentPublish(context, content, commentId, 1, 0);
            }
        }

        /**
         * 评论大图
         *
         * @param images
         * @param src
         * @param index
         */
        @JavascriptInterface
        public void onClickCommentImage(String images, String src, String index) {
            // Only square brackets are removed before splitting on commas, so each entry keeps
            // whatever else the page put around it. index is parsed as an integer.
            String[] strimg = images.replace("[", "").replace("]", "").split(",");
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < strimg.length; i++) {
                list.add(strimg[i]);
            }
            OpenHandler.openImagesActivity(context, list, Integer.parseInt(index));
        }

        /**
         * Fetches the replies for the given comma-joined ids and pushes the raw response to the
         * page under commentId. The response is also kept for getMoreCommentReply. Errors are only
         * handled by the base subscriber.
         */
        @JavascriptInterface
        public void onClickMoreCommentReply(final String commentId, String replierIds) {
            final String ids = replierIds;
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(final ObservableEmitter<String> e) throws Exception {
                    e.onNext(ids);
                    e.onComplete();
                }
            }).flatMap(new Function<String, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(String s) throws Exception {
                    return BaseModel.instance().getListCommentByCommentIds(s);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

                @Override
                public void onNext(String response) {
                    try {
                        setMoreCommentReply(commentId, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }));

        }

        /**
         * 提交投票
         */
        @JavascriptInterface
        public void submitVote(final String id, final String options, final String activityId) {
            // Everything runs on the UI thread because it shows a dialog and may start login. A
            // guest is sent to login and no vote is sent. For a user, the progress dialog is
            // dismissed in both onError and onComplete.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (User.isAlreadyLogined()) {
                        showDialog("正在投票...");
                        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                            @Override
                            public void subscribe(final ObservableEmitter<Map<String, Object>> e) throws Exception {
                                Map<String, Object> map = new HashMap<>();
                                map.put("memberId", User.getInstance().getUserId());
                                map.put("ballotId", id);
                                map.put("itemIds", options);
                                e.onNext(map);
                                e.onComplete();
                            }
                        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                                return BaseModel.instance().addBallotData(map);
                            }
                        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String response) {
                                try {
                                    // The response message is toasted and the filtered data
                                    // becomes the new vote result in every case. Points and a
                                    // raffle chance are granted only when the result code is 1,
                                    // and the raffle only for a non-empty activityId, using the
                                    // ballot id and the fixed source code 3.
                                    int is = JsonParser.addBallotData(response);
                                    JSONObject data = JsonParser.filterData(response);
                                    showToast(data.getString("message"));
                                    setVoteResult(data.toString());
                                    if (is == 1) {
                                        ToastUtils.showToastCustom(context.getString(R.string.vote_success), JsonParser.getPoints(response));
                                        //添加摇一摇抽奖机会
                                        if (!TextUtils.isEmpty(activityId))
                                            ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), context, Integer.parseInt(activityId), Integer.parseInt(id), 3, null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils.showToast("投票失败");
                                dismissDialog();
                            }

                            @Override
                            public void onComplete() {
                                dismissDialog();
                            }
                        }));
                    } else {
                        OpenHandler.openUserLoginActivity(context);
                    }

                }
            });

        }

        /**
         * Opens the full comment list for the bridge's copy of the article.
         */
        @JavascriptInterface
        public void onClickMoreComment() {
            OpenHandler.openCommentActivity(NewsDetailTemplateActivity.this, content);
        }

        /**
         * 相关推荐文章跳转
         *
         * @param content_json
         */
        @JavascriptInterface
        public void onClickRelatedContent(String content_json) {
            // Opens a related article from the page's JSON. id, contentId, title, imgUrl,
            // publishTime, contentType and fromFlag are required: if any is missing the
            // JSONException is caught and nothing opens. summary and subtitle are optional and
            // become null when absent.
            if (content_json == null)
                return;
            JSONObject js;
            try {
                js = new JSONObject(content_json);

                //首先获取传递过来的任意类型的参数值
                int id = js.getInt("id");
                int contentId = js.getInt("contentId");
                String title = js.getString("title");
                String imgUrl = js.getString("imgUrl");
                String summary = js.has("summary") ? js.getString("summary") : null;
                String publishTime = js.getString("publishTime");
                int contentType = js.getInt("contentType");
                int fromFlag = js.getInt("fromFlag");
                String subtitle = js.has("subtitle") ? js.getString("subtitle") : null;

                //然后将参数值设置到JavaBean并赋值给Content对象
                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                content.setTitle(title);
                content.setSubtitle(subtitle);
                content.setPublishTime(publishTime);
                content.setImgUrl(imgUrl);
                content.setSummary(summary);
                content.setContentType(contentType);
                content.setFromFlag(fromFlag);

                OpenHandler.openContent(context, content);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * Pushes the initial body call to the page, then reloads the side data. It runs from
         * setContent after each template load and from onResume once the page has finished. It
         * returns at once while the bridge has no article.
         */
        public void setData() {
            if (content == null) return;
            invokeJs("setBody", "", "#228CDE", DeviceUtils.getAndroidID(), User.getInstance().getUserId());
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(final ObservableEmitter<Map<String, Object>> e) throws Exception {
                    Map<String, Object> map = new HashMap<>();
                    map.put("contentId", cid);
                    map.put("cId", countId);
                    map.put("fromFlag", fromFlag);
                    map.put("deviceId", DeviceUtils.getAndroidID());
                    User usr = User.getInstance();
                    // memberId is only added for a logged-in user, so a guest gets side data
                    // without personal flags.
                    if (usr != null && usr.isLogined()) {
                        map.put("memberId", usr.getUserId());
                    }
                    e.onNext(map);
                    e.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                    return BaseModel.instance().getImageTextContentOthersById(map);
                }

            }).compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String response) {
                            super.onNext(response);
                            try {
                                // The raw response is stored before parsing, so
                                // getTextContentOthers can return it even if the Gson parse leaves
                                // the bean or its data null.
                                mImageTextContentOthersByIdBeanResult = response;
                                mImageTextContentOthersByIdBean = new Gson().fromJson(response, ImageTextContentOthersByIdBean.class);

                                if (mImageTextContentOthersByIdBean == null)
                                    return;
                                mImageTextContentOthersByIdBeanData = mImageTextContentOthersByIdBean.getData();

                                if (mImageTextContentOthersByIdBeanData == null)
                                    return;
                                int isCollect = mImageTextContentOthersByIdBeanData.getIsCollect();
                                initCollectState(isCollect);


                                mCommentCount = mImageTextContentOthersByIdBeanData.getCommentCount();
                                // The count label shows the padded number when positive and a
                                // fixed text otherwise. Example: 12 comments show " 12 ".
                                comment_number.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                                if (mCommentCount > 0) {
                                    comment_number.setText(" " + mCommentCount + " ");
                                } else {
                                    comment_number.setText("评论");
                                }
                                comment_number.setVisibility(View.VISIBLE);
                                // Tells the page that side data is ready. The page then pulls it
                                // through getTextContentOthers.
                                bridge.setTextContentOthersData();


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
                            super.onComplete();
                        }
                    }));
        }

        /**
         * 设置评论点赞数
         *
         * @param commentId
         * @param topCount
         */
        public void setCommentTop(String commentId, int topCount) {
            // Push helpers: each forwards a fixed page function name and its arguments to
            // invokeJs. setCancleTop sends the name unSetTop.
            invokeJs("setCommentTop", commentId, topCount);
        }

        /**
         * Keeps the reply JSON for getMoreCommentReply before pushing it to the page.
         */
        public void setMoreCommentReply(String commentId, String json) {
            commentMoreJson = json;
            invokeJs("setMoreCommentReply", commentId, json);
        }

        @JavascriptInterface
        public String getMoreCommentReply() {
            return commentMoreJson;
        }

        public void changedToTop(int topCount) {
            invokeJs("changedToTop", topCount);
        }

        public void unChangedToTop(int topCount) {
            invokeJs("unChangedToTop", topCount);
        }

        public void setTop(int topCount) {
            invokeJs("setTop", topCount);
        }

        public void setCancleTop(int topCount) {
            invokeJs("unSetTop", topCount);
        }

        /**
         * Returns the article's root JSON for the template to render. It reads the bridge's copy
         * of the article, which is set before setData calls setBody.
         */
        @JavascriptInterface
        public String getBody() {
            String json = content.getRootJson();
            LogUtil.e(TAG, "H5 getBody时间：" + System.currentTimeMillis());
            LogUtil.e(TAG, "H5 getBody :" + json);
            return json;
        }

        /**
         * Asks the page to stop its media. onDestroy calls it while tearing down.
         */
        public void stopMedia() {
            invokeJs("stopMedia");
        }

        /**
         * @Title: ShowPushDaloge
         * @Description: h5调用方法显示
         */
        private void ShowPushDaloge() {
            // Page-side push tip: shown after a new subscription while push is off, hidden when
            // the user enables push from the tip.
            invokeJs("showOpenSubscribeTip");
        }

        /**
         * @Title: hidePushDaloge
         * @Description: h5调用方法隐藏
         */
        private void hidePushDaloge() {
            invokeJs("hideOpenSubscribeTip");
        }

        /**
         * 推荐栏目
         *
         * @param recommendInfo
         */
        @JavascriptInterface
        public void toRecommendChannel(String recommendInfo) {
            // Jumps to a recommended column on the home screen. All listed keys are required, and
            // a missing one aborts with a caught JSONException. On the UI thread it posts the
            // column event, finishes every activity except the main one and then this one.
            LogUtil.e("详情页", "toRecommendChannel= 推荐栏目：" + recommendInfo);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(recommendInfo);

                //首先获取传递过来的任意类型的参数值
                int subscribed = jsonObject.getInt("subscribed");
                int isShowImageResource = jsonObject.getInt("isShowImageResource");
                int columnId = jsonObject.getInt("columnId");
                int isPosition = jsonObject.getInt("isPosition");
                String imageUrl = jsonObject.getString("imageUrl");
                int tag = jsonObject.getInt("tag");
                int contentType = jsonObject.getInt("contentType");
                String columnName = jsonObject.getString("columnName");

                //然后将参数值设置到Column对象
                final Column column = new Column();
                column.setId(columnId);
                column.setName(columnName);
                column.setSubscribed(subscribed);
                column.setIsShowImageResource(isShowImageResource);
                column.setColumn_img(imageUrl);
                column.setTag(tag);
                column.setContentType(contentType);
                column.setIsLocation(isPosition);

                //发送事件到主页,跳到当前项
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new RecommendChannelEvent(column));
                        App.getInstance().mActivityLifecycleHelper.finishAllActivityExceptMain();
                        NewsDetailTemplateActivity.this.finish();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * Only tells the page to pull side data once a parse has produced a bean.
         */
        public void setTextContentOthersData() {
            if (mImageTextContentOthersByIdBean == null)
                return;
            invokeJs("setTextContentOthers");
        }

        /**
         * Returns the "data" member of the stored side-data JSON. If the stored text cannot be
         * parsed as JSON, the raw stored text is returned instead.
         */
        @JavascriptInterface
        public String getTextContentOthers() {
            try {
                JSONObject jsonObject = new JSONObject(mImageTextContentOthersByIdBeanResult);
                String ret = jsonObject.getString("data");
                return ret;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return mImageTextContentOthersByIdBeanResult;
        }


        /**
         * Loads a page of comments for the bridge's copy of the article, newest-order flag 0.
         * memberId is added only for a logged-in user. The response is stored in mData and the
         * page is told to render. A parentId of "0" means top-level comments, anything else means
         * replies.
         */
        @JavascriptInterface
        public void getCommentRequest(final int pageNo, final int pageSize, final String parentId) {
            Map<String, Object> map = new HashMap<>();
            map.put("pageNo", pageNo);
            map.put("pageSize", pageSize);
            map.put("parentId", parentId);
            map.put("contentId", content.getRealId());
            map.put("type", content.getContentType());
            map.put("orderFlag", 0);
            User usr = User.getInstance();
            if (usr != null)
                if (usr.isLogined()) {
                    map.put("memberId", usr.getUserId());
                }
            getComPositeDisposable().add(BaseModel.instance().getCommentById(map)
                    .subscribeWith(new

                            CommonObserverSubscriber<String>() {

                                @Override
                                public void onNext(String
                                                           response) {
                                    try {
                                        // The assigned type must be a subclass of
                                        // org.json.JSONObject, since mData is declared with that
                                        // type.
                                        mData = new com.zc.hubei_news.utils.JSONObject(response);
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

        // 渲染
        public void renderComment(String parentId) {
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        /**
         * Returns the "data" member of the last comment response. If it is missing, "" is
         * returned.
         */
        @JavascriptInterface
        public String getComments() {
            try {
                String ret = mData.getString("data");
                return ret;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        /**
         * Last comment-list response, set by getCommentRequest and read by getComments.
         */
        private JSONObject mData;

        /**
         * Likes a comment through the comment-top API. topCount is read before the success flag,
         * so a response without it falls into the catch and shows the failure toast. Only suc
         * equal to 1 updates the page.
         */
        @JavascriptInterface
        public void addCommentTop(final String commentId) {
            try {
                getComPositeDisposable().add(

                        BaseModel.instance().addTopDataComment(commentId)
                                .subscribeWith(new CommonObserverSubscriber<String>() {
                                    @Override
                                    public void onNext(String response) {
                                        try {
                                            com.zc.hubei_news.utils.JSONObject jb = new com.zc.hubei_news.utils.JSONObject(response);
                                            int ret = jb.getInt("suc");
                                            JSONObject data = JsonParser.filterData(response);
                                            int topCount = data.getInt("topCount");
                                            if (ret == 1) {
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

        /**
         * Page callbacks that open a search for a tag and the page of a reporter id.
         */
        @JavascriptInterface
        public void onTagSearch(String tag) {
            OpenHandler.openSearchResultActivity(context, tag);
        }

        @JavascriptInterface
        public void onMediaReporter(int reporterId) {
            OpenHandler.openMediaDetail(context, reporterId);
        }


    }

    /**
     * Chrome client: drives the top progress bar, logs titles and alerts, and moves a page video's
     * full-screen view into the fl_video container.
     */
    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.d(TAG, "onJsAlert " + message);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // Only one full-screen view is kept. A second request while one is shown is refused at
            // once through its own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            // The container is raised above the page and the screen is held in portrait while the
            // video is full-screen.
            mLayout.bringToFront();
            //设置为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // A hide with no custom view shown does nothing. Otherwise the view leaves the
            // container and the saved callback is told the view is gone. Errors from that callback
            // are ignored.
            if (mCustomView == null)
                return;
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            //设置为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Page client: animates the progress bar, runs the one-time setup after the template loads,
     * and sends every link click away from the WebView.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i(TAG, "onPageStarted " + url);
            // The fade-in runs only before the first page finish. Later loads in the same WebView
            // leave the bar hidden.
            if (!isFinished) {
                progressBar.setVisibility(View.VISIBLE);
                AlphaAnimation mAnimation = new AlphaAnimation(0f, 1.0f);
                mAnimation.setDuration(300);
                progressBar.startAnimation(mAnimation);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // One-time setup for a freshly built WebView: fade out the progress bar, hand the
            // article to the bridge (which loads body and side data), apply text zoom and, for
            // media-account articles, attach the scroll listener.
            if (!isFinished) {
                AlphaAnimation mAnimation = new AlphaAnimation(1.0f, 0f);
                mAnimation.setDuration(500);
                progressBar.startAnimation(mAnimation);
                progressBar.setVisibility(View.GONE);

                String title = view.getTitle();
                LogUtil.i(TAG, "onPageFinished title: " + title + " url:" + url);
                bridge.setContent(content);

                setTextSize();

                String s = web.getSettings().getUserAgentString();
                LogUtil.e(TAG, "onPageFinished -->userAgentString" + s);
                // View.setOnScrollChangeListener exists from API 23. Below it the media header
                // never appears.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!TextUtils.isEmpty(content.getMediaName())) {
                        View.OnScrollChangeListener changeListener = new View.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                // Past SCROLL_SHOW_MEDIA_TITLE_DIST pixels of vertical scroll the
                                // media header is shown. At or above the threshold it is hidden.
                                // The news logo stays hidden in both cases.
                                if (scrollY > SCROLL_SHOW_MEDIA_TITLE_DIST) {
                                    LogUtil.d(TAG, " 订阅号onScrollChange: l=" + scrollX + "t=" + scrollY);
                                    news_top_logoIV.setVisibility(View.GONE);
                                    media_topLL.setVisibility(View.VISIBLE);

                                } else {
                                    LogUtil.d(TAG, " onScrollChange: l=" + scrollX + "t=" + scrollY);
                                    news_top_logoIV.setVisibility(View.GONE);
                                    media_topLL.setVisibility(View.GONE);
                                }
                            }
                        };
                        web.setOnScrollChangeListener(changeListener);
                    }
                }

            }
            // Set after the guarded block, so each later finish of the same WebView skips the
            // setup but still runs the grey filter and the like refresh.
            isFinished = true;
            if (AppThemeManager.getInstance().isGrayTheme()) {
                // In grey theme mode the script sets a 100% grayscale filter on the page's html
                // element.
                web.evaluateJavascript("var filter = '-webkit-filter:grayscale(100%);-moz-filter:grayscale(100%); -ms-filter:grayscale(100%); -o-filter:grayscale(100%) " +
                        "filter:grayscale(100%);';" +
                        "document.getElementsByTagName('html')[0].style.filter = 'grayscale(100%)';", null);
            }

            updateBridgeZanState();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                String ds = getMimeType(url);
                if (StringUtil.isEmpty(ds)) {
                    OpenHandler.openWeb(NewsDetailTemplateActivity.this, url);
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            }
            return true;
        }

    }

    /**
     * Downloads started by the page are handed to an ACTION_VIEW Intent. Any failure to start it
     * is caught and only printed.
     */
    class WebViewDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置点赞点击状态
     */
    private void updateBridgeZanState() {
        // Asks the server for the like state and mirrors it on the page. Liked and topped calls
        // changedToTop, anything else calls unChangedToTop, both with the current count. A failed
        // query leaves the page as it is.
        if (content == null) return;
        // Builds the like query from the real id and content type, the same pair that onClickTop
        // sends.
        Top top = new Top();
        top.setContentId(content.getRealId());
        top.setContentType(content.getContentType());
        TopHandler.queryZanState(getComPositeDisposable(), top, new ZanStateCallback() {
            @Override
            public void onComplete(boolean isZan, boolean isTop, int topCount) {
                if (bridge != null && isZan) {
                    if (isTop) {
                        bridge.changedToTop(topCount);
                    } else {
                        bridge.unChangedToTop(topCount);
                    }

                }
            }
        });
    }

    /**
     * Sets up the native praise button and count through TopHandler.easyTop. A state change there
     * refreshes the page's like state. A likes-support value of 0 hides the praise bar.
     */
    private void initContentZanState() {
        if (content == null) return;
        TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(), mVideoPraiseBtn,
                video_praise_number, new ComZanStateChangeCallback() {
                    @Override
                    public void onZanStateChange() {
                        updateBridgeZanState();
                    }

                    @Override
                    public void onComplete(boolean update, int topCount) {

                    }
                });
        // 点赞开关判断
        if (content.getLikesSupport() == 0) {
            // 点赞开关关闭
            rePraise.setVisibility(View.GONE);
        } else {
            // 点赞开关打开
            rePraise.setVisibility(View.VISIBLE);
        }
        // 点赞数不为0时设置点赞数字颜色
        if (content.getTopCount() != 0) {
            AppTheme theme = AppThemeManager.getInstance().getAppTheme();
            // 判断不为空
            int color = 0;
            if (!ObjectUtils.allFieldIsNULL(theme)) {
                String mainColor = theme.getBasicStyle().getThemeColor();
                if (TextUtils.isEmpty(mainColor)) {
                    color = getContext().getResources().getColor(R.color.main_color);
                } else {
                    color = Color.parseColor(mainColor);
                }
            }
            if (color != 0) {
                video_praise_number.setTextColor(color);
            }
        }
    }

    /**
     * Countdown used only for its finish. onTick is empty, and onFinish grants the browse score to
     * a logged-in user for the current article.
     */
    private class DownTimer extends CountDownTimer {

        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (content == null) return;
            if (User.getInstance() == null) return;
            if (User.getInstance().isLogined()) {
                // The score call carries a fixed action code and label together with the article's
                // type, real id and title.
                BaseApi.addUnifiedScore(getComPositeDisposable(), "lnr", content.getContentType(), content.getRealId(), content.getTitle(), "浏览内容");
            }
        }
    }

    @Override
    protected boolean hasAudioFloat() {
        // Returns true for every instance of this activity.
        return true;
    }
}
