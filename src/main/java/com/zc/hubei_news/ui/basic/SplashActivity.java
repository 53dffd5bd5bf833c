/*
 * Runs the app's launch screen: on a first run it shows the privacy agreement dialog, and on
 * acceptance (or on any later run) it fetches the app theme and a start ad, shows that ad, and
 * then forwards to MainActivity. An image ad plays in the dynamic banner with two timers: an
 * overall countdown in daojishiMiaoshu and a per-image timer in chancePage that turns the pages. A
 * video ad plays muted in adVideoPlayer until it ends. Each exit path goes through
 * openMainActivity, which calls cancelAll to clear the shared handler, both disposables and the
 * player before starting the next screen. When an ad click opens another screen, isIntoActivity
 * and isContinueJump decide in onResume whether to forward on return.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkResponse;
import cn.jiguang.jmlinksdk.api.JMLinkResponseObj;
import cn.jpush.android.api.JPushInterface;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.SDKInitManager;
import com.zc.hubei_news.bean.AdVideo;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.dialog.UserPrivacyAgreementDialog;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.HttpUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.SharedPreferenceUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivityByDust {

    @BindView(R.id.ad_video)
    AdVideoPlayer adVideoPlayer;
    @BindView(R.id.bottom_logo_view)
    View viewBottomLogo;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;
    @BindView(R.id.daojishi_ll)
    LinearLayout daojishiLl;
    @BindView(R.id.daojishi_miaoshu)
    TextView daojishiMiaoshu;
    //轮播
    @BindView(R.id.convenientBanner)
    ConvenientBanner staticConvenientBanner;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    //轮播
    @BindView(R.id.dynamic_convenientBanner)
    ConvenientBanner dynamicConvenientBanner;

    @BindView(R.id.ll_cover_layout)
    FrameLayout llCoverLayout;

    /**
     * Built when the activity is constructed, so it posts to the main thread's looper. It holds
     * the delayed guide-page jump and the one-second page steps from chancePage; cancelAll drops
     * all of them at once.
     */
    private Handler handler = new Handler();
    private static final String TAG = SplashActivity.class.getSimpleName();
    public static final String KEY_ADVERTISEMENT_FLAG = "KEY_ADVERTISEMENT_FLAG";
    /**
     * Keys read from the push JSON in getJPushData when reporting that a notification was opened.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    /**
     * 启动广告图片
     */
    private List<Image> mImageList = new ArrayList<>();

    /**
     * Set when an ad click has opened another screen; onResume then forwards to MainActivity once
     * the user returns here.
     */
    private boolean isIntoActivity = false;
    /**
     * Set by onActivityResult just before onResume runs, so that one resume skips the forward;
     * onResume clears it again every time.
     */
    private volatile boolean isContinueJump = false;
    /**
     * Overall ad countdown; its completion opens MainActivity.
     */
    private Disposable mDisposable;
    /**
     * Per-image timer that turns the banner pages; replaced on every chancePage call.
     */
    private Disposable mIndexDisposable;

    private AdVideo adVideo;

    /**
     * Id and title of the last parsed ad, sent with the click count when a banner page is tapped.
     */
    private int mAdId;
    private String mAdTitle;

    /**
     * Content opened from an ad click, kept so onActivityResult can open it again.
     */
    private Content mInnerContent;
    /**
     * Built by initJmLink from the parameters of an incoming link.
     */
    private Content mHtmlReceivedContent;

    public static final int WELCOME_COVER_DURATION = 2000;
    private static final int TIMEOUT = 6 * 1000;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        // When the app's task already has other activities and this launch came from the launcher
        // icon, finish at once instead of replaying the splash flow. The early return also skips
        // the skip listener and privacy setup.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null) {
                final boolean isMainIntent = intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction());
                if (isMainIntent) {
                    finish();
                    return;
                }
            }
        }
        // The countdown box doubles as the skip button and goes straight to the main screen.
        daojishiLl.setOnClickListener(tiaoGuoClick);
        initPrivacy();
    }

    /**
     * Shared skip handler, also attached to the button on the last guide page.
     */
    View.OnClickListener tiaoGuoClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            openMainActivity();
        }
    };

    /**
     * Splits on the first-start flag. The first run waits for the privacy dialog before any SDK or
     * network work. Later runs start that work at once and also show the cached ad.
     */
    private void initPrivacy() {
        //启动时处理隐私协议、广告和换肤
        //App 灰色模式处理
        GrayUitls.setGray(ivCenterIcon);
        if (isFirstStart()) {
            // Only the accept path clears the first-start flag, so declining keeps showing the
            // dialog on every launch until the user accepts.
            UserPrivacyAgreementDialog userPrivacyAgreementDialog = new UserPrivacyAgreementDialog(getContext());
            userPrivacyAgreementDialog.setmOnOKClickListener(new UserPrivacyAgreementDialog.OnOKClickListener() {
                @Override
                public void clickOk() {
                    //获取App换肤
                    getAppThemeTotalStyle();
                    //更新首次启动标记
                    SharedPreferenceUtils.putBoolean(context, "FIRST_START_INSTALL", false);
                    //记录首次安装时间
                    if (StringUtil.isEmpty(SharedPreferenceUtils.getString(context, "first_install_time_stamp_for_news_integration", ""))){
                        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(
                                new Date());
                        SharedPreferenceUtils.putString(context,"first_install_time_stamp_for_news_integration",timeStamp);
                    }
                    // Shows the cover layout and hides the guide banner and video player until an
                    // ad decides which one to show.
                    llCoverLayout.setVisibility(View.VISIBLE);
                    staticConvenientBanner.setVisibility(View.GONE);
                    adVideoPlayer.setVisibility(View.GONE);
                    SDKInitManager.initUserInfo(getContext());
                    // SDKs that need privacy consent are initialised only in this accepted branch.
                    SDKInitManager.initSDKForPrivacy(SplashActivity.this.getApplicationContext());
                    //初始化后获取广告
                    if (!HttpUtils.isNetworkConnected(getContext())) {
                        showToast("当前网络不可用");
                        openMainActivity();
                    } else {
                        getStartAd();

                    }
                }

                @Override
                public void clickNo() {
                    // Declining closes the splash without opening the app.
                    finish();
                }
            });
            userPrivacyAgreementDialog.show();
        } else {//非首次启动
            //获取App换肤
            getAppThemeTotalStyle();
            //记录首次安装时间
            if (StringUtil.isEmpty(SharedPreferenceUtils.getString(context,"first_install_time_stamp_for_news_integration",""))){
                String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(
                        new Date());
                SharedPreferenceUtils.putString(context,"first_install_time_stamp_for_news_integration",timeStamp);
            }
            llCoverLayout.setVisibility(View.VISIBLE);
            staticConvenientBanner.setVisibility(View.GONE);
            adVideoPlayer.setVisibility(View.GONE);
            // Only user info is set up here; the privacy-gated SDK setup is not repeated on later
            // runs.
            SDKInitManager.initUserInfo(getContext());
            if (!HttpUtils.isNetworkConnected(this)) {
                showToast("当前网络不可用");
                openMainActivity();
            } else {
                //初始化 后获取广告
                getStartAd();
            }
            //如果有缓存从头取出来显示
            String listCache = CacheUtils.readSplashList(context);
            parseAdResultToShow(listCache);
        }
    }

    /**
     * 切换引导页
     */
    private void switchGuidePage() {
        // Hides the cover and shows the static banner with the countdown box, so the guide pages
        // can be skipped.
        llCoverLayout.setVisibility(View.GONE);
        staticConvenientBanner.setVisibility(View.VISIBLE);
        //展示导航
        daojishiLl.setVisibility(View.VISIBLE);
        datas = new ArrayList();
        datas.add(R.drawable.guide1);
        datas.add(R.drawable.guide2);
        datas.add(R.drawable.guide3);
        datas.add(R.drawable.guide4);
        staticConvenientBanner.setShowBottomShade(true);
        // The drawable ids in datas become the page data for LocalImageHolderView.
        staticConvenientBanner.setPages(cbViewHolder, datas);
        staticConvenientBanner.setcurrentitem(0);
        staticConvenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
        staticConvenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The last page posts the main-screen jump one second later. With four guide
                // images, selecting position 3 triggers it. The runnable is a field, so cancelAll
                // can remove it.
                if (position >= (datas.size() - 1)) {
                    handler.postDelayed(openMainActivityRunnable,1000);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void getAppThemeTotalStyle() {
        // Registered with the base class's composite disposable so the request belongs to this
        // activity's lifetime.
        getComPositeDisposable().add(BaseModel.instance().getAppThemeTotalStyles("YOUR_APP_ID")
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String responseApi) {
                        super.onNext(responseApi);
                        BaseResponse baseResponse = BaseJsonParser.getNewResult(responseApi);
                        JSONObject jsonObject = (JSONObject) baseResponse.getData();
                        // The theme is saved only when the code is "200" and the data is
                        // non-empty; any other answer is only logged, and the saved theme stays as
                        // it was.
                        if(baseResponse.getCode().equals("200") && !TextUtils.isEmpty(jsonObject.toString())){
                            AppThemeManager.getInstance().saveAppTheme(jsonObject.toString());
                        }else {
                            LogUtil.e(TAG,"getAppThemeTotalStyle 获取主题异常："+baseResponse.getText());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                }));
    }

    /**
     * ConvenientBanner calls createHolder once per page it builds; this creator serves the local
     * guide images.
     */
    private CBViewHolderCreator<LocalImageHolderView> cbViewHolder = new CBViewHolderCreator<LocalImageHolderView>() {
        @Override
        public LocalImageHolderView createHolder() {
            return new LocalImageHolderView();
        }
    };
    /**
     * Creator for the network ad pages, whose data is the Image list.
     */
    private CBViewHolderCreator<NetworkImageHolderView> netcbViewHolder = new CBViewHolderCreator<NetworkImageHolderView>() {
        @Override
        public NetworkImageHolderView createHolder() {
            return new NetworkImageHolderView();
        }
    };
    /**
     * Raw list of drawable ids for the guide pages. LocalImageHolderView also reads its size to
     * spot the last page.
     */
    private ArrayList datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's layout.
        ButterKnife.bind(this);
    }

    /**
     * Handles a tap on an ad page. It counts the click for mAdId and mAdTitle, then calls
     * cancelAll, so neither the countdown nor the page timer can jump to the main screen while the
     * ad target is open.
     */
    OnItemClickListener dynamicBannerItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            //找到初始广告对应的点击单元统计数据
            BaseApi.clickPlayCount(getComPositeDisposable(),
                    "",
                    "",
                    "",
                    mAdId,
                    mAdTitle,
                    18,
                    "",
                    "");
            Map<String, String> propertiesMap = new HashMap<>();
            //客户端编号
            propertiesMap.put("UniqueDeviceId", DeviceUtils.getUniqueDeviceId());
            // Cancelling happens before the null check, so a null entry returns with the timers
            // already stopped.
            cancelAll();
            Image image = mImageList.get(position);
            if (null == image) {
                return;
            }
            Content content = image.getContent();
            // Linked content is tried first and then a link URL; only when both are absent does
            // the tap go straight to the main screen.
            if (content != null) {
                isIntoActivity = true;
                mInnerContent = image.getContent();
                OpenHandler.openContent(context, image.getContent());
            } else if (!TextUtils.isEmpty(image.getLinkUrl())) {
                if (!TextUtils.isEmpty(String.valueOf(image.getIsLinkShare()))) {
                    // openWebView's boolean result decides whether onResume will forward to the
                    // main screen on return.
                    isIntoActivity = OpenHandler.openWebView(SplashActivity.this, image.getLinkUrl(),
                            1, image.getIsLinkShare(), image.getTitle(), image.getDesc());
                }
            } else {//都没有内容，直接跳到activity
                openMainActivity();
            }
        }
    };


    /**
     * Page view for network ad images: a full-screen RelativeLayout holding a center-cropped
     * ImageView that UpdateUI fills from the image URL.
     */
    public class NetworkImageHolderView implements Holder<Image> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            RelativeLayout rl = new RelativeLayout(context);
            rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            rl.addView(imageView);
            return rl;
        }

        @Override
        public void UpdateUI(final Context context, final int position, Image data) {
            final String url = data.getImgUrl();
            GlideUtils.loaderSplash(SplashActivity.this,url,imageView);
        }
    }


    /**
     * Page view for the local guide images, inflated from splash_layout. UpdateUI scales each
     * image to the screen width and crops it when it is too tall.
     */
    public class LocalImageHolderView implements Holder<Integer> {
        private ImageView imageView;
        private AppCompatButton appCompatButton;

        @Override
        public View createView(Context context) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.splash_layout, null);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            appCompatButton = (AppCompatButton) itemView.findViewById(R.id.app_com_btn);
            return itemView;
        }

        @Override
        public void UpdateUI(final Context context, final int position, final Integer data) {
            // The resource must decode to a BitmapDrawable or this cast fails; the raw bitmap is
            // needed to read its size.
            Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(data)).getBitmap();
            int sw = ScreenUtils.getScreenWidth(context);
            int sh = ScreenUtils.getScreenHeight(context);
            if (bitmap != null) {
                int bW = bitmap.getWidth();
                int bH = bitmap.getHeight();
                // Height at full screen width with the aspect ratio kept, in integer pixels. For a
                // 1080-wide screen and a 720x1600 image: 1080*1600/720 = 2400.
                int h = sw * bH / bW;//image在屏幕中高的像素
                // The cast relies on image_view sitting inside a RelativeLayout in splash_layout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = sw;
                layoutParams.height = h;
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                imageView.setLayoutParams(layoutParams);
                // Continuing the example on a 2340-tall screen: 2400 > 2340, so the top
                // 2340*720/1080 = 1560 source rows are kept, and FIT_XY stretches them into the
                // view.
                if (h > sh) {//如果加载的image的尺寸超过了屏幕的大小，进行裁剪，适应屏幕
                    Bitmap bt = ImageUtils.clip(bitmap, 0, 0, bW, sh * bW / sw, false);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(bt);
                } else {
                    // An image that fits is loaded through Glide, with a 10% thumbnail shown
                    // first.
                    Glide.with(context).load(data).thumbnail(0.1f).into(imageView);
                }
                GrayUitls.setGray(imageView);
                // Both branches hide the button; only the last page also wires it to the skip
                // handler.
                if (position == datas.size() - 1) {
                    appCompatButton.setVisibility(View.GONE);
                    appCompatButton.setOnClickListener(tiaoGuoClick);
                } else {
                    appCompatButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 开始添加图片轮播
     */
    private void chancePage(final int index) {
        // Index past the end stops the paging. For a two-image list, chancePage(2) disposes the
        // last timer and returns.
        if (index > mImageList.size() - 1) {//判断如果大于数组边界
            if (mIndexDisposable != null) mIndexDisposable.dispose();
            return;
        }
        // Emits getDuration ticks one second apart, with the first tick at once, then completes.
        // For a duration of 3, ticks fall at 0, 1 and 2 s. A duration of 0 completes immediately;
        // a negative one makes intervalRange throw.
        mIndexDisposable = Flowable.intervalRange(1, mImageList.get(index).getDuration(), 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.e(TAG, index + "倒计时完毕");
                        Log.e(TAG, "---------切换下一个-------");

                        // Waits one more second, then starts the next image's timer and moves the
                        // banner to it. With durations 3 and 5, page 1 appears at about 3 s and
                        // chancePage(2) runs at about 8 s.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                chancePage(index + 1);
                                dynamicConvenientBanner.setcurrentitem(index + 1);
                            }
                        }, 1000);
                    }
                })
                .subscribe();
    }
    /**
     * 获取启动广告
     */
    private void getStartAd() {
        // A single placeholder emission feeds flatMap, so the ad request is made inside the chain
        // and can be disposed with the composite.
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<String> emitter) -> {
                    emitter.onNext("");
                    emitter.onComplete();
                })
                        .flatMap((param) -> {
                            return com.zc.hubei_news.net.BaseModel.instance().getStartAdHb();
                        })
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String responseApi) {
                                super.onNext(responseApi);
                                // An empty body does nothing here. Whatever the cache put on
                                // screen keeps running, and onComplete only hides the progress
                                // bar.
                                if (!TextUtils.isEmpty(responseApi)) {
                                //每次都清除回调
                                    cancelAll();
                                    // An answer without a readable ad goes on to the main screen.
                                    if (!parseAdResultToShow(responseApi)) {
                                        openMainActivity();
                                    }
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A failed request leaves for the main screen; any cached ad
                                // showing is cut short by openMainActivity's cancelAll.
                                openMainActivity();
                            }
                            @Override
                            public void onComplete() {
                                super.onComplete();
                                progressBar.setVisibility(View.GONE);
                            }
                        }));
    }
    /**
     * Returns false when the answer holds no readable ad; the caller decides what follows, since
     * the cache read runs while the network answer is still on its way.
     */
    private boolean parseAdResultToShow(String responseApi) {
        // The raw answer is cached before parsing, so even an unreadable answer replaces the cache
        // for the next launch.
        CacheUtils.writeSplashList(context, responseApi);
        try {
            JSONObject jsonObject = JsonParser.filterData(responseApi);
            // A missing or non-numeric adType or id throws JSONException, which the catch below
            // turns into false.
            int adType = jsonObject.getInt("adType");
           //存取新的广告id
            mAdId = jsonObject.getInt("id");
            mAdTitle = jsonObject.optString("title");
            //图片广告（adType==0 或者 adType==1时）
            if (adType == 0) {
                adType = 1;
            }
            if (adType == 1) {
                //开始显示广告
                dynamicConvenientBanner.setVisibility(View.VISIBLE);
                adVideoPlayer.setVisibility(View.GONE);
                List<Image> tempList = JsonParser.getImageAd(responseApi);
                if (tempList != null && tempList.size() > 0) {
                    mImageList.clear();
                    mImageList.addAll(tempList);
                    dynamicConvenientBanner.setShowBottomShade(false);
                    // No looping, so the banner walks the list once, driven by chancePage.
                    dynamicConvenientBanner.setCanLoop(false);
                    dynamicConvenientBanner.setPages(netcbViewHolder, mImageList);
                    dynamicConvenientBanner.setOnItemClickListener(dynamicBannerItemClickListener);
                    //总倒计时多显示1s
                    final int daoJiShiTime = getDaoJiShiTime(mImageList) + 1;
                    //获取广告配置成功后 首先拿倒计时控件
                    daojishiLl.setVisibility(View.VISIBLE);
                    daojishiMiaoshu.setText(daoJiShiTime + "");
                    mDisposable = Flowable.intervalRange(1, daoJiShiTime, 0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long tick) throws Exception {
                                    Log.e(TAG, "总倒计时" + tick);

                                    int am = (int) (daoJiShiTime - tick);
                                    daojishiMiaoshu.setText(am + "");

                                }
                            })
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    daojishiMiaoshu.setText("0");
                                    mDisposable.dispose();
                                    //倒计时结束，跳转到首页
                                    openMainActivity();
                                }
                            }).subscribe();
                    // Starts page 0's timer; later pages follow through chancePage's own
                    // recursion.
                    chancePage(0);
                } else {
                    // A parsed image ad with no images goes straight to the main screen.
                    openMainActivity();
                }
            }
            //视频广告
            if (adType == 2) {//是视频广告
            //开始显示广告
                dynamicConvenientBanner.setVisibility(View.GONE);
                adVideoPlayer.setVisibility(View.VISIBLE);
                List<AdVideo> video = JsonParser.getVideoAd(responseApi);
                if (video != null && video.size() > 0) {//广告集合
                    // Only the first video in the list is played.
                    adVideo = video.get(0);
                    String url = adVideo.getVideoUrl();
                    String videoImg = adVideo.getVideoPicUrl();
                    adVideo.getDuration();
                    adVideo.getVideoDuration();
                    //进行播放
                    handler.removeCallbacks(openMainActivityRunnable);
                    daojishiLl.setVisibility(View.VISIBLE);
                     new GSYVideoOptionBuilder()
                            .setAutoFullWithSize(true)
                            .setIsTouchWiget(true)
                            .setShowFullAnimation(false)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);

                                }

                                @Override
                                public void onAutoComplete(String url, Object... objects) {
                                    super.onAutoComplete(url, objects);
                                    Log.e(TAG, "onComplete -->");
                                    openMainActivity();
                                }

                                @Override
                                public void onClickBlank(String url, Object... objects) {
                                    super.onClickBlank(url, objects);
                                    // A tap releases the player, then opens the video's content
                                    // or, failing that, its link, using the same isIntoActivity
                                    // rule as the image ads.
                                    adVideoPlayer.release();
                                    Content content = adVideo.getContent();
                                    if (content != null){
                                        isIntoActivity = true;
                                        mInnerContent = content;
                                        OpenHandler.openContent(context,content);
                                    }else {
                                        String linkUrl = adVideo.getLinkUrl();
                                        if (!TextUtils.isEmpty(linkUrl)) {//没有内容，有链接
                                            isIntoActivity = OpenHandler.openWebView(SplashActivity.this, linkUrl, 1,
                                                    adVideo.getIsLinkShare(), adVideo.getTitle(), adVideo.getDesc());
                                        }
                                    }
                                }
                            }).build(adVideoPlayer);
                    AdVideoModel adVideoModel = new AdVideoModel("", url, videoImg);
                    LinearLayout adDown = adVideoPlayer.getAdDown();
                    if (adDown!=null){
                        adDown.setVisibility(View.GONE);
                    }
                    // The ad starts muted.
                    adVideoPlayer.setNeedVolumeMute(true);
                    adVideoPlayer.setUp(adVideoModel);
                    adVideoPlayer.startPlayLogic();
                }else {
                    openMainActivity();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 获取循环执行时间
     */
    private int getDaoJiShiTime(List<Image> list) {
        // Sum of all per-image durations; [3, 5] gives 8. An empty list gives 0, but the only
        // caller passes a non-empty list.
        int time = 0;
        for (Image image : list) {
            time += image.getDuration();
        }
        return time;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets openMainActivity and getJPushData read the data and extras of
        // the latest launch.
        setIntent(intent);
    }

    /**
     * Kept as one instance so removeCallbacks and removeCallbacksAndMessages can find it again.
     */
    private Runnable openMainActivityRunnable = new Runnable() {
        @Override
        public void run() {
            openMainActivity();
        }
    };
    private void openMainActivity() {
        // Stops every timer, handler post and the player first, so nothing left over can call this
        // again while the next screen starts.
        cancelAll();
        Intent intent = getIntent();
        // The launch intent is reused with a new target, so its data URI and extras reach
        // MainActivity unchanged.
        intent.setClass(this, MainActivity.class);
        String jPushData = getJPushData();
        Log.e("TAG","SplashActivity==openMainActivity:"+jPushData);
        if (!TextUtils.isEmpty(jPushData)) {
            // Push data goes under MainActivity's own key so MainActivity can open the pushed
            // item.
            intent.putExtra(MainActivity.INTENT_KEY_PUSH, jPushData);
            Log.e(TAG,"openMainActivity: 极光推送打开 jPushData="+jPushData);
        }
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("wx_info_main_extra")) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                bundle = new Bundle();
                intent.putExtras(bundle);
            }
            bundle.putString("wx_info_main_extra", extras.getString("wx_info_main_extra"));
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack.
        finish();
    }

    private String getJPushData() {
        String jPushData = null;
        // Sources are tried in order: the intent's data URI, the "JMessageExtra" extra, then the
        // "cn.jpush.android.EXTRA" extra. The first non-empty one wins.
        if (getIntent().getData() != null) {//极光推送启动App 获取数据的方法
            jPushData = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(jPushData) && getIntent().getExtras() != null) {//自定义消息的打开
            jPushData = getIntent().getExtras().getString("JMessageExtra");
        }
        if (StringUtil.isEmpty(jPushData) && getIntent().getExtras() != null) {//普通的通知打开
            jPushData = getIntent().getExtras().getString("cn.jpush.android.EXTRA");
        }
        // Only JSON payloads reach the report calls. A non-JSON string, such as a plain deep-link
        // URI, throws JSONException, is caught, and is still returned unchanged.
        if (!StringUtil.isEmpty(jPushData)) {
            try {
                JSONObject jsonObject = new JSONObject(jPushData);
                // With n_extras present, the message id and push channel come from the JSON, the
                // channel narrowed to a byte; otherwise the id comes from the intent's MSG_ID
                // extra.
                if (jsonObject.has(KEY_EXTRAS)) {
                    String nExtras = jsonObject.optString(KEY_EXTRAS);
                    String msgId = jsonObject.optString(KEY_MSGID);
                    byte whichPushSDK = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
                    Log.e("TAG","OpenClickActivity==handleOpenClick:"+nExtras);
                    //java 主动上报 id
                    JPushInterface.reportNotificationOpened(SplashActivity.this, msgId, whichPushSDK);
                } else {//普通通知传过来的id
                    if (getIntent() != null && getIntent()
                            .getExtras() != null) {
                        JPushInterface.reportNotificationOpened(SplashActivity.this
                                , getIntent().getExtras().getString("cn.jpush.android.MSG_ID"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jPushData;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Returning from a screen opened by an ad click forwards to the main screen. The check
        // relies on onActivityResult running before onResume, so isContinueJump can veto this one
        // pass.
        if (isIntoActivity && !isContinueJump) {
            openMainActivity();
        }
        isContinueJump = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success for this request, and only if an ad click had opened content, that content is
        // opened again and the next resume is told not to forward.
        if (requestCode == 10021 && resultCode == RESULT_OK) {
            if (isIntoActivity) {//如果跳到其他界面
                if (mInnerContent != null) {
                    OpenHandler.openContent(context, mInnerContent);
                    isContinueJump = true;
                }
            }
        } else if (requestCode == 1) {
            // Request 1 returns straight to the main screen, whatever the result.
            openMainActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the splash is left only through the skip button, the timers, the
        // video's end, an ad click or declining the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops pending posts, countdowns and the video from
        // calling into a destroyed activity.
        cancelAll();
        super.onDestroy();
    }

    private void cancelAll() {
        if (handler != null) {
            // A null token removes every callback and message on this handler, including the guide
            // jump and the chancePage steps.
            handler.removeCallbacksAndMessages(null);
        }
        // Each part is checked on its own, so cancelAll can run again after a partial or full
        // earlier cancel.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mIndexDisposable != null && !mIndexDisposable.isDisposed()) {
            mIndexDisposable.dispose();
        }
        if (adVideoPlayer != null) {
            adVideoPlayer.release();
        }
    }

    /**
     * 判断是否首次启动
     */
    public boolean isFirstStart() {
        // A missing key reads as true, so a fresh install counts as a first start until clickOk
        // writes false.
        boolean isFirstStart = SharedPreferenceUtils.getBoolean(context, "FIRST_START_INSTALL", true);//默认是第一次启动
        if (isFirstStart) {//如果为false就走正常流程
            return true;
        }
        return false;
    }

    @Override
    protected void initStatusBar() {
        // Hides both the status bar and the navigation bar for the full-screen splash.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    private void initJmLink() {
        Uri uri = getIntent().getData();
        Log.e(TAG, "data = " + uri);
        // The callback is registered before routerV2 hands over the launch URI, so the parameters
        // parsed from that URI can reach it.
        JMLinkAPI.getInstance().register(new JMLinkResponse() {
            @Override
            public void response(JMLinkResponseObj jmLinkResponseObj) {
                // Every parameter arrives as a string; the numeric ones go through
                // Integer.parseInt, which throws NumberFormatException on a non-numeric value.
                Map<String, String> paramMap = jmLinkResponseObj.paramMap;
                if (paramMap != null) {
                    String contentId = paramMap.get("contentId");
                    String contentType = paramMap.get("contentType");
                    String fromFlag = paramMap.get("fromFlag");
                    String cId = paramMap.get("cId");
                    String id = paramMap.get("id");
                    String activityId = paramMap.get("activityId");
                    String whetherToLink = paramMap.get("whetherToLink");
                    String isLinkShare = paramMap.get("isLinkShare");
                    String externalLinkUrl = paramMap.get("externalLinkURL");
                    String specialType = paramMap.get("specialType");
                    String type = paramMap.get("type");
                    mHtmlReceivedContent = new Content();
                    //处理唤醒链接传过来的参数
                    if (!StringUtil.isEmpty(contentId)) {
                        mHtmlReceivedContent.setContentId(Integer.parseInt(contentId));
                    }
                    if (!StringUtil.isEmpty(contentType)) {
                        // "column" maps to type 7, and "we-media" opens the media detail by id and
                        // sets no type. Any other value must itself be a numeric type.
                        switch (contentType) {
                            case "column":
                                mHtmlReceivedContent.setContentType(7);
                                break;
                            case "we-media":
                                //直接打开号主
                                if (!StringUtil.isEmpty(id)) {
                                    OpenHandler.openMediaDetail(context, Integer.parseInt(id));
                                }
                                break;
                            default:
                                mHtmlReceivedContent.setContentType(Integer.parseInt(contentType));
                        }
                    }
                    if (!StringUtil.isEmpty(fromFlag)) {
                        mHtmlReceivedContent.setFromFlag(Integer.parseInt(fromFlag));
                    }
                    if (!StringUtil.isEmpty(cId)) {
                        mHtmlReceivedContent.setId(Integer.parseInt(cId));
                    }

                    // An activityId overrides the id taken from cId, and only with an activityId
                    // are the link flag, share flag and external URL copied.
                    if (!StringUtil.isEmpty(activityId)) {
                        mHtmlReceivedContent.setId(Integer.parseInt(activityId));
                        if (!StringUtil.isEmpty(whetherToLink)) {
                            mHtmlReceivedContent.setWhetherToLink(Integer.parseInt(whetherToLink));
                        }
                        if (!StringUtil.isEmpty(isLinkShare)) {
                            mHtmlReceivedContent.setIsLinkShare(Integer.parseInt(isLinkShare));
                        }
                        if (!StringUtil.isEmpty(externalLinkUrl)) {
                            mHtmlReceivedContent.setExternalLinkURL(externalLinkUrl);
                        }
                    }
                    if (!StringUtil.isEmpty(specialType)) {
                        mHtmlReceivedContent.setSpecialType(Integer.parseInt(specialType));
                    }
                    if (!StringUtil.isEmpty(type)) {
                        mHtmlReceivedContent.setVideo_type(Integer.parseInt(type));
                    }
                }
            }
        });
        JMLinkAPI.getInstance().routerV2(uri);
    }
}
