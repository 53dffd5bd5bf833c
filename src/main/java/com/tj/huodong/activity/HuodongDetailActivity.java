/*
 * Shows one event's detail page: the id from the launching intent is sent to the detail request,
 * the JSON reply is parsed into a HuodongDetail, and setContentData fills the header, status
 * badge, sponsor, supporter and organizer lists and the bottom buttons. After each successful
 * reply a bundled HTML template is loaded into a WebView, and once it finishes the event's
 * rich-text rules are handed to the page through a JavaScript bridge. Clicks are routed through
 * onClick to sign-up, works list, vote, live room, lottery, rules, video and share. The fields
 * setContentData fills are read later by onClick and by the apply-status and sign-in callbacks.
 * onNewIntent reads new ids and reloads the same screen.
 */
package com.tj.huodong.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.utils.L;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.huodong.adapter.BackerAdapter;
import com.tj.huodong.adapter.OrganizerAdapter;
import com.tj.huodong.adapter.SponsorAdapter;
import com.tj.huodong.bean.AdVideoItem;
import com.tj.huodong.bean.BackerItem;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.bean.Organizers;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.utils.ViewUtils;
import com.tj.huodong.view.MyOnItemClickListener;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.JSTool;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class HuodongDetailActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Local template page that initWebView loads; the page reaches back into Java through the
     * object registered under the name "java".
     */
    public static final String huodong_template_uri = TJBase.getInstance().getAssetsHtml() + "web_box.html";
    private static final String TAG = HuodongDetailActivity.class.getSimpleName();

    private View mViewTitlebar1;
    private View mViewTitlebar2;
    private View mViewTitlebar3;
    private View mViewTitlebar4;

    private JTextView title;
    private ImageView ivPlayHuodongdetail;
    private JTextView btnReloadHuodong;
    private RelativeLayout loadingLayout;
    private RatioImageView imgHuodongdetail;
    /**
     * Intent key for an optional count id; initData sends it as "cId" only when it is nonzero.
     */
    public static final String EXTRA_COUNTID = "countID";
    private JTextView titleHuodongdetail;
    private JTextView countHuodongdetail;
    private JTextView iconHuodongdetailOngoing;
    private JTextView iconHuodongdetailOn;
    private JTextView iconHuodongdetailOver;
    private JTextView dateHuodongdetail;
    private JTextView siteHuodongdetail;
    private RecyclerView recyclerviewSponsor;
    private RelativeLayout rlSponsor;//赞助商
    private RecyclerView recyclerviewChengban;
    private RelativeLayout rlChengban;//承办方
    private RecyclerView recyclerviewBacker;
    private RelativeLayout rlBacker;//支持方
    private WebView webviewHuodongrule;
    private JTextView buttonSignuphuodong;
    private JTextView buttonJoinlist;
    private JTextView tvHuodongdetailPingxuan;
    private JTextView tvHuodongdetailJiang;
    private JTextView tvHuodongdetailVote;
    private JTextView tvHuodongdetailLive;
    /**
     * Created anew in each initWebView call, so it always belongs to the template load that the
     * latest detail reply started.
     */
    private JSBridgeInterface bridge;
    private LinearLayout buttonGroupHuodongdetailBottom;
    private RelativeLayout siteLayout;
    private List<SponsorUrlListItem> sponsorList;
    private List<Organizers> organizers;
    private List<BackerItem> backers;
    private SponsorAdapter sponsorter;
    private OrganizerAdapter organAdapter;
    private BackerAdapter backerAdapter;
    /**
     * Null until the first detail reply is parsed, and replaced by every later reply; click
     * handlers read it directly.
     */
    private HuodongDetail huodongDetail;//详情


    /**
     * May hold several ids separated by commas; the live-room click opens only the first one.
     */
    String liveRoomId;//直播间ID
    int voteId;//投票ID
    int voteRaffleId;//投票抽奖
    int signUpRaffleId;//报名抽奖
    int applyRaffleId;//上传作品抽奖
    int applyRaffleTimes;//参与抽奖上传作品的数量
    private String status;//活动状态
    /**
     * The lottery entry is shown when this or relatedSignedRaffleId is nonzero; on click, a
     * positive relatedSignedRaffleId is checked first.
     */
    int raffleId;
    private View dividerBelowChengban;
    private View dividerBelowbacker;
    private View dividerBelowsponsor;
    private int activityId;//activityId 活动的ID
    private DialogShare dialogShare;
    /**
     * Zero means no count id; that is the default when the extra is absent.
     */
    private int countId;
    /**
     * 抽奖形式
     */
    int raffleForm;
    /**
     * Decides whether the works-list button is shown.
     */
    private boolean isSupportVote;
    private boolean isVoteValid;//投票时间是否有效
    boolean isSupportSignUp;//是否支持签到
    boolean isSupportApply;//是否支持上传作品
    boolean isLiveSignUp;//是否支持报名
    private boolean isApplyValid;//报名时间是否有效
    /**
     * When positive, the lottery is opened only after isSignln confirms the user has signed in on
     * site.
     */
    int relatedSignedRaffleId;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodongdetail;
    }

    @Override
    protected void initEventAndData() {
        // Views must be bound before initIntent and initData, because initData changes
        // loadingLayout and the reload button at once. The theme colours come last so they apply
        // to views that are already bound.
        initView();
        initIntent(getIntent());
        initData();
        getAppForceThemeConfig();
    }

    /**
     * Runs after every successful detail reply. It turns on JavaScript, installs a client that
     * keeps the page from navigating, and allows pinch zoom with text drawn at 80%. It then
     * registers the bridge and loads the template, and MyWebViewClient.onPageFinished pushes the
     * rich text.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings settings = webviewHuodongrule.getSettings();
        settings.setJavaScriptEnabled(true);
        webviewHuodongrule.setWebViewClient(new MyWebViewClient());
        settings.setSupportZoom(true);
        settings.setTextZoom(80);//缩放的百分比
        settings.setBuiltInZoomControls(true);//设置支持缩放
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // The interface is added before loadUrl, because an object added with
        // addJavascriptInterface only becomes visible to pages loaded after the call.
        bridge = new JSBridgeInterface(this, webviewHuodongrule);
        webviewHuodongrule.addJavascriptInterface(bridge, "java");
        webviewHuodongrule.loadUrl(huodong_template_uri);
    }

    @Override
    protected void onDestroy() {
        // Removing the "java" object detaches the bridge, which holds this activity, from the
        // WebView.
        super.onDestroy();
        if (webviewHuodongrule != null) {
            webviewHuodongrule.removeJavascriptInterface("java");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
        initData();
    }

    /**
     * Missing extras default to 0, and an activityId of 0 makes initData return without a request.
     */
    private void initIntent(Intent intent) {
        activityId = intent.getIntExtra("activityId", 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }

    private void initView() {
        title = findViewById(R.id.title);
        btnReloadHuodong = findViewById(R.id.btn_reload_huodong);
        imgHuodongdetail = findViewById(R.id.img_huodongdetail);
        ivPlayHuodongdetail = findViewById(R.id.iv_play_huodongdetail);
        titleHuodongdetail = findViewById(R.id.title_huodongdetail);
        countHuodongdetail = findViewById(R.id.count_huodongdetail);
        iconHuodongdetailOngoing = findViewById(R.id.icon_huodongdetail_ongoing);
        iconHuodongdetailOn = findViewById(R.id.icon_huodongdetail_on);
        iconHuodongdetailOver = findViewById(R.id.icon_huodongdetail_over);
        dateHuodongdetail = findViewById(R.id.date_huodongdetail);
        siteHuodongdetail = findViewById(R.id.site_huodongdetail);
        rlSponsor = findViewById(R.id.rl_sponsor);
        recyclerviewSponsor = findViewById(R.id.recyclerview_sponsor);
        dividerBelowsponsor = findViewById(R.id.divider_belowsponsor);
        dividerBelowChengban = findViewById(R.id.divider_belowchengban);
        rlBacker = findViewById(R.id.rl_backer);
        recyclerviewBacker = findViewById(R.id.recyclerview_backer);
        dividerBelowbacker = findViewById(R.id.divider_belowbacker);
        rlChengban = findViewById(R.id.rl_chengban);
        recyclerviewChengban = findViewById(R.id.recyclerview_chengban);
        webviewHuodongrule = (WebView) findViewById(R.id.webview_huodongrule);
        buttonGroupHuodongdetailBottom = findViewById(R.id.buttonGroup_huodongdetail_bottom);
        buttonSignuphuodong = findViewById(R.id.button_signuphuodong);
        buttonJoinlist = findViewById(R.id.button_joinlist);
        tvHuodongdetailPingxuan = findViewById(R.id.tv_huodongdetail_pingxuan);
        tvHuodongdetailJiang = findViewById(R.id.tv_huodongdetail_jiang);
        tvHuodongdetailVote = findViewById(R.id.tv_huodongdetail_vote);
        tvHuodongdetailLive = findViewById(R.id.tv_huodongdetail_live);
        loadingLayout = findViewById(R.id.loading_layout);
        siteLayout = (RelativeLayout) findViewById(R.id.rl_huodongdetail_site);
        mViewTitlebar1 = findViewById(R.id.title_bar_1);
        mViewTitlebar2 = findViewById(R.id.title_bar_2);
        mViewTitlebar3 = findViewById(R.id.title_bar_3);
        mViewTitlebar4 = findViewById(R.id.title_bar_4);
        initClick();
        title.setText("活动详情");
        // Tints the sign-up button to the current theme; getAppForceThemeConfig may later repaint
        // it with a forced colour.
        ViewUtils.setColorToCurrentTheme(buttonSignuphuodong);

    }

    /**
     * Every clickable view uses this activity as its listener, and onClick tells them apart by
     * view id.
     */
    private void initClick() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.button_signuphuodong).setOnClickListener(this);
        findViewById(R.id.special_share).setOnClickListener(this);
        findViewById(R.id.btn_reload_huodong).setOnClickListener(this);
        findViewById(R.id.rl_huodongdetail_site).setOnClickListener(this);
        findViewById(R.id.button_joinlist).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_pingxuan).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_vote).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_live).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_jiang).setOnClickListener(this);
        findViewById(R.id.tv_activity_rule).setOnClickListener(this);
        findViewById(R.id.iv_play_huodongdetail).setOnClickListener(this);
    }

    /**
     * Fetches the event detail for activityId. A non-positive id skips the request. Otherwise the
     * loading view is shown and the reload button hidden, the parameter map is built inside
     * Observable.create, and flatMap turns it into the network call. The subscription is added to
     * the base class's composite disposable. The reload button calls this method again.
     */
    private void initData() {
        if (activityId <= 0) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        btnReloadHuodong.setVisibility(View.GONE);
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("activityId", activityId);
            // A countId of 0 is left out of the request instead of being sent as "cId": 0.
            if (countId != 0) {
                map.put("cId", countId);
            }
            // memberId is added only for a logged-in user, so anonymous viewers still get the
            // detail.
            if (user != null && user.isLogined()) {
                map.put("memberId", user.getUserId());
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().getActivityById(map)).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

            // Keeps the raw reply in json so onComplete can read the points for its toast. It then
            // parses the reply, fills the views, and only after that loads the WebView, so
            // onPageFinished finds huodongDetail set.
            @Override
            public void onNext(String json) {
                super.onNext(json);
                HuodongDetailActivity.this.json = json;
                huodongDetail = HuodongPaser.getHuodongDetailData(json);
                setContentData(huodongDetail);
                initWebView();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                btnReloadHuodong.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                loadingLayout.setVisibility(View.GONE);

                ToastUtils.showToastCustom("浏览内容成功！", HuodongPaser.getPoints(json));

            }
        }));
    }

    /**
     * Raw JSON of the latest detail reply, written in onNext and read in onComplete.
     */
    private String json;

    /**
     * Copies the parsed detail into the views and into the id and flag fields that click handlers
     * use later. Each list section is shown only when its list is non-null and non-empty. Ends
     * with a silent apply-status check for logged-in users.
     */
    private void setContentData(HuodongDetail huodongDetail) {
        GlideUtils.loadImage(imgHuodongdetail, huodongDetail.getPictureUrl());

        // The play button is shown only when there is at least one video, and the play click uses
        // the first one.
        adVideo = huodongDetail.getAdVideo();
        if (adVideo != null && adVideo.size() > 0) {
            ivPlayHuodongdetail.setVisibility(View.VISIBLE);
        } else {
            ivPlayHuodongdetail.setVisibility(View.GONE);
        }
        // The address row is hidden when the address is null or empty.
        if (TextUtils.isEmpty(huodongDetail.getAddress())) {
            siteLayout.setVisibility(View.GONE);
        } else {
            siteLayout.setVisibility(View.VISIBLE);
        }
        titleHuodongdetail.setText(huodongDetail.getActivityName());
        countHuodongdetail.setText("已有" + huodongDetail.getParticipantsNumber() + "人参加");

        String startTime = huodongDetail.getStartTime();
        String endTime = huodongDetail.getEndTime();
        // Cuts off the text after the last colon, so a time ending in "10:30:00" shows as "10:30".
        // Each time string must contain a colon: otherwise lastIndexOf returns -1 and substring(0,
        // -1) throws.
        String startDate = startTime.substring(0, startTime.lastIndexOf(":"));
        String endDate = endTime.substring(0, endTime.lastIndexOf(":"));

        dateHuodongdetail.setText(startDate + "-" + endDate);
        siteHuodongdetail.setText(huodongDetail.getAddress());

        Drawable img_time = mContext.getResources().getDrawable(R.mipmap.icon_huodong_detail_date);
        // setCompoundDrawables draws a drawable only within its bounds, so bounds are set to the
        // drawable's minimum size first.
        img_time.setBounds(0, 0, img_time.getMinimumWidth(), img_time.getMinimumHeight());
        dateHuodongdetail.setCompoundDrawables(img_time, null, null, null);

        Drawable img_address = mContext.getResources().getDrawable(R.mipmap.icon_huodong_detail_site);
        img_address.setBounds(0, 0, img_address.getMinimumWidth(), img_address.getMinimumHeight());
        siteHuodongdetail.setCompoundDrawables(img_address, null, null, null);
        siteHuodongdetail.setText(huodongDetail.getAddress());
        status = huodongDetail.getStatus();//活动状态
        // All three badges are hidden before one is shown, so a reload never leaves two badges
        // visible. Status "1", "2" and "3" pick one badge; any other value shows none. A null
        // status would make the switch throw.
        iconHuodongdetailOngoing.setVisibility(View.GONE);
        iconHuodongdetailOn.setVisibility(View.GONE);
        iconHuodongdetailOver.setVisibility(View.GONE);
        switch (status) {
            case "1":
                iconHuodongdetailOngoing.setVisibility(View.VISIBLE);
                break;
            case "2":
                iconHuodongdetailOn.setVisibility(View.VISIBLE);
                break;
            case "3":
                iconHuodongdetailOver.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        isSupportSignUp = huodongDetail.isSupportSignUp();
        isSupportApply = huodongDetail.isNeedApply();
        isLiveSignUp = huodongDetail.isLiveSignUp();
        isApplyValid = huodongDetail.isApplyValid();

        isSupportVote = huodongDetail.isSupportVote();
        isVoteValid = huodongDetail.isVoteValid();
        // The sign-up button needs live sign-up enabled and at least one open window. For example,
        // live sign-up on with the apply window closed but the vote window open shows it; both
        // windows closed hides it.
        if (isLiveSignUp) {
            if (!isApplyValid && !isVoteValid) {
                buttonSignuphuodong.setVisibility(View.GONE);
            } else {
                buttonSignuphuodong.setVisibility(View.VISIBLE);
            }
        } else {
            buttonSignuphuodong.setVisibility(View.GONE);
        }

        // The pingxuan entry ends up hidden in both branches. The vote entry hidden here is set
        // again below from voteId, so a positive voteId shows it whatever isSupportVote is.
        if (isSupportVote) {
            buttonJoinlist.setVisibility(View.VISIBLE);
            tvHuodongdetailPingxuan.setVisibility(View.GONE);
        } else {
            buttonJoinlist.setVisibility(View.GONE);
            tvHuodongdetailVote.setVisibility(View.GONE);
            tvHuodongdetailPingxuan.setVisibility(View.GONE);
        }
        // The whole bottom bar is hidden when both of its buttons are hidden, so no empty strip is
        // left.
        if (buttonSignuphuodong.getVisibility() == View.GONE && buttonJoinlist.getVisibility() == View.GONE) {
            buttonGroupHuodongdetailBottom.setVisibility(View.GONE);
        } else {
            buttonGroupHuodongdetailBottom.setVisibility(View.VISIBLE);
        }
        liveRoomId = huodongDetail.getLiveRoomId();
        // getVote() must return an object here, because its ids are read without a null check.
        voteId = huodongDetail.getVote().getVoteId();
        voteRaffleId = huodongDetail.getVote().getVoteRaffleId();//投票抽奖

        signUpRaffleId = huodongDetail.getSignUpRaffleId();//报名抽奖
        applyRaffleId = huodongDetail.getApplyRaffleId();//上传作品抽奖
        applyRaffleTimes = huodongDetail.getApplyRaffleTimes();//参与抽奖上传作品的数量

        raffleId = huodongDetail.getRaffleId();
        relatedSignedRaffleId = huodongDetail.getRelatedSignedRaffleId();
        raffleForm = huodongDetail.getRaffleForm();
        if (!TextUtils.isEmpty(liveRoomId)) {
            tvHuodongdetailLive.setVisibility(View.VISIBLE);
        } else {
            tvHuodongdetailLive.setVisibility(View.GONE);
        }
        if (voteId > 0) {
            tvHuodongdetailVote.setVisibility(View.VISIBLE);
        } else {
            tvHuodongdetailVote.setVisibility(View.GONE);
        }
        // Hidden only when both ids are exactly zero; any other value, including a negative one,
        // shows the lottery entry.
        if (raffleId == 0 && relatedSignedRaffleId == 0) {
            tvHuodongdetailJiang.setVisibility(View.GONE);
        } else {
            tvHuodongdetailJiang.setVisibility(View.VISIBLE);
        }
        //赞助商listview
        sponsorList = huodongDetail.getSponsorUrlList();
        // A new adapter is built for each reply. A click trims the item's link (which must not be
        // null) and opens it in a web view; an empty link shows a toast instead.
        if (sponsorList != null && sponsorList.size() > 0) {
            rlSponsor.setVisibility(View.VISIBLE);
            dividerBelowsponsor.setVisibility(View.VISIBLE);
            sponsorter = new SponsorAdapter(this);
            sponsorter.setSponsorList(sponsorList);
            recyclerviewSponsor.setAdapter(sponsorter);
            recyclerviewSponsor.setLayoutManager(new LinearLayoutManager(this));
            sponsorter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    String link = sponsorList.get(position).getLinkAddress().trim();
                    if (TextUtils.isEmpty(link)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext, link);
                    }
                }
            });
        } else {
            rlSponsor.setVisibility(View.GONE);
            dividerBelowsponsor.setVisibility(View.GONE);
        }
        //支持方listview
        backers = huodongDetail.getBackers();
        // Same pattern as the sponsors: the section is shown for a non-empty list, and item clicks
        // open the trimmed supporter URL or show a toast when it is empty.
        if (backers != null && backers.size() > 0) {
            rlBacker.setVisibility(View.VISIBLE);
            dividerBelowbacker.setVisibility(View.VISIBLE);
            backerAdapter = new BackerAdapter(this);
            backerAdapter.setBackers(backers);
            recyclerviewBacker.setAdapter(backerAdapter);
            recyclerviewBacker.setLayoutManager(new LinearLayoutManager(this));
            backerAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    String linkaddress = backers.get(position).getBackerURL().trim();
                    if (TextUtils.isEmpty(linkaddress)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext, linkaddress);
                    }
                }
            });
        } else {
            rlBacker.setVisibility(View.GONE);
            dividerBelowbacker.setVisibility(View.GONE);
        }
        //承办方 organizer
        organizers = huodongDetail.getOrganizers();
        // Same pattern for organizers, using getOrganizerURL for the link.
        if (organizers != null && organizers.size() > 0) {
            rlChengban.setVisibility(View.VISIBLE);
            dividerBelowChengban.setVisibility(View.VISIBLE);
            organAdapter = new OrganizerAdapter(this);
            organAdapter.setOrganizers(organizers);
            recyclerviewChengban.setAdapter(organAdapter);
            recyclerviewChengban.setLayoutManager(new LinearLayoutManager(this));
            organAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    String link = organizers.get(position).getOrganizerURL().trim();
                    if (TextUtils.isEmpty(link)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext, link);
                    }
                }
            });
        } else {
            rlChengban.setVisibility(View.GONE);
            dividerBelowChengban.setVisibility(View.GONE);
        }
        // Runs the apply-status check with isClick false. That updates the button text and can
        // show status toasts, but never opens another screen.
        if (User.isAlreadyLogined()) {
            getUserApplyStatus(false);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_signuphuodong) {
            // Sign-up asks the server for the user's current apply status, and getUserApplyStatus
            // decides what to open. A guest is sent to login instead.
            if (User.isAlreadyLogined()) {
                getUserApplyStatus(true);
            } else {
                TJAppProviderImplWrap.getInstance().launchUserLogin(this);
            }
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.special_share) {
            showShareDialog();
        } else if (id == R.id.btn_reload_huodong) {
            initData();
        } else if (id == R.id.button_joinlist) {
            // Opens the works list with the voting settings from the detail. tabPages is cast to
            // ArrayList so it can be passed as a Serializable extra, and only when it is
            // non-empty.
            Intent intent = new Intent(this, HuodongJoinlistActivity.class);
            intent.putExtra("activityId", activityId);
            intent.putExtra("applyFormType", huodongDetail.getApplyFormType());
            intent.putExtra("isMultiselect", huodongDetail.IsMultiselect());
            intent.putExtra("multiselectNumber", huodongDetail.getMultiselectNumber());
            intent.putExtra("voteTimes", huodongDetail.getVoteTimes());
            if (huodongDetail.getTabPages() != null && huodongDetail.getTabPages().size() > 0) {
                intent.putExtra("tabPages", (ArrayList) huodongDetail.getTabPages());
            }
            startActivity(intent);
        } else if (id == R.id.tv_huodongdetail_pingxuan) {
            // Same extras as the works-list button. setContentData keeps this entry hidden in both
            // of its branches.
            Intent intent = new Intent(this, HuodongJoinlistActivity.class);
            intent.putExtra("activityId", activityId);
            intent.putExtra("applyFormType", huodongDetail.getApplyFormType());
            intent.putExtra("isMultiselect", huodongDetail.IsMultiselect());
            intent.putExtra("multiselectNumber", huodongDetail.getMultiselectNumber());
            intent.putExtra("voteTimes", huodongDetail.getVoteTimes());
            if (huodongDetail.getTabPages() != null && huodongDetail.getTabPages().size() > 0) {
                intent.putExtra("tabPages", (ArrayList) huodongDetail.getTabPages());
            }
            startActivity(intent);
        } else if (id == R.id.tv_huodongdetail_vote) {
            TJAppProviderImplWrap.getInstance().launchVoteDetailFromHuodong(this, voteId, voteRaffleId);
        } else if (id == R.id.tv_huodongdetail_live) {
            // Only the first comma-separated part is used; for example "123,456" opens live room
            // 123. That part must be a decimal integer: an empty liveRoomId splits to one empty
            // string, and parseInt then throws.
            String[] split = liveRoomId.split(",");
            if (split != null && split.length > 0) {
                int dimen = Integer.parseInt(split[0]);
                BaseContent baseContent = new BaseContent(dimen, 0, TypeContent.LIVEROOM.value(), TypeFlag.NORMAL.getmFromFlag());
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext, baseContent);
            }
        } else if (id == R.id.tv_huodongdetail_jiang) {
            // For a logged-in user, a positive relatedSignedRaffleId goes through the async
            // sign-in check. Failing that, a positive raffleId opens the lottery directly. If
            // neither id is positive, the click does nothing.
            if (User.isAlreadyLogined()) {
                if (relatedSignedRaffleId > 0) {
                    isSignln(activityId);
                } else if (raffleId > 0) {
                    TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(this, raffleForm, raffleId, 0, "", 3);
                }
            } else {
                TJAppProviderImplWrap.getInstance().launchUserLogin(this);
            }
        } else if (id == R.id.tv_activity_rule) {//活动规则
            // This is the only branch that checks huodongDetail for null, so the rules can be
            // tapped before the detail arrives without a crash.
            if (huodongDetail == null) {
                return;
            }
            Intent intent = new Intent(this, HuodongDetailRuleActivity.class);
            intent.putExtra("huodongRule", huodongDetail.getActivityDetail());
            startActivity(intent);
        } else if (id == R.id.iv_play_huodongdetail) {//播放视频

            // Plays the first advertised video; the button is visible only when adVideo holds at
            // least one item.
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext, huodongDetail.getActivityName(), adVideo.get(0).getUrl());
        }
    }

    private List<AdVideoItem> adVideo;

    /**
     * Holds the rich-text body for the template page. setRichText stores the text and then calls
     * invokeJs with "setBody", and the page reads the text back through getBody.
     */
    class JSBridgeInterface extends JSTool {

        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
        }

        private String richText;

        public JSBridgeInterface(Activity mAct, WebView webView) {
            super(mAct, webView);
        }

        @JavascriptInterface
        public String getBody() {
            return richText;
        }

        @JavascriptInterface
        public void onClickVideo(String videoUrl) {
            L.i(TAG, "onClickVideo " + videoUrl);
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(HuodongDetailActivity.this.mContext, "", videoUrl);
        }
    }

    /**
     * 获取用户活动报名情况
     */
    private void getUserApplyStatus(boolean isClick) {
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("activityId", activityId);
                map.put("memberId", User.getInstance().getUserId());
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> o) throws Exception {
                return BaseModel.instance().getApplyStatus(o);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // An empty reply is ignored without a message.
                if (!StringUtil.isEmpty(s)) {
                    try {
                        JSONObject jsonObject = HuodongPaser.filterData(s);
                        // A missing key makes parsing throw; the JSONException is caught below and
                        // only printed, so the user sees no message.
                        isApply = jsonObject.getBoolean("isApply");
                        applyedWorkNum = jsonObject.getInt("count");
                        allowedWorkNum = jsonObject.getInt("total");
                        timesOver = jsonObject.getBoolean("timesOver");
                        checkStatus = jsonObject.getInt("checkStatus");
                        if (timesOver) {
                            ToastUtils.showToast("名额已满");
                        } else if (isApply) {
                            if (checkStatus == 0) {
                                ToastUtils.showToast("您的报名尚未审核，请耐心等待");
                            } else if (1 == checkStatus) {
                                if (!isSupportApply) {//没有上传作品
                                    ToastUtils.showToast("您已经报过名了!");
                                    // This return only leaves onNext; the button text is not
                                    // changed for approved users whose event has no work upload.
                                    return;
                                } else {
                                    buttonSignuphuodong.setText("上传作品");
                                    // Upload is gated by the vote window, not the apply window. An
                                    // allowedWorkNum of 0 means no limit. Otherwise, for example,
                                    // count 2 of total 3 allows another upload, while 3 of 3 shows
                                    // the limit toast.
                                    if (isVoteValid) {
                                        if (allowedWorkNum == 0) {
                                            if (isClick) {
                                                goToUpwork();
                                            }
                                        } else {
                                            if (applyedWorkNum < allowedWorkNum) {
                                                if (isClick) {
                                                    goToUpwork();
                                                }
                                            } else {
                                                ToastUtils.showToast("您提交的作品已达到上限");
                                            }
                                        }
                                    } else {
                                        ToastUtils.showToast("参赛时间已经截止");
                                    }
                                }
                            } else if (2 == checkStatus) {
                                ToastUtils.showToast("您的报名未通过审核，请重新报名");
                                if (isClick) {
                                    Intent intent = new Intent(HuodongDetailActivity.this, HuodongSignUpActivity.class);
                                    intent.putExtra("signUpRaffleId", signUpRaffleId);
                                    intent.putExtra("activityId", activityId);
                                    startActivity(intent);
                                }
                            }
                        } else {//报名活动
                            if (isApplyValid) {
                                if (isClick) {
                                    Intent intent = new Intent(HuodongDetailActivity.this, HuodongSignUpActivity.class);
                                    intent.putExtra("signUpRaffleId", signUpRaffleId);
                                    intent.putExtra("activityId", activityId);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtils.showToast("报名时间已经截止");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("获取用户活动报名状态失败");
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Passes the number of works already uploaded, together with the upload-lottery id and its
     * required count, to the upload screen.
     */
    private void goToUpwork() {
        Intent intent = new Intent(HuodongDetailActivity.this, HuodongUploadWorkQiNiuActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("applyedWorkNum", applyedWorkNum);
        intent.putExtra("applyRaffleId", applyRaffleId);
        intent.putExtra("applyRaffleTimes", applyRaffleTimes);

        startActivity(intent);
    }

    /**
     * Last sign-in answer, written by the isSignln callback.
     */
    private boolean isSignIn;//是否签到

    /**
     * Asks whether the user has signed in at the event. If so, it opens the lottery for
     * relatedSignedRaffleId; if not, it shows a toast. The parameter shadows the field of the same
     * name. The return value is the field as it is when the call is made, since the reply arrives
     * later; onClick ignores it.
     */
    private boolean isSignln(int activityId) {
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("activityId", activityId);
                map.put("memberId", User.getInstance().getUserId());
                emitter.onNext(map);
                emitter.onComplete();
            }
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> o) throws Exception {
                return BaseModel.instance().isSignIn(o);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject jsonObject = HuodongPaser.filterData(s);
                    // A null parse result skips both the lottery and the toast.
                    if (jsonObject != null) {
                        isSignIn = jsonObject.getBoolean("isSignIn");
                        if (isSignIn) {
                            TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(HuodongDetailActivity.this, raffleForm, relatedSignedRaffleId, 0, "", 3);
                        } else {
                            ToastUtils.showToast("请到现场签到后再抽奖!");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));

        return isSignIn;
    }

    /**
     * Filled by the apply-status reply; applyedWorkNum is also forwarded to the upload screen.
     */
    private int applyedWorkNum, allowedWorkNum;
    private boolean isApply;//用户是否报过名,
    private boolean timesOver;//名额是否已满
    private int checkStatus;//审核状态 0待审核,1审核通过,2审核拒绝

    /**
     * 分享
     */
    private void showShareDialog() {
        if (dialogShare == null) {
            List<ShareEnum> shareMenu = new ArrayList<>();
            shareMenu.add(ShareEnum.NEWS_CARD);
            shareMenu.add(ShareEnum.QQ);
            shareMenu.add(ShareEnum.WECHAT);
            shareMenu.add(ShareEnum.WECHAT_CIRCLE);
            shareMenu.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, shareMenu, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // The custom menu opens a news-card screen built from the name, description,
                    // "start—end" time, picture and share URL.
                    TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext, new ShareCardBean(
                            huodongDetail.getActivityName(),
                            huodongDetail.getDescription(),
                            huodongDetail.getStartTime() + "—" + huodongDetail.getEndTime(),
                            huodongDetail.getPictureUrl(),
                            huodongDetail.getShareUrl()));
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
                    // A successful share also asks ShareHandler to award points for this event,
                    // using its id and name.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, huodongDetail.getId(),
                            huodongDetail.getActivityName());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }


        setEnableAdvertisement(false);

        if (huodongDetail != null) {
            dialogShare.showDialog(huodongDetail.getActivityName(),
                    huodongDetail.getDescription(),
                    TextUtils.isEmpty(huodongDetail.getSharePictureUrl()) ? huodongDetail.getPictureUrl() : huodongDetail.getSharePictureUrl(),
                    huodongDetail.getShareUrl());
        }
    }


    /**
     * Keeps the WebView on the template: returning true from shouldOverrideUrlLoading stops the
     * WebView from loading any link the page tries to follow.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onPageStarted(final WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(final WebView view, String url) {

            Animation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);

            final String title = view.getTitle();

            L.i(TAG, "onPageFinished title: " + title + " url:" + url);

            if (huodongDetail != null) {
                String richContent = huodongDetail.getActivityDetail();
                bridge.setRichText(richContent);
            }

            super.onPageFinished(view, url);
        }
    }

    /**
     * A theme colour of -1 means there is no forced colour, and the layout colours are kept.
     * Otherwise the colour is applied to the four title bars and used as the background of the
     * sign-up and works-list buttons.
     */
    private void getAppForceThemeConfig() {
        int appThemeLightColor = AppThemeManager.getInstance().getAppThemeLightColor();
        if (appThemeLightColor != -1) {
            mViewTitlebar1.setBackgroundColor(appThemeLightColor);
            mViewTitlebar2.setBackgroundColor(appThemeLightColor);
            mViewTitlebar3.setBackgroundColor(appThemeLightColor);
            mViewTitlebar4.setBackgroundColor(appThemeLightColor);
            ViewUtils.setDrawableBgColor(buttonSignuphuodong, appThemeLightColor, 1, appThemeLightColor, 150);
            ViewUtils.setDrawableBgColor(buttonJoinlist, appThemeLightColor, 1, appThemeLightColor, 150);
        }
    }

}
