/*
 * Builds the share dialog for one Shareable and routes each tapped option. The WeChat friend,
 * WeChat timeline, QQ and Sina Weibo options each request share points, load the item's logo
 * asynchronously and pass the bitmap, or the launcher icon as a fallback, to the platform SDK. The
 * card, report, font-size and copy-link options hand off to other screens or to EventBus
 * subscribers. The share constructors assign context, shareable and activity before calling init,
 * which inflates the layout and wires the options to onClick, and then choose which rows are
 * visible. Every handled option dismisses the dialog right after starting its work, so image and
 * share callbacks run after it closes and rely only on captured fields.
 */
package com.zc.hubei_news.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.tauth.Tencent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.bean.SinaWeiBo;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.news.NewsDetialEvent;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.SinaShareKeeper;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

/**
 * The imageLoader used by the share paths is not declared here and is reached through
 * ImageLoaderInterface.
 */
public class ShareDialogFragment extends Dialog implements View.OnClickListener, ImageLoaderInterface {

    private static final int SHARE_RESULT_SUCESS = 0x01;
    private static final int SHARE_RESULT_FAILED = 0x02;
    /**
     * 画报、热图、专题点击分享后弹出弹窗
     */
    private LinearLayout ll_different_share;
    private LinearLayout share_report_f;
    private LinearLayout share_report_s;
    private LinearLayout share_report_t;

    /**
     * Inflates no layout and leaves context and every view field unset.
     */
    public ShareDialogFragment(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private Context context;
    private LinearLayout shareCard;
    private LinearLayout share_weixin;
    private LinearLayout share_weixinpy;
    private LinearLayout share_sinaweibo;
    private LinearLayout share_qq;
    private LinearLayout ll_different_share_report;
    private LinearLayout change_text_size;
    private LinearLayout copy_link;
    private LinearLayout share_more;
    private Button cancel;
    private static Resources resource;
    private ProgressDialog dialog;
    private SinaWeiBo sinaW;
    private Tencent mTencent;

    private Shareable shareable;

    private CompositeDisposable mDisposable;


    /**
     * The theme argument is ignored, so the dialog always gets R.style.MyDialogStyle. It sets up
     * no views, which is why the share constructors chain through it and then call init.
     */
    public ShareDialogFragment(Context context, int theme) {
        super(context, R.style.MyDialogStyle);
    }

    private Activity activity;

    /**
     * The context must be an Activity, because it is cast for the SDK share actions and
     * SinaShareKeeper. The fields are assigned before init because init reads context and
     * activity. Media content also gets the report row.
     */
    public ShareDialogFragment(CompositeDisposable mDisposable, Context context, Shareable shareable) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        this.mDisposable = mDisposable;
        this.activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init();
        if (shareable != null && shareable.isMediaContent()) {
            ll_different_share_report.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param shareable
     * @param type      1 画报分享  2 热图分享 其它 普通新闻分享
     */
    public ShareDialogFragment(CompositeDisposable mDisposable, Context context, Shareable shareable, int type) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        this.mDisposable = mDisposable;
        this.activity = (Activity) context;
        sinaW = SinaWeiBo.getInstance();
        init();
        // Every typed variant hides the font-size option, unlike the untyped constructor.
        change_text_size.setVisibility(View.GONE);
        // With type 1 and media content, the picture row and its report entry share_report_s are
        // shown, and the card keeps its layout visibility. With type 2, the card and the picture
        // row are hidden and share_report_f is shown for media. Any other type, for example 0,
        // shows the card and, for media, the general report row.
        if (type == 1) {
            ll_different_share.setVisibility(View.VISIBLE);
            if (shareable != null && shareable.isMediaContent()) {
                share_report_s.setVisibility(View.VISIBLE);
            }
        } else if (type == 2) {
            shareCard.setVisibility(View.GONE);
            if (shareable != null && shareable.isMediaContent()) {
                share_report_f.setVisibility(View.VISIBLE);
            }
            ll_different_share.setVisibility(View.GONE);
        } else {
            shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.GONE);
            if (shareable != null && shareable.isMediaContent()) {
                ll_different_share_report.setVisibility(View.VISIBLE);
            }
        }

    }

    private void init() {
        // Android requires the window feature to be requested before setContentView adds content,
        // so this order must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_share);
        // The resource field is static, so each new dialog overwrites it.
        resource = context.getResources();

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        setCanceledOnTouchOutside(true);

        new SinaShareKeeper(activity).readSina(sinaW);

        shareCard = (LinearLayout) findViewById(R.id.share_card);
        share_weixin = (LinearLayout) findViewById(R.id.share_weixin);
        share_weixinpy = (LinearLayout) findViewById(R.id.share_weixinpy);
        share_sinaweibo = (LinearLayout) findViewById(R.id.share_sinaweibo);
        share_qq = (LinearLayout) findViewById(R.id.share_qq);
        change_text_size = (LinearLayout) findViewById(R.id.change_text_size);
        copy_link = (LinearLayout) findViewById(R.id.copy_link);
        share_more = (LinearLayout) findViewById(R.id.share_more);
        cancel = (Button) findViewById(R.id.close_dialog);

        shareCard.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this);
        share_more.setOnClickListener(this);
        cancel.setOnClickListener(this);

        //画报分享弹出部分
        ll_different_share = (LinearLayout) findViewById(R.id.ll_different_share);
        // ll_different_share has a listener, but onClick has no case for it, so tapping it neither
        // acts nor dismisses.
        ll_different_share.setOnClickListener(this);
        share_report_f = (LinearLayout) findViewById(R.id.share_report_f);
        share_report_f.setOnClickListener(this);
        share_report_s = (LinearLayout) findViewById(R.id.share_report_s);
        share_report_s.setOnClickListener(this);
        share_report_t = (LinearLayout) findViewById(R.id.share_report_t);
        share_report_t.setOnClickListener(this);
        // This row gets no click listener, and only its visibility is changed by the constructors.
        ll_different_share_report = (LinearLayout) findViewById(R.id.ll_different_share_report);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_report_f:
            case R.id.share_report_s:
            case R.id.share_report_t:
                // All three report rows open the same report screen.
                TJAppProviderImplWrap.getInstance().launchReportActivity(context);
                dismiss();
                break;
            case R.id.share_card:
                // Like the share paths, a null shareable only closes the dialog. publishTime
                // stays empty for shareables that are not Content.
                if (shareable == null) {
                    dismiss();
                    break;
                }
                // The card bean needs a publish time, which only Content carries.
                String publishTime = "";
                if (shareable instanceof Content) {
                    Content content = (Content) shareable;
                    publishTime = content.getPublishTime();
                }
                ShareCardBean cardBean = new ShareCardBean(shareable.getShareTitle(), shareable.getShareSubTitle(),
                        publishTime, shareable.getShareImg(), shareable.getShareUrl());
                cardBean.setMedia(shareable.isMediaContent());
                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, cardBean);
                dismiss();
                break;
            case R.id.share_weixin:
                // dismiss runs right after the asynchronous share starts. The listener keeps this
                // object reachable, so the later callback still sees shareable and activity.
                onShareToWeiXin();
                dismiss();
                break;
            case R.id.share_weixinpy:
                onShareToPengyouquan();
                dismiss();
                break;
            case R.id.share_qq:
                onShareToQQ();
                dismiss();
                break;
            case R.id.share_sinaweibo:
                onShareToSinaWeibo();
                dismiss();
                break;
            case R.id.change_text_size:
                // Code 1 and code 2 let the subscriber tell font-size apart from copy-link. The
                // dialog itself changes neither the text nor the clipboard.
                NewsDetialEvent event0 = new NewsDetialEvent(1, "调整字体");
                EventBus.getDefault().post(event0);
                dismiss();
                break;
            case R.id.copy_link:
                NewsDetialEvent event1 = new NewsDetialEvent(2, "复制链接");
                EventBus.getDefault().post(event1);
                dismiss();
                break;
            case R.id.close_dialog:
                dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * QQ分享
     */
    public void onShareToQQ() {
        if (shareable == null) return;
        // Points are requested before the share starts, so they are requested even if the user
        // later cancels. The shareListener asks again on success.
        loadAddScoreByShareContent(mDisposable);
        final ShareAction shaAction = new ShareAction(activity);
        // getShareLogo returns null when the logo is null or empty.
        imageLoader.loadImage(getShareLogo(shareable), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // A completed load can still deliver no bitmap, so the launcher icon takes its
                // place.
                if (loadedImage == null) {
                    loadedImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    Log.e("TAG", "loadedImage=" + loadedImage);
                }
                UMWeb web = new UMWeb(shareable.getShareUrl());
                web.setTitle(shareable.getShareTitle());
                // The QQ description is always the fixed slogan from getShareSubTitle, not the
                // item's own subtitle.
                web.setDescription(getShareSubTitle(shareable));
                web.setThumb(new UMImage(activity, loadedImage));
                shaAction.setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                // Repeats the completion branch with the launcher icon as the thumbnail.
                Bitmap loadedImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                UMWeb web = new UMWeb(shareable.getShareUrl());
                web.setTitle(shareable.getShareTitle());
                web.setDescription(getShareSubTitle(shareable));
                web.setThumb(new UMImage(activity, loadedImage));
                shaAction.setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(web)
                        .setCallback(shareListener).share();
            }
        });
    }

    /**
     * 微信朋友分享
     */
    public void onShareToWeiXin() {
        // Every share path returns early on a null shareable.
        if (shareable == null) return;
        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent(mDisposable);
        imageLoader.loadImage(getShareLogo(shareable), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                if (loadedImage == null) {
                    loadedImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    Log.e("TAG", "loadedImage=" + loadedImage);
                }
                // The friend-chat description is always the fixed slogan from getShareSubTitle.
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), getShareSubTitle(shareable), shareable.getShareUrl(), loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap loadedImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), getShareSubTitle(shareable), shareable.getShareUrl(), loadedImage);
            }
        });
    }

    /**
     * 微信朋友圈分享
     */
    public void onShareToPengyouquan() {
        if (shareable == null) return;
        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent(mDisposable);
        imageLoader.loadImage(getShareLogo(shareable), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                // The timeline uses the item's own subtitle. If it is null or empty, shareToWX
                // uses the title as the description instead.
                String shareSubTitle = shareable.getShareSubTitle();
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareSubTitle, shareable.getShareUrl(),
                        loadedImage == null ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher) : loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed logo load falls back to the launcher icon.
                super.onLoadingFailed(imageUri, view, failReason);
                onLoadingComplete(imageUri, view, null);
            }
        });
    }

    /**
     * Used only by the QQ path. A successful share requests share points a second time.
     */
    UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            loadAddScoreByShareContent(mDisposable);
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * 加积分
     *
     * @param disposable
     */
    private void loadAddScoreByShareContent(CompositeDisposable disposable) {
        // Dereferences shareable, so callers must check it for null first, as every share path
        // does.
        ShareHandler.loadAddScoreByShareContent(disposable, shareable.getContentType(), shareable.getId(), shareable.getShareTitle());
    }

    /**
     * 新浪微博分享
     */
    private void onShareToSinaWeibo() {
        if (shareable == null) return;
        final ShareAction shaAction = new ShareAction(activity);
        // Sina points are requested only here, which is why its callback only shows toasts.
        loadAddScoreByShareContent(mDisposable);
        imageLoader.loadImage(getShareLogo(shareable), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // A null subtitle becomes an empty line and a null title becomes the fixed
                // default. For example, title "A", null subtitle and url "u" give the text
                // "A\n\nu".
                String subTitle = "";

                if (shareable.getShareSubTitle() != null) {
                    subTitle = shareable.getShareSubTitle();
                }

                String title;
                if (shareable.getShareTitle() != null) {
                    title = shareable.getShareTitle();
                } else {
                    title = "乡村资讯";
                }

                String url = shareable.getShareUrl();

                // Both branches send the same text and differ only in whether the loaded bitmap or
                // the launcher icon becomes the image.
                if (loadedImage != null) {
                    UMImage image = new UMImage(activity, loadedImage);
                    shaAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(title + "\n" + subTitle + "\n" + url)
                            .withMedia(image)
                            .setCallback(shareUtilCallBack).share();
                } else {
                    Bitmap loadedImage1 = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
                    UMImage image = new UMImage(activity, loadedImage1);
                    shaAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(title + "\n" + subTitle + "\n" + url)
                            .withMedia(image)
                            .setCallback(shareUtilCallBack).share();
                }

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // A failed logo load falls back to the launcher icon.
                super.onLoadingFailed(imageUri, view, failReason);
                onLoadingComplete(imageUri, view, null);

            }
        });
    }

    /**
     * Used only by the Sina path. It shows toasts and never requests points.
     */
    UMShareListener shareUtilCallBack = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    };

    /**
     * Folds null and empty logos to null, so the image loader gets a single "no image" value.
     */
    private String getShareLogo(Shareable shareable) {
        if (shareable == null || TextUtils.isEmpty(shareable.getShareLogo())) {
            return null;
        }
        return shareable.getShareLogo();
    }

    /**
     * Ignores its argument and always returns the app's fixed slogan.
     */
    private String getShareSubTitle(Shareable shareable) {
        return "读懂农民 读懂中国";
    }
}
