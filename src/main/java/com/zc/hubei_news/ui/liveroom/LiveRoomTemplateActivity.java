/*
 * Runs a live room screen: the room id from the launching intent drives a request whose parsed
 * Content picks a live or on-demand player and fills the tab pager, float ads, vote and lottery
 * buttons and the booking button. That Content sits in the shared content field, which most click
 * handlers read and many check for null first, so actions taken before the response arrives do
 * little. While a room is live, a Timer posts to mHandler every six seconds to refresh the
 * participant count. Flowers, rewards and comments go out through RxJava chains added to the base
 * class's composite disposable, and onDestroy stops the timer, the players and audio focus.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.libcustomkotlin.bean.LiveRoomNumBean;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.bean.Reservation;
import com.zc.hubei_news.db.ReservationDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.receiver.AlarmReceiver;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.OnLifeCycleChangeListener;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.liveroom.bullet.BulletInfo;
import com.zc.hubei_news.ui.liveroom.dialog.BulletPublishActivity;
import com.zc.hubei_news.ui.liveroom.dialog.DialogLiveInfoActivity;
import com.zc.hubei_news.ui.liveroom.dialog.FlowerDialog;
import com.zc.hubei_news.ui.liveroom.dialog.RewardDialog;
import com.zc.hubei_news.ui.liveroom.dialog.RewardPayDialog;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.DialogFragmentDataImp;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.utils.AudioRecorder;
import com.zc.hubei_news.utils.BitmapUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.bezier.PeriscopeLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Besides running the screen, the class receives comment-row callbacks through commentListener and
 * the lifecycle callbacks it registers in initEventAndData. Those lifecycle bodies are all empty,
 * so the real start, stop and teardown work hangs off the Activity overrides near the end of the
 * class.
 */
public class LiveRoomTemplateActivity extends BaseActivityByDust implements
        OnLifeCycleChangeListener, CommentListener, DialogFragmentDataImp {

    private static final String TAG = LiveRoomTemplateActivity.class.getSimpleName();
    /**
     * Rebuilt on every loadDate call and bound to time_text, so a reload replaces the recorder
     * instead of reusing it.
     */
    private AudioRecorder recorder;
    /**
     * Reassigned by the pager adapter each time it creates a "tw" category page, so it points at
     * the most recently created tab fragment, not necessarily the one on screen.
     */
    LiveRoomTabTemplateFragment liveRoomTabFragment;
    /**
     * These counters come from the reward log response in getRewardLogByliveroomId; of the shown
     * values, only topTimes reaches the screen, through zanTV.
     */
    private int flowerTimes;
    private int donationTimes;
    private int viewTimes;
    /**
     * Read from the "theme_style" intent extra, defaulting to 0, and passed unchanged to every
     * dialog and tab fragment this screen creates.
     */
    private int styleType;
    /**
     * Set from content in setFloatButton and read by openShake; a value above 0 is what makes the
     * lottery button visible.
     */
    int bindRaffleId;
    int bindRaffleForm;
    /**
     * Null until the first loadDate response parses, and replaced wholesale on every reload,
     * including reloads started from onNewIntent.
     */
    private Content content;
    /**
     * The flower or reward picked in its dialog is kept here so that showRewardPayDialog can read
     * its price and resend it after a payment choice.
     */
    private Flower addFlower;
    private Reward addReward;
    /**
     * Created lazily by the first initShare call and reused afterwards; onActivityResult forwards
     * results to it only once it exists.
     */
    private DialogShare dialogShare;
    LiveRoomCommentFragment commentFragment = null;
    /**
     * Built once in initView around mLiveTableList; later tab changes reach it by mutating that
     * list and calling notifyDataSetChanged.
     */
    private TabLivePagerAdapter mTabLiveAddapter;

    private Animation myAnimationIn;
    private AudioManager mAudioManager;

    private RewardPayDialog rewardPayDialog;

    /**
     * Same key that initInetnt reads for countId.
     */
    public final static String EXTRA_COUNTID = "countID";

    /**
     * Request code used when starting BulletPublishActivity for a result.
     */
    public final static int BULLET_INTENT = 100;

    private int topTimes;

    /**
     * The two sendType values that showRewardPayDialog compares to decide whether it is paying for
     * a flower or a reward.
     */
    public static final String WXPAY_TYPE_FLOWER = "flower";
    public static final String WXPAY_TYPE_REWARD = "reward";

    /**
     * Values sent as the payType request field; addFlowersLog and addDonationLog leave that field
     * out when they receive an empty string instead.
     */
    private static final String WXPAY = "WeChat";
    private static final String ZFBPAY = "Alipay";

    private int REFRESH_TIME = 10 * 1000;
    private boolean isTrue = false;
    Handler zanOrFlowerHandler = new Handler();

    /**
     * inTime is taken in initEventAndData and outTime in onDestroy; their difference in
     * milliseconds decides whether a viewing score is reported.
     */
    private long outTime;
    private long inTime;
    /**
     * Both are created in initEventAndData before loadDate runs and are used by the booking toggle
     * in setNoticeClick.
     */
    private AlarmManager am;
    private ReservationDao resertDao;
    /**
     * Tab indicator and selected text colour. If the theme is not gray and its theme object has
     * every field null, no branch assigns it and it stays at the int default of 0.
     */
    private int tColor;

    @ViewInject(R.id.bind_vote)
    private ImageView bind_vote;

    @ViewInject(R.id.bind_lottery)
    private ImageView bind_lottery;

    /**
     * Booking button, made visible only when the room status is 1 and hidden for every other
     * status.
     */
    @ViewInject(R.id.tv_yu_yue)
    private TextView yuYueTV;

    /**
     * The praise icon and its count view are handed to TopHandler.easyTop in initZanState; zanTV
     * also receives topTimes from the reward log.
     */
    @ViewInject(R.id.live_praise_btn)
    private ImageView zanIV;

    @ViewInject(R.id.tv_zan)
    private TextView zanTV;

    @Override
    protected int getLayout() {
        // Layout resource the base activity inflates before xUtils injects the fields below.
        return R.layout.activity_live_room_template1;
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    /**
     * Whatever the caller passes, false goes to the base class, so this screen turns off the base
     * status bar colour adjustment and manages bar colours itself in onConfigurationChanged.
     */
    @Override
    public void setNeedStatusBarColor(boolean needAjustStatusBar) {
        super.setNeedStatusBarColor(false);

    }

    /**
     * Setup order matters: the theme colour must exist before initView tints the tabs, the intent
     * extras must be read before initView builds topic and before loadDate checks liveroomId, both
     * players are created before loadDate can call loadPlayer, and the DAO and alarm manager exist
     * before any booking click.
     */
    @Override
    protected void initEventAndData() {
        initThemeColor();
        inTime = System.currentTimeMillis();
        setOnLifeCycleChangeListener(this);
        initInetnt(getIntent());
        initView();
        // initVodPlayer then initLivePlayer each clear the container, so after these two calls
        // only the live player is attached until loadPlayer decides otherwise.
        initVodPlayer();
        initLivePlayer();
        resertDao = new ReservationDao();
        am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        loadDate();
        getRewardLogByliveroomId();

    }

    /**
     * Picks the tint in three ways: the gray theme forces color_333333; a theme with a blank
     * colour string falls back to main_color; otherwise the string is parsed, for example
     * "#FF0000" becomes the opaque int 0xFFFF0000 through Color.parseColor.
     */
    private void initThemeColor() {
        if (AppThemeManager.getInstance().isGrayTheme()) {
            tColor = getContext().getResources().getColor(R.color.color_333333);
        } else {
            AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
            if (!ObjectUtils.allFieldIsNULL(appTheme)) {
                String themeColorStr = appTheme.getBasicStyle().getThemeColor();
                //判断是否为空 为空的话使用app默认主题
                if (TextUtils.isEmpty(themeColorStr)) {
                    tColor = getContext().getResources().getColor(R.color.main_color);

                } else {
                    tColor = Color.parseColor(themeColorStr);
                }
            }
        }
    }

    /**
     * 设置播放视频高度
     */
    private void setScale(int width, int height) {
        // The height is derived from the screen width alone: a screen 1080 px wide gives 1080 * 9
        // / 16 = 607 px after integer division. The width stays as the layout defines it. Nothing
        // happens if the container was not injected.
        if (llVideoContainer != null) {
            ViewGroup.LayoutParams params = llVideoContainer.getLayoutParams();
            //按16/9的宽高比计算播放区域高度
            params.height = CommonUtil.getScreenWidth(context) * 9 / 16;
            llVideoContainer.setLayoutParams(params);
        }
    }

    /**
     * 点播播放器属性配置
     */
    private void initVodPlayer() {
        //先设置宽高比16/9
        setScale(16, 9);
        // A new player is created on every call and replaces whatever view the container held, so
        // the container holds at most one player view at a time.
        vodVideoPlayer = new VodVideoPlayer(context);
        if (llVideoContainer != null) {
            llVideoContainer.removeAllViews();
            llVideoContainer.addView(vodVideoPlayer);
        }

    }

    /**
     * Replaced by each initVodPlayer call; getCurVodPlay reads it to reach the current or
     * full-window instance.
     */
    private VodVideoPlayer vodVideoPlayer;

    @ViewInject(R.id.ll_video_player)
    public LinearLayout llVideoContainer;

    /**
     * Participant count view, written by loadDate for a live room and then by every mHandler
     * refresh, which also controls its visibility.
     */
    @ViewInject(R.id.tv_person_number)
    public JTextView tv_person_number;

    /**
     * 直播播放器属性配置
     */
    private void initLivePlayer() {
        //先设置宽高比16/9
        setScale(16, 9);
        // Like initVodPlayer, this builds a fresh player and clears the container first, so
        // calling it again (as loadPlayer does) discards the earlier live player view.
        liveVideoPlayer = new LiveVideoPlayer(context);
        liveVideoPlayer.setClickMultiCameraHide();
        if (llVideoContainer != null) {
            llVideoContainer.removeAllViews();
            llVideoContainer.addView(liveVideoPlayer);
        }
    }

    private LiveVideoPlayer liveVideoPlayer;

    /**
     * 获取当前点播播放器，全屏时返回全屏播放器，否则返回原对象
     */
    private VodVideoPlayer getCurVodPlay() {
        // In fullscreen, the player library shows a separate full-window player, so commands must
        // go to that instance to affect what the user sees. A null field is returned as null, and
        // callers in onBackPressed check for that.
        if (vodVideoPlayer != null) {
            if (vodVideoPlayer.getFullWindowPlayer() != null) {
                return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
            } else {
                return vodVideoPlayer;
            }
        } else {
            return vodVideoPlayer;
        }
    }

    /**
     * 获取当前直播播放器，全屏时返回全屏播放器，否则返回原对象
     */
    private LiveVideoPlayer getCurLivePlay() {
        // Same lookup as getCurVodPlay, but for the live player; every getCurLivePlay() call
        // re-resolves, so code after a fullscreen switch reaches the new instance.
        if (liveVideoPlayer != null) {
            if (liveVideoPlayer.getFullWindowPlayer() != null) {
                return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
            } else {
                return liveVideoPlayer;
            }
        } else {
            return liveVideoPlayer;
        }
    }

    /**
     * Wires the current live player to a model: it sets a thumbnail loaded with GlideUtils, starts
     * playback when a path exists, and then attaches the start, share, back and fullscreen
     * handlers.
     */
    private void initLivePlayerModel(LiveVideoModel playerModel) {

        if (playerModel != null) {
            String picUrl = playerModel.getThumb();
            ImageView conver = new ImageView(context);
            conver.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(conver, picUrl);
            getCurLivePlay().setThumbImageView(conver);

            // With no path there is nothing to play, so the thumbnail is kept visible and the
            // start and fullscreen buttons are hidden, leaving a still cover image.
            if (!StringUtil.isEmpty(playerModel.getPath())) {
                getCurLivePlay().setUp(playerModel);
                getCurLivePlay().startPlayLogic();
            } else {
                getCurLivePlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
                getCurLivePlay().getCenterStart().setVisibility(View.GONE);
                getCurLivePlay().getFullscreenButton().setVisibility(View.GONE);
            }

            //给播放器按钮添加点击事件
            getCurLivePlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurLivePlay().startPlayLogic();
                }
            });

            getCurLivePlay().setOnLandShareListener(new LiveVideoLandShare() {
                @Override
                public void onClickLandShareListener() {
                    initShare();
                }
            });
        }

        // These calls sit outside the null check, so the top listener, back, animation and
        // fullscreen settings are applied even when no model was given.
        getCurLivePlay().setOnLiveTopListener(new LiveVideoTop() {
            @Override
            public void onClickLiveTopListener(boolean top) {

            }
        });

        // onBackPressed already releases the current live and VOD players after the base
        // behaviour; finish and a second release follow it here.
        getCurLivePlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveRoomTemplateActivity.this.onBackPressed();
                finish();
                getCurLivePlay().release();
            }
        });
        // Turns off the library's fullscreen transition animation and turns on its size-based
        // fullscreen mode before the fullscreen button is wired.
        getCurLivePlay().setShowFullAnimation(false);
        getCurLivePlay().setAutoFullWithSize(true);
        getCurLivePlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two true flags are the library's action bar and status bar options for the
                // full-window player.
                getCurLivePlay().startWindowFullscreen(LiveRoomTemplateActivity.this, true, true);
            }
        });

    }

    /**
     * 设置点播播放器model
     */
    private void initVodPlayerModel(VodVideoModel instructionPlayerModel) {
        // Mirrors initLivePlayerModel for on-demand playback; setUp also receives the model's
        // cache flag, which loadPlayer creates as false.
        if (instructionPlayerModel != null) {

            String picUrl = instructionPlayerModel.getThumb();
            ImageView conver = new ImageView(context);
            conver.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(conver, picUrl);
            getCurVodPlay().setThumbImageView(conver);

            // Without a path, the fullscreen and start buttons are hidden and only the thumbnail
            // shows.
            if (!StringUtil.isEmpty(instructionPlayerModel.getPath())) {
                getCurVodPlay().setUp(instructionPlayerModel, instructionPlayerModel.getCache());
                getCurVodPlay().startPlayLogic();
            } else {
                getCurVodPlay().getFullscreenButton().setVisibility(View.GONE);
                getCurVodPlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
                getCurVodPlay().getCenterStart().setVisibility(View.GONE);
            }

            //给播放器按钮添加点击事件
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startPlayLogic();
                }
            });


            getCurVodPlay().getShareView().setVisibility(View.VISIBLE);
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });


            getCurVodPlay().setShowFullAnimation(false);
            getCurVodPlay().setAutoFullWithSize(true);

            // The back button goes through onBackPressed, which releases both the current live and
            // VOD players.
            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveRoomTemplateActivity.this.onBackPressed();
                    getCurLivePlay().release();
                }
            });

            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    getCurVodPlay().startWindowFullscreen(LiveRoomTemplateActivity.this, true, true);
                }
            });
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Re-reading the extras and reloading lets a relaunch of this activity switch to a
        // different room; initView does not run again, so the tab adapter and its list object are
        // reused and refilled by loadDate.
        super.onNewIntent(intent);
        initInetnt(intent);
        loadDate();

    }

    /**
     * Missing int extras become 0, and a room id of 0 makes loadDate and getRewardLogByliveroomId
     * return without any request; a countId of 0 is left out of the request map.
     */
    public void initInetnt(Intent data) {
        liveroomId = data.getIntExtra("roomId", 0);
        countId = data.getIntExtra("countID", 0);
        title = data.getStringExtra("title");
        styleType = data.getIntExtra("theme_style", 0);
    }

    private boolean mAutoPlay = false;

    private boolean autoPlay = false;
    private String title = "";
    private float y1 = 0.0F;
    private float y2 = 0.0F;
    /**
     * initView appends the room id, so room 25 gives "live_25".
     */
    private String topic = "live_";

    /**
     * Toggles a booking for the room start. The preference key joins "liveId" with the content id,
     * for example "liveId42". The PendingIntent uses the content id as its request code with an
     * identical Intent, so the cancel branch matches the alarm set earlier, and
     * FLAG_UPDATE_CURRENT refreshes its extras.
     */
    @Event(R.id.img_notice)
    private void setNoticeClick(View view) {

        if (content != null) {
            String startTime = content.getStartTime();
            // Wall-clock milliseconds for the RTC alarm; a start time that fails to parse gives 0,
            // and AlarmManager fires alarms whose time has already passed right away.
            long startmm = getStartTimeFormatMS(startTime);

            int id = content.getId();

            Boolean isBooked = SharedPreferencedUtils.getBoolean(this, "liveId" + id, false);
            long realtimeSinceBoot = SystemClock.elapsedRealtime();
            //闹钟触发时发送给 AlarmReceiver 的广播
            Intent intent = new Intent(this, AlarmReceiver.class);
            intent.setAction("com.zc.hubei_news_am.action.NOTIFICATION");
            Bundle bundle = new Bundle();
            bundle.putString("title", "测试");

            bundle.putSerializable("content", content);

            intent.putExtra("com.zc.hubei_news_am.action.NOTIFICATION", bundle);

            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Booked means cancel: the preference flag is cleared first, then the alarm and the
            // DAO row. A DbException is only logged, so the flag and the alarm stay changed even
            // when the database step fails.
            if (isBooked) {
                //取消预约
                SharedPreferencedUtils.setBoolean(this, "liveId" + id, false);
                am.cancel(pendingIntent);
                try {
                    resertDao.deteleReservation(id);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                showYueYueState(false, startTime + "预约");
                ToastUtils.showToast("已取消预约");

            } else {
                SharedPreferencedUtils.setBoolean(this, "liveId" + id, true);

                //预约 调用系统设置闹钟的方法
                am.setExact(AlarmManager.RTC_WAKEUP, startmm, pendingIntent);
                // The database row stores the id, title and start time alongside the alarm, so a
                // list of reservations can be read without the alarm.
                Reservation reservation = new Reservation();
                reservation.setId(id);
                reservation.setTitle(content.getTitle());
                reservation.setStartTime(startTime);
                try {
                    resertDao.addReservation(reservation);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                ToastUtils.showToast("已预约");
                showYueYueState(true, "已预约");

            }
        }
    }

    /**
     * Passed to AudioRecorder in loadDate.
     */
    @ViewInject(R.id.time_text)
    private TextView time_text;

    /**
     * Only the background, text and text colour change; the caller supplies the label, either the
     * booked text or the start time followed by the booking suffix.
     */
    private void showYueYueState(boolean isReservation, String info) {
        if (isReservation) {
            yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_yellow);
            yuYueTV.setText(info);
            yuYueTV.setTextColor(Color.WHITE);
        } else {
            yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_gray);
            yuYueTV.setText(info);
            yuYueTV.setTextColor(Color.GRAY);
        }
    }


    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
     * milliseconds. Any string that does not match, such as one without seconds, throws
     * ParseException, which is caught and turned into 0.
     */
    public long getStartTimeFormatMS(String startTimeStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
        String strNotitime = simpleDateFormat.format(new Date());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date okDate = null;
        try {
            okDate = format.parse(startTimeStr);
            return okDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    @ViewInject(R.id.re_praise)
    private RelativeLayout mRePraise;
    @ViewInject(R.id.love_layout)
    public PeriscopeLayout mLoveLayout;
    /**
     * Repainted white by btnVisiableStyle after each successful load.
     */
    @ViewInject(R.id.live_room_bottom_layout)
    public LinearLayout live_room_bottom_layout;
    @ViewInject(R.id.btn_add_voice)
    private ImageView btn_add_voice;

    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;


    /**
     * Holds the participant-count timer for a live room; loadDate cancels any earlier one before
     * scheduling, and onDestroy cancels it and clears the field.
     */
    private Timer timer;
    /**
     * Tints the tabs with tColor and binds the pager to mLiveTableList, which starts empty;
     * loadDate later refills that same list object and calls notifyDataSetChanged, and
     * setupWithViewPager rebuilds the tab titles from getPageTitle.
     */
    private void initView() {

        tabLayoutLiveRoom.setSelectedTabIndicatorColor(tColor);
        tabLayoutLiveRoom.setTabTextColors(getResources().getColor(R.color.tab_unselected_color), tColor);
        topic += liveroomId;

        mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager(), mLiveTableList);
        viewPager.setAdapter(mTabLiveAddapter);
        tabLayoutLiveRoom.setupWithViewPager(viewPager);
        // Keeps one page on each side of the current tab alive, so switching to a neighbouring tab
        // does not recreate its fragment.
        viewPager.setOffscreenPageLimit(1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The bottom share button and the landscape share callback in initLivePlayerModel both
        // open the same share dialog through initShare.
        findViewById(R.id.btn_bottom_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShare();
            }
        });

    }

    private void loadDate() {


        // Audio focus and the recorder are set up before the room id check, so they are acquired
        // even when no request is made.
        mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        recorder = new AudioRecorder(this, time_text);

        if (liveroomId <= 0) {
            return;
        }
        // The parameter map is built inside Observable.create, so it reflects the user at
        // subscribe time: cId is added only when non-zero, memberId only when User.getInstance()
        // is non-null. The disposable goes into the base class's composite so the chain can be
        // disposed with the screen.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("liveroomId", liveroomId);


            if (countId != 0) {
                map.put("cId", countId);
            }
            if (user != null) {
                map.put("memberId", user.getUserId());
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(value -> BaseModel.instance().getLiveroomInfo(value))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        // A parse result of null skips the status, button and player work, but the
                        // tab list and praise state steps below still run.
                        content = JsonParser.getLiveroomInfo(result);

                        if (content != null) {

                            int contentStatus = content.getStatus();
                            if (contentStatus == 1) {
                                //未直播
                                yuYueTV.setVisibility(View.VISIBLE);
                                // Not yet live: the booking button shows whether this room was
                                // booked earlier, read from the same preference key setNoticeClick
                                // writes.
                                showYuyueStateByLiveID();

                            } else if (contentStatus == 2) {
                                //进行中
                                yuYueTV.setVisibility(View.GONE);
                                int partCount = content.getPartCount();

                                boolean isShowPartNum = content.isShowPartNum();


                                // Live: the count is shown as plain text, for example 1234 becomes
                                // "1234", and the server flag decides whether it is visible at
                                // all.
                                String tvStr = partCount + "";
                                tv_person_number.setText(tvStr);
                                tv_person_number.setVisibility(isShowPartNum ? View.VISIBLE : View.GONE);

                                // Cancelling first stops a reload, such as one from onNewIntent,
                                // from stacking a second timer. The task runs on the Timer's own
                                // thread, so it only posts message 0 to mHandler; the first post
                                // comes after 6000 ms and then every 6000 ms.
                                if (null != timer) {
                                    timer.cancel();
                                }
                                timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        Message message = new Message();
                                        message.what = 0;
                                        mHandler.sendMessage(message);
                                    }
                                }, 1000 * 6, 1000 * 6);
                            } else {
                                //已结束
                                yuYueTV.setVisibility(View.GONE);
                            }
                        }


                        if (content != null) {
                            btnVisiableStyle();
                            setFloatButton(content);
                        }

                        loadPlayer(content);

                        LogUtil.e(TAG, "result" + result);
                        // The tabs are replaced only when the response holds at least one; an
                        // empty or missing list keeps the previous tabs, although the adapter is
                        // still notified.
                        List<LiveRoomTabBean> liveTable = JsonParser.getLiveTable(result);
                        if (liveTable != null && liveTable.size() > 0) {
                            mLiveTableList.clear();
                            mLiveTableList.addAll(liveTable);
                        }
                        mTabLiveAddapter.notifyDataSetChanged();

                        tabLayoutLiveRoom.post(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        // Praise state is handed off with whatever content parsed, and
                        // initZanState ignores null.
                        initZanState(content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);


                    }


                }));
    }

    /**
     * Status 1 (not started) and status 2 (live) both rebuild the live player from the related
     * video URL, with barrage enabled from isSupportBarrage. Status 3 swaps in a new VOD player
     * with caching off. Any other status leaves whichever player the container already holds.
     */
    private void loadPlayer(Content content) {
        if (content == null) {
            return;
        }
        //初始化播放器
        if (content.getStatus() == 1) {
            String title = content.getTitle();
            String url = content.getRelatedVideoPlayUrl();
            String thumb = content.getImgUrl();

            LiveVideoModel liveModel = new LiveVideoModel(title, url, thumb);
            liveModel.setNeedDanma(content.isSupportBarrage());
            initLivePlayer();
            initLivePlayerModel(liveModel);

        } else if (content.getStatus() == 2) {
            String title = content.getTitle();
            String url = content.getRelatedVideoPlayUrl();
            String thumb = content.getImgUrl();

            LiveVideoModel liveModel = new LiveVideoModel(title, url, thumb);
            liveModel.setNeedDanma(content.isSupportBarrage());
            initLivePlayer();
            initLivePlayerModel(liveModel);

        } else if (content.getStatus() == 3) {
            initVodPlayer();
            String title = content.getTitle();
            String url = content.getRelatedVideoPlayUrl();
            String thumb = content.getImgUrl();
            VodVideoModel vodModel = new VodVideoModel(title, url, thumb, false);
            initVodPlayerModel(vodModel);

        }
    }

    /**
     * Expects content to be set; loadDate calls it only after a non-null parse with status 1.
     */
    private void showYuyueStateByLiveID() {
        int id = content.getId();
        String startTime = content.getStartTime();
        Boolean isBooked = Boolean.valueOf(SharedPreferencedUtils.getBoolean(this, "liveId" + id, false));
        if (isBooked) {
            //已预约
            showYueYueState(true, "已预约");
        } else {
            showYueYueState(false, startTime + "预约");
        }
    }

    /**
     * The lottery button shows when bindRaffleId > 0 and the vote button when the vote id is not
     * 0. The ads map onto at most three float views in list order: 2 ads fill views 1 and 2, and 5
     * ads fill views 1 to 3 and ignore the rest. A null content returns early and leaves every
     * button as it was.
     */
    private void setFloatButton(Content content) {
        if (content == null) {
            return;
        }
        bindRaffleId = content.getBindRaffleId();
        bindRaffleForm = content.getBindRaffleForm();
        if (bindRaffleId > 0) {
            bind_lottery.setVisibility(View.VISIBLE);
        } else {
            bind_lottery.setVisibility(View.GONE);
        }
        if (content.getRelatedVoteId() != 0) {
            bind_vote.setVisibility(View.VISIBLE);
        } else {
            bind_vote.setVisibility(View.GONE);
        }

        bindRaffleId = content.getBindRaffleId();
        bindRaffleForm = content.getBindRaffleForm();

        if (bindRaffleId > 0) {
            bind_lottery.setVisibility(View.VISIBLE);
        } else {
            bind_lottery.setVisibility(View.GONE);
        }
        if (content.getRelatedVoteId() != 0) {
            bind_vote.setVisibility(View.VISIBLE);
        } else {
            bind_vote.setVisibility(View.GONE);
        }

        // Hiding all three first means a reload with fewer ads does not leave stale float views
        // visible from an earlier load.
        mFloatAd1.setVisibility(View.GONE);
        mFloatAd2.setVisibility(View.GONE);
        mFloatAd3.setVisibility(View.GONE);

        List<Ad> ads = content.getAds();

        if (ads != null && ads.size() == 1) {
            showFloatOneButton(ads, 1);
        } else if (ads != null && ads.size() == 2) {
            showFloatOneButton(ads, 1);
            showFloatOneButton(ads, 2);
        } else if (ads != null && ads.size() == 3) {
            showFloatOneButton(ads, 1);
            showFloatOneButton(ads, 2);
            showFloatOneButton(ads, 3);
        } else if (ads != null && ads.size() > 3) {
            showFloatOneButton(ads, 1);
            showFloatOneButton(ads, 2);
            showFloatOneButton(ads, 3);
        }
    }

    private void initZanState(Content content) {
        if (content != null) {
            // TopHandler receives the praise payload from content.toTop() together with the icon
            // and count views.
            TopHandler.easyTop(getComPositeDisposable(), context, content.toTop(), zanIV, mLivePraiseNumber, null);
        }

    }

    private static final int VOICE_CODE = 24;

    /**
     * Fetches counters for the room. getInt throws on the first missing key, and the catch only
     * logs, so keys read before it keep their new values: if topTimes is missing, flowerTimes and
     * donationTimes are updated but zanTV is not.
     */
    private void getRewardLogByliveroomId() {
        if (liveroomId <= 0) {
            return;
        }

        getComPositeDisposable().add(Observable.create((ObservableEmitter<Integer> emitter) -> {
            emitter.onNext(liveroomId);
            emitter.onComplete();
        }).flatMap(value -> BaseModel.instance().getRewardLogByliveroomId(value))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject filterData = JsonParser.filterData(result);
                                flowerTimes = filterData.getInt("flowerTimes");
                                donationTimes = filterData.getInt("donationTimes");
                                topTimes = filterData.getInt("topTimes");
                                int partCount = filterData.getInt("partCount");
                                viewTimes = filterData.getInt("viewTimes");
                                zanTV.setText(topTimes + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Kept as fields so addFlowerShow and addRewardShow can dismiss the dialog that is open.
     */
    private RewardDialog rewardDialog;
    private FlowerDialog flowerDialog;

    /**
     * Gated in order: an anonymous user goes to login, a missing content does nothing, and a room
     * without donations gets a toast. On confirm, an empty pay type or an Alipay-only room shows a
     * toast; WeChat-only and both-pay rooms send the reward with WXPAY. If none of the three pay
     * checks holds, the click does nothing.
     */
    private void showRewardDialog() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        if (content == null) {
            return;
        }
        if (!content.isSupportDonation()) {
            showToast("不支持打赏！");
            return;
        }

        rewardDialog = new RewardDialog(this, content, styleType, new RewardDialog.RewardClickListener() {
            @Override
            public void onClick(View view, Reward reward) {
                switch (view.getId()) {
                    case R.id.reward_sure:
                        addReward = reward;
                        if (!TextUtils.isEmpty(content.getPayType())) {
                            if (content.isAlipay()) {
                                showToast("尚未配置打赏支付方式!");
                            } else if (content.isWeChatPay()) {
                                addDonationLog(reward, WXPAY);
                            } else if (content.isBothPay()) {
                                addDonationLog(reward, WXPAY);
                            }
                        } else {
                            showToast("尚未配置打赏支付方式");
                        }
                        break;

                }
            }
        });
        // setDialogSize shows the dialog and then sizes it.
        setDialogSize(rewardDialog);
    }

    /**
     * The price comes from whichever remembered selection sendType names, so addFlower or
     * addReward must already be set for that type. Choosing position 1 resends that selection with
     * WXPAY; any other position shows a toast. The dialog closes in both cases and cannot be
     * dismissed by tapping outside.
     */
    private void showRewardPayDialog(final String sendType) {
        String price = "";
        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
            price = addFlower.getTotal();
        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
            price = addReward.getAmount();
        }

        rewardPayDialog = new RewardPayDialog(this, styleType, price, new RewardPayDialog.RewardPayClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (view.getId() == R.id.reward_pay_sure) {
                    if (position == 1) {
                        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
                            addFlowersLog(addFlower, WXPAY);
                        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
                            addDonationLog(addReward, WXPAY);
                        }

                    } else {
                        showToast("尚未配置打赏支付方式");
                    }
                    rewardPayDialog.dismiss();
                }
            }
        });
        Window window = rewardPayDialog.getWindow();

        window.setGravity(Gravity.CENTER);
        rewardPayDialog.setCanceledOnTouchOutside(false);
        rewardPayDialog.show();
    }

    /**
     * Same gates as the reward dialog, but flowers that are not money skip the pay-type checks and
     * are sent with an empty pay type, which addFlowersLog leaves out of the request. Any
     * Throwable from the confirm path is caught and logged.
     */
    private void showFlowerDialog() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }

        if (content == null) {
            return;
        }

        if (!content.isSupportFlowers()) {
            showToast("不支持送花！");
            return;
        }

        flowerDialog = new FlowerDialog(this, content, styleType, new FlowerDialog.FlowerClickListener() {
            @Override
            public void onClick(View view, Flower flower) {
                switch (view.getId()) {
                    case R.id.flower_sure:
                        addFlower = flower;
                        try {
                            if (flower.isMoney()) {
                                if (!TextUtils.isEmpty(content.getPayType())) {
                                    if (content.isAlipay()) {
                                        showToast("尚未配置打赏支付方式!");
                                    } else if (content.isWeChatPay()) {
                                        addFlowersLog(flower, WXPAY);
                                    } else if (content.isBothPay()) {
                                        addFlowersLog(flower, WXPAY);
                                    }
                                } else {
                                    showToast("尚未配置打赏支付方式");
                                }
                            } else {
                                addFlowersLog(flower, "");
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;

                }
            }
        });
        setDialogSize(flowerDialog);

    }


    /**
     * 切换全屏非全屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait restores the vote and lottery buttons through setFloatButton, which also
        // re-lays out the ads; landscape hides only the vote and lottery buttons. isFullScreen is
        // updated first so later dialogs size themselves for the new orientation.
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            setFloatButton(content);
        } else {
            isFullScreen = true;
            bind_lottery.setVisibility(View.GONE);
            bind_vote.setVisibility(View.GONE);
        }

        // Bar styling uses setStatusBarColor, which exists from API 21 on; earlier versions keep
        // their bar unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


            if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_PORTRAIT) == 0) {
                // 如果当前是竖屏
                window.setStatusBarColor(Color.parseColor("#FFFFFF"));
                // Returning to portrait clears both the fullscreen attribute and the no-limits
                // layout flag that landscape set, so content stops drawing under the system bars.
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(attrs);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_LANDSCAPE) == 0) {
                // 如果当前是横屏

                WindowManager.LayoutParams attrs = window.getAttributes();
                // Landscape hides the status bar and lets the window extend past the screen decor,
                // so the player can use the whole display.
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.setAttributes(attrs);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            }

        }

    }

    /**
     * Set only by onConfigurationChanged, so it stays false until the first orientation change.
     */
    private boolean isFullScreen;

    /**
     * The dialog is shown before its window attributes are changed, and its width is a share of
     * the display width: 0.56 in fullscreen, so 1920 px gives 1075, or 0.85 otherwise, so 1080 px
     * gives 918. Tapping outside dismisses it.
     */
    private void setDialogSize(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        WindowManager windowManager = getWindowManager();
        Window window = dialog.getWindow();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (isFullScreen) {
            lp.width = (int) (display.getWidth() * 0.56);
        } else {
            lp.width = (int) (display.getWidth() * 0.85);
        }
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
    }



    /**
     * Sends one flower record. Member fields are added only for a logged-in user and payType only
     * when non-empty; terminalType is fixed at 1. The response body is not used here: success
     * toasts come from addFlowerShow, while a failure shows a toast and leaves the dialog open.
     */
    private void addFlowersLog(final Flower addFlower, String wXPay) {

        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("liveroomId", liveroomId);
            if (user != null) {
                if (user.isLogined()) {
                    map.put("memberId", user.getUserId());
                    map.put("memberNickname", user.getUsername());
                }
            }
            // The flower is serialised by BulletInfo.getFlowerJson and sent next to its charge
            // type and count.
            map.put("flowerJson", BulletInfo.getFlowerJson(addFlower));
            map.put("chargeType", addFlower.getChargeType());
            map.put("number", addFlower.getNumber());

            if (!TextUtils.isEmpty(wXPay)) {
                map.put("payType", wXPay);
            }

            map.put("terminalType", 1);
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");

            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(value -> BaseModel.instance().addFlowersLog(value))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String t) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("送花失败");

                    }


                }));
    }

    /**
     * Public entry for the success path; it dismisses the flower dialog only while it is showing,
     * so a late call after the user closed it is harmless.
     */
    public void addFlowerShow() {
        showToast("送花成功");
        if (flowerDialog != null && flowerDialog.isShowing()) {
            flowerDialog.dismiss();
        }
    }

    /**
     * Sends one donation record built from the reward's name and amount, with the same member, pay
     * type and terminal rules as addFlowersLog; failures show a toast and success handling lives
     * in addRewardShow.
     */
    private void addDonationLog(final Reward reward, String wXPay) {

        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("liveroomId", liveroomId);
            if (user != null) {
                if (user.isLogined()) {
                    map.put("memberId", user.getUserId());
                    map.put("memberNickname", user.getUsername());
                }
            }

            map.put("title", reward.getName());
            map.put("amount", reward.getAmount());

            if (!TextUtils.isEmpty(wXPay)) {
                map.put("payType", wXPay);
            }
            map.put("terminalType", 1);
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");

            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(value -> BaseModel.instance().addDonationLog(value))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String t) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("打赏失败");


                    }


                }));
    }

    /**
     * Same pattern as addFlowerShow, for the reward dialog.
     */
    public void addRewardShow() {
        showToast("打赏成功");
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }

    /**
     * Anonymous users are sent to login; everyone else opens the bullet publisher with
     * BULLET_INTENT as the request code.
     */
    private void showbulletPubDialog() {
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }

        Intent intent = new Intent(context, BulletPublishActivity.class);
        startActivityForResult(intent, BULLET_INTENT);
    }


    /**
     * xUtils binds this method to the listed ids. Branches compare injected view fields, except
     * the flower button, which is matched by id. The lottery branch continues only when
     * OpenHandler.openUserVoteZan returns true.
     */
    @Event(value = {R.id.bind_vote, R.id.btn_bottom_large_pic, R.id.btn_bottom_flower, R.id.btn_comment_publish, R.id.bind_lottery})
    private void onClick(View view) {
        if (view == bind_vote) {
            OpenHandler.openBindVoteDetailActivity(context, content.getRelatedVoteId(), content.getRelatedVoteRaffleId());
        } else if (view == btn_comment_publish) {
            OpenHandler.openCommentPublish(this, content, false);
        } else if (view == bind_lottery) {
            if (!OpenHandler.openUserVoteZan(context)) {
                return;
            }
            openShake();
        } else if (view.getId() == R.id.btn_bottom_flower) {
            showFlowerDialog();
        }
    }

    /**
     * Builds a minimal LOTTERY Content from the raffle id and form kept by setFloatButton, with
     * lottery type 3, and lets OpenHandler.openContent route it.
     */
    private void openShake() {
        Content shakeContent = new Content();

        shakeContent.setType(Content.Type.LOTTERY);
        shakeContent.setId(bindRaffleId);
        shakeContent.setRaffleForm(bindRaffleForm);
        shakeContent.setLottery_type(3);
        OpenHandler.openContent(context, shakeContent);
    }

    private MultipartBody.Part body;
    private String filePath;

    /**
     * Uploads the media file with type 2 and the fixed node code. On success the returned streamId
     * is passed to commentSubmit; a missing streamId throws JSONException, which is only logged.
     * The other callbacks are empty, so upload failures show nothing.
     */
    private void upVoice(File mediaFile) {
        Callback.ProgressCallback CallBack = new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("AAA", "result.toString()" + result.toString());
                JSONObject commentData;
                try {
                    commentData = JsonParser.filterData(result);
                    int streamId = commentData.getInt("streamId");
                    commentSubmit(streamId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onWaiting() {
            }
        };

        Api.uploadResourceVideoFile(mediaFile, 2, "ecdc5307-888e-4322-8817-f04bd81a7e82", CallBack);

    }


    /**
     * Posts a comment for the current content with a single-space body, parentId "0" and type 1;
     * cId is sent only when the content id is non-zero. The response is read directly as JSON: suc
     * 1 shows the server message and, when a related raffle id is above 0, asks ShakeChanceHandler
     * for a draw chance with source 6; anything else shows the message as is.
     */
    public void commentSubmit(int streamId) {

        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(this);
            return;
        }
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("contentType", content.getContentType());
            map.put("contentId", content.getRealId());
            map.put("comment", " ");
            map.put("contentTitle", content.getTitle());
            map.put("memberName", user.getUsername());
            map.put("frechannelId", content.getFrechannelId());
            map.put("contentCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("parentId", "0");
            //评论类型
            map.put("type", 1);

            if (content.getContentId() != 0) {
                map.put("cId", content.getContentId());
            }
            if (user != null) {
                map.put("memberId", user.getUserId());
                map.put("memberNickname", user.getUsername());
            }
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(value -> BaseModel.instance().addCommentData(value))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        try {
                            LogUtil.i("AAA", "上传评论result" + result);
                            JSONObject commentData = new JSONObject(result);
                            int suc = commentData.getInt("suc");
                            String message = commentData.getString("message");
                            if (suc == 1) {
                                JSONObject commentData1 = JsonParser.filterData(result);
                                ToastUtils.showToast(message);
                                if (content.getRelatedRaffleId() > 0) {
                                    ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), LiveRoomTemplateActivity.this, content.getRelatedRaffleId(), content.getRealId(), 6, null);
                                }


                            } else {
                                ToastUtils.showToast("" + message);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");


                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("评论失败");


                    }
                }));
    }

    /**
     * Applies fixed white backgrounds and the tab background image after each successful load,
     * whatever the room's status or style.
     */
    private void btnVisiableStyle() {
        tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_tab_bg_jy);
        viewPager.setBackgroundColor(getResources().getColor(R.color.white));
        live_room_bottom_layout.setBackgroundColor(getResources().getColor(R.color.white));
        btn_comment_publish.setBackgroundResource(R.drawable.shape_edit_normal);
    }

    /**
     * The first view follows flower support and the second follows donation support; nothing
     * changes while content is null.
     */
    private void btnIsVisiable(View dashangLayout, View songduanLayout) {
        if (content != null) {

            dashangLayout.setVisibility(content.isSupportFlowers() ? View.VISIBLE : View.GONE);
            songduanLayout.setVisibility(content.isSupportDonation() ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Expects the clicked view to be an ImageView whose tag is a Comment; it keeps that view in
     * ivVoid and opens the comment's video URL with an empty title.
     */
    class OnClickGrVoid implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ivVoid = (ImageView) v;
            Comment tag = (Comment) v.getTag();
            OpenHandler.openVideoPlayer(context, "", tag.getVideoUrl());

        }
    }

    private ImageView ivVoid;

    @Override
    public void commentListener(int position) {
        // Opens the comment publisher with parent "0", mode 2 and the tapped row's position.
        OpenHandler.openCommentPublish(context, content, "0", 2, position);

    }


    /**
     * Given to each "tw" tab fragment so tapping an image opens the image viewer at that index of
     * the list.
     */
    private class OnImageClick implements OnClickImage {

        @Override
        public void onClick(View v, ArrayList<String> list, int position) {

            OpenHandler.openImagesActivity(LiveRoomTemplateActivity.this, list, position);

        }

    }

    /**
     * 打开内容简介页面
     */
    private void showLiveInfoDialog() {
        // The description travels as the "info" extra; content must already be loaded.
        Intent intent = new Intent(context, DialogLiveInfoActivity.class);
        intent.putExtra("info", content.getDescription());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause()");
    }


    /**
     * A Handler built without a Looper binds to the creating thread; this one is created while the
     * Activity is constructed on the main thread, so handleMessage can update views. Only what 0
     * is handled: it fetches the room count by id, parses it with Gson and updates the count text
     * and its visibility.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //这里就是接收到了handler信息，将定时器开启的任务交与主线程来更新就行了
            if (msg.what == 0) {

                getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("id", liveroomId);
                    emitter.onNext(map);
                    emitter.onComplete();
                }).flatMap(value1 -> BaseModel.instance().getLiveRoomNum(value1)).compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {

                            @Override
                            public void onNext(String s) {
                                LiveRoomNumBean liveRoomNumBean = new Gson().fromJson(s, LiveRoomNumBean.class);

                                // A response without a data block leaves the previous count on
                                // screen.
                                if (liveRoomNumBean != null && liveRoomNumBean.getData() != null) {
                                    int participantsNumber = liveRoomNumBean.getData().getParticipantsNumber();
                                    boolean isShowPartNum = liveRoomNumBean.getData().isIsShowPartNum();

                                    tv_person_number.setText(participantsNumber + "");

                                    tv_person_number.setVisibility(isShowPartNum ? View.VISIBLE : View.GONE);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                            }
                        }));
            }
        }


    };

    private int liveroomId;
    private int countId;

    /**
     * These OnLifeCycleChangeListener callbacks are registered in initEventAndData but do nothing;
     * player and audio work sits in onStart, onStop and onDestroy.
     */
    @Override
    public void onLifeCycleCreate() {

    }

    @Override
    public void onLifeCycleStart() {

    }

    @Override
    public void onLifeCycleResume() {

    }

    @Override
    public void onLifeCyclePause() {

    }

    @Override
    public void onLifeCycleStop() {

    }

    @Override
    public void onLifeCycleDestroy() {

    }

    /**
     * Only a permanent loss abandons focus; transient losses and ducking are logged and left to
     * the player. Focus is requested again on the next loadDate call, for example after
     * onNewIntent.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d("AAA", "AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.d("AAA", "AUDIOFOCUS_LOSS");
                    mAudioManager.abandonAudioFocus(mAudioFocusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
            }
        }
    };

    /**
     * Pages are created lazily from the shared tab list: "tw" gives a tab template fragment with
     * the room id and style, "comment" gives a comment fragment with the current content, and
     * anything else, including a null category, gives an info fragment with the introduction or ""
     * when content is null.
     */
    class TabLivePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The same object as mLiveTableList, so getCount follows the refills that loadDate makes.
         */
        List<LiveRoomTabBean> liveTableList;

        public TabLivePagerAdapter(FragmentManager fragmentManager, List<LiveRoomTabBean> liveTableList) {
            super(fragmentManager);
            this.liveTableList = liveTableList;
        }

        @Override
        public int getCount() {
            return liveTableList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return liveTableList.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            String category = liveTableList.get(position).getCategory();
            if (TextUtils.equals("tw", category)) {
                // Each creation replaces the activity-level reference and wires the video and
                // image click handlers before the fragment receives its arguments.
                liveRoomTabFragment = new LiveRoomTabTemplateFragment();
                liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
                liveRoomTabFragment.setOnClickListenerBigImage(new OnImageClick());
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", liveroomId);
                bundle.putInt("styleType", styleType);
                liveRoomTabFragment.setArguments(bundle);
                return liveRoomTabFragment;
            } else if (TextUtils.equals("comment", category)) {
                // The fragment receives content as it is at creation time; a later reload does not
                // pass the new object to fragments already created.
                commentFragment = LiveRoomCommentFragment.newInstance(content, styleType);
                return commentFragment;
            } else {
                return LiveRoomInfoFragment.newInstance(content != null ? content.getIntroduction() : "", styleType);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    /**
     * Never reassigned: loadDate clears and refills this list so the adapter, which holds the same
     * reference, sees the new tabs.
     */
    private List<LiveRoomTabBean> mLiveTableList = new ArrayList<>();

    @ViewInject(R.id.live_room_view_pager)
    private ViewPager viewPager;

    @ViewInject(R.id.live_room_tab_layout)
    private TabLayout tabLayoutLiveRoom;

    @Override
    public void showMessage(String message) {

    }

    /**
     * 分享
     */
    private void initShare() {
        // The share dialog and its callbacks are built once. NEWS_CARD opens a share card from the
        // content's share fields. A successful share shows a toast and reports a share score
        // through ShareHandler using the content type, id and title.
        if (null == dialogShare) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD:
                            if (null != content) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(LiveRoomTemplateActivity.this,
                                        new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(), content.getPublishTime(), content.getShareImg(), content.getShareUrl()));
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
                    // Reads content without a null check; the dialog is shown only after content
                    // was non-null in the step below.
                    ToastTools.showToast(context, "分享成功");
                    //调用积分接口
                    ShareHandler.loadAddScoreByShareContent(
                            getComPositeDisposable(),
                            content.getContentType(),
                            content.getContentId(),
                            content.getTitle());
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

        // Nothing opens before the room content loads. The logo is null when the content has no
        // share logo.
        if (null != content) {
            dialogShare.showDialog(content.getTitle(), content.getSubtitle(), getShareLogo(content), content.getShareUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result callbacks from share sign-in flows are routed back to the share dialog.
        if (null != dialogShare) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart -->");
        // Starting and stopping the activity resume and pause the library's current video, so
        // playback follows screen visibility.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
        Log.e(TAG, "onStop: ");
    }

    @Override
    protected void onDestroy() {
        // Teardown releases every player, gives up audio focus and stops the count timer. A stay
        // of more than 15000 ms with loaded content and a logged-in user reports a score: 20 s
        // gives 20000 > 15000 and reports, while exactly 15 s does not.
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (null != mAudioManager) {
            mAudioManager.abandonAudioFocus(mAudioFocusChange);
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        outTime = System.currentTimeMillis();
        if ((outTime - inTime) > 15 * 1000) {
            if (null != content && User.getInstance().isLogined()) {
                BaseApi.addUnifiedScore(getComPositeDisposable(), "zbj", content.getContentType(), content.getRealId(), content.getTitle(), "直播间");
            }
        }
    }


    @Override
    public void onBackPressed() {
        // The base call runs first; both current players are then released, each after a null
        // check.
        super.onBackPressed();
        if (null != getCurLivePlay()) {
            getCurLivePlay().release();
        }
        if (null != getCurVodPlay()) {
            getCurVodPlay().release();
        }
    }


    @ViewInject(R.id.float_ad1)
    private JImageView mFloatAd1;
    @ViewInject(R.id.float_ad2)
    private JImageView mFloatAd2;
    @ViewInject(R.id.float_ad3)
    private JImageView mFloatAd3;

    /**
     * Praise count view handed to TopHandler in initZanState.
     */
    @ViewInject(R.id.live_praise_number)
    private JTextView mLivePraiseNumber;


    /**
     * Position is 1-based: position 2 reads ads.get(1) and fills mFloatAd2. A null ad is skipped.
     * Each call re-applies the gray filter to all three views, then loads the image and sets a
     * click that opens a Content built from the ad id with content type 8 and special type 0,
     * captured by the listener.
     */
    private void showFloatOneButton(final List<Ad> floatAds, int position) {
        Ad ad = floatAds.get(position - 1);
        if (ad != null) {
            GrayUitls.setGray(mFloatAd1);
            GrayUitls.setGray(mFloatAd2);
            GrayUitls.setGray(mFloatAd3);
            String url = ad.getImgUrl();
            final int id = ad.getId();
            switch (position) {
                case 1:
                    mFloatAd1.setVisibility(View.VISIBLE);
                    loaderGifOrImageToFloatAd(context, url, mFloatAd1);
                    break;
                case 2:
                    mFloatAd2.setVisibility(View.VISIBLE);
                    loaderGifOrImageToFloatAd(context, url, mFloatAd2);
                    break;
                case 3:
                    mFloatAd3.setVisibility(View.VISIBLE);
                    loaderGifOrImageToFloatAd(context, url, mFloatAd3);
                    break;
            }

            Content content = new Content();
            content.setContentId(id);
            content.setId(id);
            content.setContentType(8);
            content.setSpecialType(0);
            switch (position) {
                case 1:
                    mFloatAd1.setOnClickListener(v -> {
                        OpenHandler.openContent(context, content);
                    });
                    break;
                case 2:
                    mFloatAd2.setOnClickListener(v -> {
                        OpenHandler.openContent(context, content);
                    });
                    break;
                case 3:
                    mFloatAd3.setOnClickListener(v -> {
                        OpenHandler.openContent(context, content);
                    });
                    break;
            }
        }
    }

    //加载gif或普通图片到悬浮广告，并应用黑灰色模式
    public static void loaderGifOrImageToFloatAd(Context context, String url, final ImageView iv) {
        // A null context returns before any work. An empty URL loads straight into the view with
        // the default placeholder; otherwise the file is downloaded first so its type can be
        // checked before the real load.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.common_default_bg)
                    .thumbnail(0.1f)
                    .into(iv);
        } else {
            GlideApp.with(context)
                    .asFile().load(url)
                    .thumbnail(0.1f)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {

                            // GIFs are loaded once as a GifDrawable only to read their intrinsic
                            // size, then loaded again straight into the view so the animation
                            // plays there.
                            if ("gif".equals(BitmapUtils.getImageType(resource))) {
                                GlideApp.with(context)
                                        .asGif()
                                        .load(url)
                                        .placeholder(R.mipmap.common_default_bg)
                                        .into(new SimpleTarget<GifDrawable>() {
                                            @Override
                                            public void onResourceReady(GifDrawable resource, Transition<? super GifDrawable> transition) {
                                                // Wider than 75 dp scales down to that width,
                                                // keeping the ratio and adding 10 dp margins above
                                                // and below: at density 3, 75 dp is 225 px, so
                                                // 450x300 becomes 225x150. Smaller images grow by
                                                // half: 100x60 becomes 150x90. The view's parent
                                                // must accept LinearLayout params.
                                                int width1 = resource.getIntrinsicWidth();
                                                int height1 = resource.getIntrinsicHeight();
                                                int windowsWidth = DisplayUtils.INSTANCE.dp2px(context, 75);
                                                if (width1 > windowsWidth) {
                                                    int bitHeight = height1 * windowsWidth / width1;
                                                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(windowsWidth, bitHeight);
                                                    para.topMargin = DisplayUtils.INSTANCE.dp2px(context, 10);
                                                    para.bottomMargin = DisplayUtils.INSTANCE.dp2px(context, 10);
                                                    iv.setLayoutParams(para);

                                                } else {
                                                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width1 * 3 / 2, height1 * 3 / 2);
                                                    iv.setLayoutParams(para);
                                                }
                                                GlideApp.with(context)
                                                        .asGif()
                                                        .load(url)
                                                        .into(iv);
                                            }
                                        });
                            } else {
                                Glide.with(context)
                                        .asBitmap()
                                        .load(url)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                                                // The bitmap is set before resizing, and the same
                                                // width rule as the GIF branch then sets the view's
                                                // layout params.
                                                int width1 = resource.getWidth();
                                                int height1 = resource.getHeight();
                                                int windowsWidth = DisplayUtils.INSTANCE.dp2px(context, 75);
                                                iv.setImageBitmap(resource);
                                                if (width1 > windowsWidth) {
                                                    int bitHeight = height1 * windowsWidth / width1;
                                                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(windowsWidth, bitHeight);
                                                    para.topMargin = DisplayUtils.INSTANCE.dp2px(context, 10);
                                                    para.bottomMargin = DisplayUtils.INSTANCE.dp2px(context, 10);
                                                    iv.setLayoutParams(para);

                                                } else {
                                                    LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(width1 * 3 / 2, height1 * 3 / 2);
                                                    iv.setLayoutParams(para);
                                                }
                                            }
                                        });
                            }
                        }
                    });
        }

        // Runs right away, before the asynchronous loads above finish, so the gray filter is on
        // the view itself, not on any one image.
        GrayUitls.setGray(iv);
    }


    /**
     * 获取图片分享地址
     */
    private String getShareLogo(Shareable shareable) {
        // Returns null both when there is nothing to share and when the logo is empty, and the
        // share dialog receives that null as its image.
        if (null != shareable && !TextUtils.isEmpty(shareable.getShareLogo())) {
            return shareable.getShareLogo();
        } else {
            return null;
        }

    }
}
