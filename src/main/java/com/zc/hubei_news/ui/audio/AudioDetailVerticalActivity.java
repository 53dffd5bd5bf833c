/*
 * Audio detail screen that loads one content item by id, shows its title, cover, counts and
 * related items, renders its HTML description in a WebView wired to Java through a bridge, and
 * plays the first stream of its first segment with a MediaPlayer. initEventAndData runs init,
 * which reads the intent extras and sets up the adapter, DAOs and seek bar, and then loadData,
 * whose Rx request parses the JSON into content before setContent, the collect and like states and
 * the history entry are applied. A play click prepares the player asynchronously. onPrepared then
 * starts playback and schedules RefreshProgressTask every 500 ms to push the position onto the
 * seek bar on the UI thread. The isPrepared flag is shared by the player callbacks, the buffering
 * info handler and the position getters. onNewIntent resets the player and reloads for the new id.
 */
package com.zc.hubei_news.ui.audio;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.db.HistoryDao;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.audio.adapter.AudioRelGridviewAdapter;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.WebLinkUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 音频详情
 */
public class AudioDetailVerticalActivity extends BaseActivityByDust {
    /**
     * Intent extra keys read by initContent. The ids and the special flag must be passed as ints
     * and the media flag as a boolean, because getIntExtra and getBooleanExtra fall back to 0 or
     * false when a key is missing or has another type.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";
    public static final String INTENT_KEY_IS_MEDIA_CONTENT = "key_is_media_content";
    private static final String TAG = AudioDetailVerticalActivity.class.getSimpleName();

    @ViewInject(R.id.audio_player_image)
    private RatioImageView ivAudioImage;
    @ViewInject(R.id.iv_audio_play)
    private ImageView ivPlaybtnCenter;
    @ViewInject(R.id.iv_audio_puse)
    private ImageView ivPlayPause;
    @ViewInject(R.id.tv_audio_title)
    private TextView tvAudioTitle;

    @ViewInject(R.id.title)
    private TextView tvTitle;
    @ViewInject(R.id.audio_detail_collect_btn)
    private TextView collect;
    @ViewInject(R.id.tv_audio_comment_num)
    private TextView tv_audio_comment_num;

    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;
    @ViewInject(R.id.audio_detail_dianzan)
    private TextView dainzan;
    @ViewInject(R.id.lin_zan)
    private View lin_zan;
    @ViewInject(R.id.center_img)
    private ImageView center_img;

    @ViewInject(R.id.progress_seekbar)
    private SeekBar mSeekBar;

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout; //加载数据的progressBar
    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;
    /**
     * A new WebView is inflated on every setContent. This field points at the latest one, which is
     * the one onDestroy detaches the bridge from.
     */
    private WebView web;
    private WebSettings settings;
    @ViewInject(R.id.tv_audio_info_ic)
    private TextView tvAudioInfo_ic;
    @ViewInject(R.id.tv_audio_relative_ic)
    private TextView tvAudioRelative_ic;
    @ViewInject(R.id.lin_relative)
    private LinearLayout lin_relative;

    /**
     * Rebuilt with each WebView. MyWebViewClient attaches it to bundled asset pages and removes it
     * from any other page.
     */
    private JSBridgeInterface bridge;
    private Timer mTimer;
    private TopDao topDao;
    private HistoryDao historyDao;

    /**
     * Raw response of the last successful request, kept so onComplete can read the points value
     * from it after parsing.
     */
    private String json;
    private Content content;
    private AudioRelGridviewAdapter audioRelGridviewAdapter;

    private Dialog mDialog;
    /**
     * Five-second countdown restarted on every successful load. The old one is cancelled first, so
     * only the content still on screen after five seconds gets scored.
     */
    private DownTimer mDownTimer;

    private int content_id;
    private int countId;
    private boolean isShowComment = false;
    private int isSpecialContent = 0;//0是正常内容，1是特型内容
    //列表数据
    ArrayList<Content> mList = new ArrayList<>();

    /**
     * Stays 0 (transparent) when initThemeColor's theme check fails, because it is assigned only
     * inside that check.
     */
    private int tColor;//主题色
    /**
     * Created lazily on the first play and reused for later streams through reset. It is released
     * only in onDestroy.
     */
    MediaPlayer mediaPlayer;

    /**
     * Bundled page loaded into each new WebView. The content body is handed to it through the
     * bridge once the page finishes loading.
     */
    public static final String web_box_uri = TJBase.getInstance().getAssetsHtml() + "video_description.html";

    /**
     * Set true by onPrepared, onSeekComplete and buffering end. Set false by buffering start,
     * errors, onNewIntent and every initMediaPlayer call. isPrepared() also requires a non-null
     * player.
     */
    private boolean isPrepared;//播放准备是否已经就绪
    private int duration;
    /**
     * Written on the timer thread by RefreshProgressTask and read by onCompletion to snap the
     * current-time label to the end.
     */
    private String totalTime;
    /**
     * While true, RefreshProgressTask skips its updates so the timer does not move the thumb under
     * the user's finger.
     */
    private boolean isSeeking;//是否在拖动
    private boolean autoPlay = false;
    /**
     * Copied onto content just before the share dialog opens.
     */
    private boolean isMediaContent = false;


    @Override
    protected int getLayout() {
        return R.layout.activity_audio_detail_vertical;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Order matters: the new extras are read first, then the flag is cleared and the player
        // reset so the old stream stops and the getters report 0, and only then is the new id
        // requested. The progress timer keeps running but idles because isPlaying() is false.
        super.onNewIntent(intent);
        initContent(intent);
        isPrepared = false;
        resetMediaPlayer();
        loadData();
    }

    @Override
    protected void initEventAndData() {
        // init must run before loadData because the response handlers use the adapter and DAOs it
        // creates. initThemeColor must also run first so initContentZanState can colour the like
        // count.
        init();
        initThemeColor();
        loadData();
    }

    private void init() {
        // Blank the header until the response supplies the real title.
        tvTitle.setText("");
        initContent(getIntent());
        setThemeDrawable();
        audioRelGridviewAdapter = new AudioRelGridviewAdapter(this, mList);
        // Related items appear in a three-column grid backed by mList. setContent refills that
        // list in place, so the adapter keeps the same instance.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(audioRelGridviewAdapter);
        topDao = new TopDao();
        historyDao = new HistoryDao();

        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    /**
     * 设置进度条样式和栏目标题两侧的图标
     */
    private void setThemeDrawable() {
        // The replacement drawable takes the old one's bounds so it occupies the same area on the
        // seek bar.
        Drawable drawable = getResources().getDrawable(R.drawable.seekbar_audio_style);
        drawable.setBounds(mSeekBar.getProgressDrawable().getBounds());
        mSeekBar.setProgressDrawable(drawable);

        Drawable leftDrawableInfo = getResources().getDrawable(R.mipmap.icon_audio_left_tv_ic);
        // setCompoundDrawables uses the bounds already set on each drawable, so they are sized to
        // their minimum dimensions here. The same two instances decorate both section headers.
        leftDrawableInfo.setBounds(0, 0, leftDrawableInfo.getMinimumWidth(), leftDrawableInfo.getMinimumHeight());
        Drawable rightDrawableInfo = getResources().getDrawable(R.mipmap.icon_audio_right_tv_ic);
        rightDrawableInfo.setBounds(0, 0, rightDrawableInfo.getMinimumWidth(), rightDrawableInfo.getMinimumHeight());
        tvAudioInfo_ic.setCompoundDrawables(leftDrawableInfo, null, rightDrawableInfo, null);
        tvAudioRelative_ic.setCompoundDrawables(leftDrawableInfo, null, rightDrawableInfo, null);
    }

    private void initContent(Intent intent) {
        // Missing extras become 0. A content id of 0 is still sent in the request.
        content_id = intent.getIntExtra(AudioDetailVerticalActivity.EXTRA_ID, 0);
        countId = intent.getIntExtra(AudioDetailVerticalActivity.EXTRA_COUNTID, 0);
        isSpecialContent = intent.getIntExtra(AudioDetailVerticalActivity.EXTRA_IS_SPECIAL_CONTENT, 0);
        isMediaContent = intent.getBooleanExtra(INTENT_KEY_IS_MEDIA_CONTENT, false);
    }

    private void initWebView() {
        // Clears the previous WebView so that repeated loads, such as from onNewIntent, replace
        // the description instead of stacking it.
        lin_webView.removeAllViews();
        View view = View.inflate(context, R.layout.include_video_webview, null);
        web = (WebView) view.findViewById(R.id.webView_text);
        web.setVisibility(View.VISIBLE);
        ((JTextView) view.findViewById(R.id.jwebview)).setVisibility(View.GONE);

        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());

        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置不支持缩放
        settings.setSupportZoom(false);
        //设置不支持出现缩放工具
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        // Wide viewport plus overview mode makes the page lay out to the screen width at the
        // initial scale of 100.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Exposed to page scripts as "java". The page pulls the body through getBody and reports
        // link, image and video taps through the other annotated methods.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);

        lin_webView.addView(view);
    }

    private void loadData() {
        // Only catches failures while building the chain. Request and parse errors arrive in
        // onError instead.
        try {
            loading_layout.setVisibility(View.VISIBLE);


            // The lambda runs when subscribeWith subscribes, so it reads content_id, countId and
            // isSpecialContent as they are at that moment. This matters after onNewIntent has just
            // replaced them.
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                User user = User.getInstance();
                Map<String, Object> data = new HashMap<>();
                data.put("contentId", content_id);

                // cId is sent only for special content with a non-zero count id. For example,
                // isSpecialContent 1 with countId 0 omits it, and isSpecialContent 0 with countId
                // 7 omits it too.
                if (isSpecialContent == 1) if (countId != 0) data.put("cId", countId);

                data.put("fromFlag", isSpecialContent);
                // memberId is added only when the User singleton exists.
                if (user != null)
                    data.put("memberId", user.getUserId());

                emitter.onNext(data);
                emitter.onComplete();
            }).flatMap(map -> BaseModel.instance().getAudionContentById(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json1) {
                            super.onNext(json1);

                            // Stored before parsing because onComplete reads this field rather
                            // than the local argument.
                            AudioDetailVerticalActivity.this.json = json1;
                            content = JsonParser.getAudionContentById(json);

                            // If the response does not parse to a content object, the screen keeps
                            // whatever it showed before and only the loader is hidden later in
                            // onComplete.
                            if (content != null) {
                                if (mDownTimer != null)
                                    mDownTimer.cancel();
                                // onTick does nothing, so the 1000 ms interval has no visible
                                // effect. Only onFinish, five seconds after a successful load,
                                // matters.
                                mDownTimer = new DownTimer(5000, 1000);//音频播放浏览统计
                                mDownTimer.start();

                                // The related section is shown only when the template allows
                                // related items and at least one exists. Without a template style
                                // its visibility is left as it was.
                                if (content.getTemplateStyle() != null) {
                                    if (content.getTemplateStyle().isSupportRelatedVideo() && content.getRelatedContents().size() > 0) {
                                        lin_relative.setVisibility(View.VISIBLE);
                                    } else {
                                        lin_relative.setVisibility(View.GONE);
                                    }
                                }

                                GlideUtils.loaderImage(AudioDetailVerticalActivity.this, content.getImgUrl(), center_img);

                                tvTitle.setText(content.getTitle());
                                // Stamps the special-content flag onto the parsed object so the
                                // share, comment and open handlers that later receive it carry the
                                // flag.
                                content.setIsSpecialContent(isSpecialContent);
                                setContent();
                                initContentCollectState();
                                initContentZanState();
                                // Every successful load records a history entry, including reloads
                                // for the same id.
                                addHistory(content);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);

                            // Rx calls either onError or onComplete, not both, so the loader must
                            // be hidden here as well.
                            loading_layout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {
                            loading_layout.setVisibility(View.GONE);
                            // The toast shows the points parsed from the saved response. If no
                            // onNext arrived, json still holds the previous response or null.
                            ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                        }
                    }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setTextSize() {
        // Text zoom percentage with a default of 100. It is called only from onPageFinished, after
        // initWebView has assigned settings for the current WebView.
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }

    private void setContent() {
        if (content != null) {
            // The WebView is created only here, so the description area stays empty until the
            // first successful load.
            initWebView();
            tvAudioTitle.setText(content.getTitle());

            // The grid's items are replaced only when the related list is non-null. Otherwise the
            // previous items remain.
            if (content.getRelatedContents() != null) {
                List<Content> _list = content.getRelatedContents();
                mList.clear();
                mList.addAll(_list);
                audioRelGridviewAdapter.notifyDataSetChanged();
            }

            ViewUtils.setDrawableThemeColor(context, tv_audio_comment_num, 2, 0);
            // Counts become text by concatenation, for example 12 becomes "12".
            tv_audio_comment_num.setText(content.getCommentCount() + "");
            dainzan.setText(content.getTopCount() + "");
        }
    }

    @Event(value = {R.id.iv_back}, type = View.OnClickListener.class)
    private void onClickback(View view) {
        finish();
    }

    @Event(value = {R.id.iv_audio_play}, type = View.OnClickListener.class)
    private void onClickPlay(View view) {
        // Only the first stream of the first segment is ever played.
        if (content != null && content.hasSegments()) {
            Segment segment = content.getSegments().get(0);
            Stream stream = segment.getStreamList().get(0);
            String uri = stream.getPlayUrl();
            if (TextUtils.isEmpty(uri)) {
                showToast("没有播放资源");
                return;
            }
            // When already prepared, start resumes from the paused position or, after completion,
            // restarts from the beginning. Otherwise a full prepare begins. The buttons switch to
            // the playing state right away, and onError switches them back if prepare fails.
            if (isPrepared()) mediaPlayer.start();
            else
                playAudio(uri);
            ivPlayPause.setVisibility(View.VISIBLE);
            ivPlaybtnCenter.setVisibility(View.GONE);
        } else
            showToast("暂无数据");
    }

    private void initContentCollectState() {
        // Defaults to not collected. If the lookup throws, the button background is left untouched
        // because setCollectBackg sits inside the try.
        boolean listCollect = false;//默认是没有收藏的
        try {
            listCollect = historyDao.getOneUserCollection(content_id) != null;
            setCollectBackg(listCollect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCollectBackg(boolean b) {
        if (b) {
            // The collected image is resolved by resource name from the current theme, while the
            // uncollected one is a fixed drawable.
            collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "con_btn_collected_normal"));
        } else {
            collect.setBackgroundResource(R.drawable.con_btn_collect_normal);
        }
    }

    /**
     * 重置播放器
     */
    public void resetMediaPlayer() {
        // Returns the player to the idle state. Its listeners stay attached, so the next
        // setDataSource and prepareAsync reuse them.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * 获取歌曲长度
     */
    public int getDuration() {
        // Returns 0 when not prepared, which includes the time spent buffering, because onInfo
        // clears isPrepared.
        if (isPrepared()) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 判断是否正在播放音乐
     */
    public boolean isPlaying() {
        // The short circuit avoids calling isPlaying on a null player. It also reports false
        // during buffering, which pauses RefreshProgressTask.
        return isPrepared() && mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return mediaPlayer != null && isPrepared;
    }

    public int getCurrentPosition() {
        if (isPrepared()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Event(value = R.id.tv_share_icon, type = View.OnClickListener.class)
    private void onShareClick(View view) {
        onShareClick();
    }

    private void onShareClick() {
        if (content != null) {
            // The media flag is applied just before sharing, and 0 is passed through to the
            // dialog.
            content.setMediaContent(isMediaContent);
            OpenHandler.openShareDialog(this, content, 0);
        }
    }

    @Event(value = R.id.audio_detail_collect_btn, type = View.OnClickListener.class)
    private void onCollectClick(View view) {
        onCollectClick();
    }

    private void onCollectClick() {
        // Toggles by looking up the local collection keyed by content_id. Removal works even
        // before content loads, but adding needs the loaded object, which gets content_id stamped
        // on it so a later lookup finds it.
        if (historyDao.getOneUserCollection(content_id) != null) {
            historyDao.deleteCollection(content_id);//取消收藏
            setCollectBackg(false);
            showToast("取消收藏");
        } else if (content != null) {
            content.setContentId(content_id);
            // Collections are saved with false, while addHistory saves the same kind of object
            // with true.
            historyDao.saveAudio(false, content);//添加收藏
            setCollectBackg(true);
            showToast("收藏成功");
        }
    }

    @Event(value = R.id.tv_audio_comment_num, type = View.OnClickListener.class)
    private void onCommentClick(View view) {
        onCommentClick();
    }

    private void onCommentClick() {
        // Does nothing until a load has produced content.
        if (content == null) return;
        OpenHandler.openCommentActivity(this, content);
    }

    /**
     * 初始化主题颜色
     */
    private void initThemeColor() {
        AppTheme theme = AppThemeManager.getInstance().getAppTheme();
        // When the check fails, tColor keeps its previous value. An empty colour falls back to
        // R.color.main_color. Otherwise Color.parseColor converts it, for example "#FF0000"
        // becomes 0xFFFF0000, and it throws IllegalArgumentException on an unparsable string.
        if (!ObjectUtils.allFieldIsNULL(theme)) {
            String color = theme.getBasicStyle().getThemeColor();
            if (TextUtils.isEmpty(color)) {
                tColor = getContext().getResources().getColor(R.color.main_color);
            } else {
                tColor = Color.parseColor(color);
            }
        }
    }

    private void initContentZanState() {
        // Delegates the like button and count wiring to TopHandler using the content's top form.
        TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(), iv_detail_dianzan, dainzan, null);
        // A likesSupport value of 0 hides the whole like area, and any other value shows it.
        if (content.getLikesSupport() == 0) {
            lin_zan.setVisibility(View.GONE);
        } else {
            lin_zan.setVisibility(View.VISIBLE);
        }
        // A non-zero like count is drawn in the theme colour.
        if (content.getTopCount() != 0) {
            dainzan.setTextColor(tColor);
        }
    }


    @Event(value = {R.id.iv_audio_puse}, type = View.OnClickListener.class)
    private void onClickPuse(View view) {
        // Pauses only when actually playing, but always switches the buttons to the play state.
        // This lets onPause call it unconditionally.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        ivPlaybtnCenter.setVisibility(View.VISIBLE);
        ivPlayPause.setVisibility(View.GONE);
    }

    private void initMediaPlayer() {
        // Clears the flag on every play attempt. The player is built once, with a partial wake
        // lock and the music stream, and a single listener object receives all six callbacks.
        isPrepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            MediaPlayerListener mediaPlayerListener = new MediaPlayerListener();
            mediaPlayer.setOnPreparedListener(mediaPlayerListener);
            mediaPlayer.setOnBufferingUpdateListener(mediaPlayerListener);
            mediaPlayer.setOnCompletionListener(mediaPlayerListener);
            mediaPlayer.setOnSeekCompleteListener(mediaPlayerListener);
            mediaPlayer.setOnErrorListener(mediaPlayerListener);
            mediaPlayer.setOnInfoListener(mediaPlayerListener);
        }
    }

    private void playAudio(String uri) {
        try {
            // Modal and not cancelable. It is closed by RefreshProgressTask once the position
            // passes 0, by onError, or by the catch below.
            mDialog = ProgressDialog.show(context, "", "正在加载音频,请稍候 ...");
            mDialog.setCancelable(false);

            initMediaPlayer();
            // setDataSource is valid only in the idle state, so the reused player is reset first.
            // Without this, a second play after an earlier stream would throw
            // IllegalStateException.
            resetMediaPlayer();
            mediaPlayer.setDataSource(uri);
            // Returns immediately. Playback begins in onPrepared.
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            dismiss();
            e.printStackTrace();
        }
    }

    private void dismiss() {
        // Guards against dismissing a dialog that was never shown or is already gone.
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }

    private void addHistory(Content content) {
        try {
            // Uses a fresh HistoryDao with the history flag true. Failures are only logged, so
            // they never block the screen.
            new HistoryDao().saveAudio(true, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 拖动条停止拖动的时候调用(设置播放位置)
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        // 拖动条停止拖动的时候调用
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only after RefreshProgressTask has set a positive max. Progress is in
            // milliseconds because the task sets it from the player position, so with max 180000 a
            // thumb at the midpoint seeks to 90000.
            isSeeking = false;
            if (seekBar.getMax() > 0 && mediaPlayer != null) {
                /** 获取拖动条当前的位置 */
                int progress = seekBar.getProgress();
                mediaPlayer.seekTo(progress);
            }
        }

        // 拖动条开始拖动的时候调用
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
        }

        // 拖动条进度改变的时候调用
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires for user drags and for the task's programmatic setProgress alike, so the
            // current-time label follows the thumb in both cases.
            String formatTime = Utils.formatTime(progress);
            mCurrentTime.setText(formatTime);
        }
    };

    /**
     * Runs on the Timer thread every 500 ms. It reads player state there and posts view updates
     * with runOnUiThread. While paused, buffering or seeking it does nothing, so the bar and
     * labels freeze.
     */
    class RefreshProgressTask extends TimerTask {
        @Override
        public void run() {
            try {
                if (isPlaying() && !isSeeking) {
                    final int currentPosition = getCurrentPosition();
                    // A positive position means audio is really advancing, so the loading dialog
                    // is closed.
                    if (currentPosition > 0) {
                        dismiss();
                    }
                    // This local shadows the duration field and is the value captured by the
                    // Runnable below.
                    int duration = getDuration();

                    final String currentTime = Utils.formatTime(currentPosition);
                    // Kept in the field so onCompletion can show the end time.
                    totalTime = Utils.formatTime(duration);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSeekBar.setProgress(currentPosition);
                            mCurrentTime.setText(currentTime);
                            mTotalTime.setText(totalTime);
                            mSeekBar.setMax(duration);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Injected like the other views, and used by the seek listener and RefreshProgressTask.
     */
    @ViewInject(R.id.tv_audio_currenttime)
    private TextView mCurrentTime;
    @ViewInject(R.id.tv_audio_totaltime)
    private TextView mTotalTime;

    /**
     * The player is created on the UI thread in onClickPlay, so these callbacks arrive on the main
     * looper and can touch views directly.
     */
    class MediaPlayerListener implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
        /**
         * 缓冲更新
         */
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
        }

        /**
         * 播放完毕
         */
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Restores the play button and sets the current time to the total. The flag stays
            // true, so the next play click calls start, which restarts from the beginning without
            // re-preparing.
            ivPlayPause.setVisibility(View.GONE);
            ivPlaybtnCenter.setVisibility(View.VISIBLE);
            mCurrentTime.setText(totalTime);
        }

        /**
         * 缓冲结束，准备播放
         */
        @Override
        public void onPrepared(final MediaPlayer mp) {
            // The flag is set before start so the first task run sees a prepared player. A
            // cancelled Timer cannot be rescheduled, so any earlier one is cancelled and a new one
            // created, leaving a single refresh task.
            isPrepared = true;
            mp.start();
            if (mTimer != null)
                mTimer.cancel();
            //每0.5s更新一次进度
            mTimer = new Timer("ProgressTimer");
            mTimer.schedule(new RefreshProgressTask(), 0, 500);
        }

        /**
         * 拖动结束（跳跃到制定播放点）
         */
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // A finished seek marks the player usable again.
            isPrepared = true;
        }

        /**
         * 发生错误
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Shows the play button again, shows both error codes and closes the dialog. It then
            // resets the player to idle, so the next click re-prepares. Returning false also makes
            // MediaPlayer call onCompletion.
            ivPlaybtnCenter.setVisibility(View.VISIBLE);
            ivPlayPause.setVisibility(View.GONE);
            showToast("播放失败：" + what + " " + extra);
            dismiss();
            isPrepared = false;
            mp.reset();
            return false;
        }

        /**
         * MediaPlayer框架运营商信息,卡顿信息,字幕信息...
         */
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Buffering start clears the flag. Until buffering ends, the getters return 0,
            // RefreshProgressTask pauses, and a play click goes through playAudio again. Other
            // info codes are ignored.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START://缓冲开始
                    isPrepared = false;
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END://缓冲结束
                    isPrepared = true;
                    break;
            }
            return false;
        }
    }


    private class DownTimer extends CountDownTimer {

        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Reports the view for scoring only when content is loaded and the user is logged in,
            // passing the content's type, real id and title.
            if (null != content && null != User.getInstance() && User.getInstance().isLogined()) {
                BaseApi.addUnifiedScore(getComPositeDisposable(), "gkyp",
                        content.getContentType(), content.getRealId(), content.getTitle(), "观看音频");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown detaches the bridge, stops the timer thread and releases the player. The
        // countdown is cancelled outside the try so it still stops if an earlier step throws.
        try {
            if (web != null)
                web.removeJavascriptInterface("java");
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mediaPlayer != null)
                mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mDownTimer != null)
            mDownTimer.cancel();
        super.onDestroy();
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            AlphaAnimation localAlphaAnimation = new AlphaAnimation(0, 1);
            localAlphaAnimation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The Java bridge is exposed only to bundled asset pages. For any other url it is
            // removed before loading. Returning true means the WebView loads the url here itself.
            if (WebLinkUtils.isAssetsPage(url)) {
                view.addJavascriptInterface(bridge, "java");
            } else {
                view.removeJavascriptInterface("java");
            }
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AlphaAnimation localAlphaAnimation = new AlphaAnimation(1, 0);
            localAlphaAnimation.setDuration(500);
            // After each page load, the current content is handed to the bridge, which triggers
            // setBody so the page pulls it through getBody, and the user text zoom is reapplied.
            bridge.setContent(content);
            setTextSize();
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

        /**
         * Holds its own reference, set only through setContent, which is separate from the
         * activity's field.
         */
        private Content content;

        /**
         * Stores the content before invoking setBody, so the page's getBody call sees the new
         * value.
         */
        public void setContent(Content content) {
            this.content = content;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public String getBody() {
            return content.getRootJson();
        }

        @JavascriptInterface
        public void onClickContentLink(String contentId, String id, String type) {
            // Only contentId is checked. id and type must also be numeric strings, because
            // Integer.valueOf throws NumberFormatException otherwise.
            if (!TextUtils.isEmpty(contentId)) {
                Content content = new Content();
                content.setId(Integer.valueOf(id));
                content.setContentId(Integer.valueOf(contentId));
                content.setType(Integer.valueOf(type));
                content.setIsSpecialContent(isSpecialContent);
                OpenHandler.openContent(context, content);
            }
        }

        @JavascriptInterface
        public void onClickImage(String bigImagesString, String bigImage, String id) {
            //点击图片后跳转到大图
            ArrayList<String> imageUrls = new ArrayList<>();
            if (!TextUtils.isEmpty(bigImagesString)) {
                // Strips brackets and double quotes from an array-like string and splits it on
                // commas. For example, ["a.jpg","b.jpg"] becomes a.jpg,b.jpg and then two urls.
                // With no list, the single image is used.
                bigImagesString = bigImagesString.replace("[", "").replace("]", "").replace("\"", "").replace("\"", "");
                String[] urls = bigImagesString.split(",");
                for (int i1 = 0; i1 < urls.length; i1++) {
                    imageUrls.add(urls[i1]);
                }
            } else {
                imageUrls.add(bigImage);
            }

            // id must parse as an int, and it is passed with the urls to the image viewer.
            OpenHandler.openImagesActivity(context, imageUrls, Integer.parseInt(id));
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            LogUtil.i(TAG, "onClickVideo " + url);
            // Opens the video player for the tapped url with no title.
            OpenHandler.openVideoPlayer(AudioDetailVerticalActivity.this, "", url);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback only when content is loaded and autoPlay is true. tvTitle is passed
        // because onClickPlay ignores its view argument.
        if (content != null && autoPlay)
            onClickPlay(tvTitle);
    }

    @Override
    public void onPause() {
        // Leaving the screen always pauses playback and shows the play button.
        this.onClickPuse(tvTitle);
        super.onPause();
    }

}
