/*
 * Shows a content item's outer web link in an embedded web view. It reads the content id, source
 * flag, column id and share flag from the launching intent, requests the link record in the
 * background, then loads its URL with user parameters added. Page loads drive a progress bar, the
 * title kept for sharing, and a one-time push of login tokens to the page's script; login-state
 * events and the page's own openLogin call push them again. File pickers, full-screen video and
 * downloads pass between the web view clients and the activity through shared callback fields, and
 * teardown clears cookies, cache and the view.
 */
package com.zc.hubei_news.ui.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.utils.JSToolX5;
import com.zc.hubei_news.utils.WebLinkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @ClassName WebLinkActivity
 * @Description 网页
 */
public class WebLinkActivity extends BaseActivityByDust {

    public static final String TAG = WebActivity.class.getSimpleName();//打印日志
    /**
     * Intent extra keys read in initEventAndData; a missing id, fromFlag or cId becomes 0, and a
     * missing isLinkShare becomes 1.
     */
    public static String EXTRA_ID = "id";//id
    public static String EXTRA_fromFlag = "fromFlag";//来源页面
    public static String EXTRA_ISLINKSHARE = "isLinkShare";//是否需要分享
    public static String EXTRA_cId = "cId";//栏目ID

    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.webview)
    private WebView web;
    @ViewInject(R.id.loading_layout)
    private LinearLayout loadingLayout;
    private ImageView mBtnShare;
    /**
     * Built on the first share click and reused afterwards; it also receives every activity result
     * for the share flow.
     */
    private DialogShare dialogShare;//分享
    private int id;//内容ID
    private int fromFlag;//来源页面
    private int cId;//栏目ID
    /**
     * Stays null until the link request returns a parsed record; sharing and the user-info push do
     * nothing while it is null.
     */
    private Content content;//内容
    private int isLinkShare;//是否需要分享按钮
    /**
     * Used only as the share title when the content has no title; set from the chrome client's
     * title and again when a page finishes.
     */
    private String mWebTitle;//网页标题
    /**
     * Makes sure only the first finished page triggers the automatic user-info push; later pushes
     * come from login events or the page's openLogin call.
     */
    private boolean isFinishPage = false;
    public static final int FILECHOOSER_RESULTCODE = 111;//回调选择
    /**
     * The single-Uri callback comes from the openFileChooser overloads and the array callback from
     * onShowFileChooser; onActivityResult answers whichever is pending and then nulls it.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    @ViewInject(R.id.web_title)
    private TextView titleText;
    private WebSettings settings;
    private FrameLayout mLayout;
    /**
     * Non-null while a full-screen view from the page is shown inside mLayout, which stops a
     * second one from being added.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * Exposed to page script under the name java and also used to call the page's getUserInfo
     * function.
     */
    private JSBridgeInterface bridge;

    /**
     * 初始化
     */
    @Override
    protected void initEventAndData() {
        mBtnShare = findViewById(R.id.btn_share);
        mLayout = findViewById(R.id.fl_video);
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        fromFlag = getIntent().getIntExtra(EXTRA_fromFlag, 0);
        cId = getIntent().getIntExtra(EXTRA_cId, 0);
        // The default of 1 shows the share button unless the caller passes 0; any other value
        // leaves the layout's own visibility.
        isLinkShare = getIntent().getIntExtra(EXTRA_ISLINKSHARE, 1);
        switch (isLinkShare) {
            case 0:
                mBtnShare.setVisibility(View.GONE);
                break;
            case 1:
                mBtnShare.setVisibility(View.VISIBLE);
                break;
        }
        web.setWebViewClient(new MyWebViewClient());
        web.setDownloadListener(new WebViewDownloadListener());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        // The bridge is registered before any page loads, so the first page can already call
        // setPath or openLogin.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");

        //设置可以支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        //设置可在大视野范围内上下左右拖动，并且可以任意比例缩放
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        //设置默认加载的可视范围是大视野范围
        settings.setLoadWithOverviewMode(true);
        //在UA中追加应用标识
        settings.setUserAgent(TextUtils.isEmpty(settings.getUserAgentString()) ? "nongminribaoepaper" : settings.getUserAgentString() + ";nongminribaoepaper");
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            //混合内容兼容模式
            settings.setMixedContentMode(2);
        }
        if (android.os.Build.VERSION.SDK_INT >= 17) {
            // Lets pages start media playback without a tap.
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        //设置加载网络图片
        settings.setBlockNetworkImage(false);
        web.setWebChromeClient(new MyWebChromeClient());
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        // The page URL is not known yet; loadData fetches it and loads the page when the response
        // arrives.
        loadData();
        // The observer is tied to this activity's lifecycle, and onDestroy also removes it
        // explicitly.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, loginStateObserver);
    }

    //监听登录状态
    private Observer loginStateObserver = new Observer<UserMessageEvent>() {

        @Override
        public void onChanged(UserMessageEvent userMessageEvent) {
            // Every login-state change asks to re-send user info; invokeUserInfoJs still applies
            // its own host and null checks.
            invokeUserInfoJs();
        }
    };


    class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i(TAG, "onReceivedTitle " + title);
            // The title is stored only when the title view has been injected; the visible title
            // text comes from the content record instead.
            if (titleText != null && title != null) {
                mWebTitle = title;
            }
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress runs from 0 to 100 and maps directly onto the bar.
            progressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            // Each openFileChooser overload keeps its callback in uploadFile and opens the same
            // picker; the answer arrives later in onActivityResult.
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + valueCallback.toString());
            uploadFiles = valueCallback;
            openFileChooseProcess();
            // Returning true means this client takes over the callback, which onActivityResult
            // must later answer.
            return true;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // When a full-screen view is already shown, the new one is dismissed at once, so only
            // one is ever shown.
            if (mCustomView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = customViewCallback;
            // The view goes into the video container, which is made visible and raised above the
            // web view.
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (mCustomView == null)
                return;
            mCustomView.setVisibility(View.GONE);
            mLayout.removeView(mCustomView);
            mCustomView = null;
            mLayout.setVisibility(View.GONE);
            // Any exception from the callback is ignored, so the orientation reset below still
            // runs after the view has been removed.
            try {
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            Log.i(TAG, "onPageStarted " + url);
            // Each page start fades the progress bar in over 300 ms.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation an = new AlphaAnimation(0.0f, 1.0f);
            an.setDuration(300);
            progressBar.startAnimation(an);
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            AlphaAnimation an = new AlphaAnimation(1.0f, 0.0f);
            an.setDuration(500);
            progressBar.startAnimation(an);
            // A 500 ms fade is started and the bar is hidden in the same step.
            progressBar.setVisibility(View.GONE);
            mWebTitle = webView.getTitle();
            // Runs only on the first finished page of this activity.
            if (!isFinishPage) {
                isFinishPage = true;
                invokeUserInfoJs();
            }
            Log.i(TAG, "onPageFinished title: " + mWebTitle + " url:" + url);
            super.onPageFinished(webView, url);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // An http or https URL loads in this same view, and returning true keeps the
            // navigation in the web view.
            if (isAvaiableUrl(url)) {
                webView.loadUrl(url);
                return true;
            }
            final Activity context = WebLinkActivity.this;
            // The payment-app prefixes go to a VIEW intent; if startActivity throws because no app
            // handles them, a dialog offers an install page instead.
            if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    new AlertDialog.Builder(context)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    context.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }

                            }).setNegativeButton("取消", null).show();
                }
            } else {
                // Any other scheme goes to the system, and failures are only logged. Every branch
                // returns true, so the web view never loads a non-http URL itself.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri contentUrl = Uri.parse(url);
                    intent.setData(contentUrl);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

    }

    /**
     * Returns true for a non-empty string starting with "http", which also covers "https"; for
     * example "tel:123" gives false, and so do null and the empty string.
     */
    private boolean isAvaiableUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http") || url.startsWith("https")) {
                return true;
            }
        }
        return false;
    }

    //访问本地文件选择
    private void openFileChooseProcess() {
        // Asks for any openable file of any MIME type through a system chooser; the result comes
        // back under FILECHOOSER_RESULTCODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    //返回
    @Event(value = R.id.btn_back)
    private void onClickBack(View v) {
        // Same rule as the hardware back key: step back through the web history, and close only
        // when there is none.
        if (web != null && web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }

    //关闭
    @Event(value = R.id.btn_close)
    private void onClickClose(View v) {
        finish();
    }

    //刷新
    @Event(value = R.id.btn_refresh)
    private void onClickRefresh(View v) {
        // Reloads the current page only; the link record is not requested again.
        web.reload();
    }

    //点击返回上一页面而不是退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 检查是否需要返回上一页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed here; every other key goes to the superclass.
            if (web != null && web.canGoBack()) {
                web.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //分享
    @Event(value = R.id.btn_share)
    private void onClickShare(View v) {
        // Sharing does nothing until the link record has loaded.
        if (content == null) {
            return;
        }
        // The dialog offers four share targets; on success it reports the share for scoring, using
        // the content's type, id and title.
        if (dialogShare == null) {
            List<ShareEnum> list = new ArrayList<ShareEnum>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, list, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");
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
        String showTitle = content.getTitle();
        if (StringUtil.isEmpty(showTitle)) {
            // For example, an empty content title with a page titled News is shared as News.
            showTitle = mWebTitle;
        }
        dialogShare.showDialog(showTitle, content.getDescription(), content.getImgUrl(), content.getShareUrl());
    }


    /**
     * 内部类：WebViewDownloadListener
     * 作用：下载Apk等
     */
    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled in the app; the URL is handed to whatever system app views
            // it.
            try {
                String mDownloadUrl = url;
                Uri uri = Uri.parse(mDownloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            // Every result goes to the share dialog first, before the file-chooser handling below.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            // The picked item's single Uri goes to the pending callback. The array callback gets a
            // one-element array, or null when there is no data, and each callback is cleared so it
            // is answered only once.
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null != uploadFile) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            // On cancel, each pending callback gets null so the page learns that no file was
            // chosen.
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The loading overlay stays until the request ends in onError or onComplete.
        loadingLayout.setVisibility(View.VISIBLE);
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
                    User user = User.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    // Request parameters: contentId, fromFlag and site are always present, cId
                    // only when fromFlag is 1, and memberId only when a User instance exists; for
                    // example id 42 and fromFlag 0 give contentId 42, fromFlag 0 and site app.
                    map.put("contentId", id);
                    map.put("fromFlag", fromFlag);
                    if (fromFlag == 1)
                        map.put("cId", cId);
                    map.put("site", "app");
                    if (user != null) {
                        map.put("memberId", user.getUserId());
                    }
                    e.onNext(map);
                    e.onComplete();
                }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) map -> BaseModel.instance().getOuterLinkById(map))
                        .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // If parsing yields null, nothing is loaded and the overlay is still
                        // hidden in onComplete.
                        content = JsonParser.getOuterLinkById(s);
                        if (content != null) {
                            // The link URL gets user information added by WebLinkUtils before
                            // loading; the header shows the content title only when it is not
                            // empty.
                            web.loadUrl(WebLinkUtils.setWebLinkWithUser(content.getLinkUrl()));
                            if (!TextUtils.isEmpty(content.getTitle()))
                                titleText.setText(content.getTitle());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_link;
    }

    @Override
    protected void onDestroy() {
        // Removes the login-state observer registered in initEventAndData.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).removeObserver(loginStateObserver);

        if (web != null) {
            // Removes all cookies held by the global cookie manager, then detaches the clients,
            // turns off script, clears the cache and destroys the view before the superclass
            // teardown.
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }


    /**
     * js与安卓 交互
     */
    class JSBridgeInterface extends JSToolX5 {

        public JSBridgeInterface(Activity appActivity, WebView webView) {
            super(appActivity, webView);
        }

        /**
         * Each bridge method posts its work to the web view, so it runs on the UI thread.
         */
        @JavascriptInterface
        public void setPath(final String videoPath) {
            web.post(new Runnable() {
                @Override
                public void run() {
                    // An empty video path shows a toast and opens no player.
                    if (TextUtils.isEmpty(videoPath)) {
                        ToastUtils.showToast("没有视频地址");
                        return;
                    }
                    OpenHandler.openVideoPlayer(WebLinkActivity.this, "", videoPath);
                }
            });
        }

        @JavascriptInterface
        public void openLogin(final String param) {
            web.post(new Runnable() {
                @Override
                public void run() {
                    // If the user is logged in, user info is pushed right away; otherwise the
                    // login screen opens, and the later login-state event pushes it.
                    if (User.getInstance().isLogined()) {
                        invokeUserInfoJs();//主动调取js端，传递用户信息
                    } else {
                        OpenHandler.openUserLoginActivity(getContext());
                    }
                }
            });
        }
    }

    private void invokeUserInfoJs() {
        // User info is sent only when the bridge, view and content exist and the current page
        // shares its host with the content link, so pages the user has navigated away to do not
        // receive the tokens.
        if (bridge != null && web != null && content != null && WebLinkUtils.isSameHost(web.getUrl(), content.getLinkUrl())) {
            bridge.invokeJsNo("getUserInfo", getUserInfoJson());
        }
    }

    //user 相关信息 转json字符串
    private String getUserInfoJson() {
        // Builds JSON from stored access token, refresh token and scope, each empty when nothing
        // is stored, and an expiry that defaults to 2400000; memberId is added only for a
        // logged-in user.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_news_integration", ""));
        map.put("refresh_token", SPUtils.getString(TJBase.getInstance().getContext(), "user_refresh_token_news_integration", ""));
        map.put("scope", SPUtils.getString(TJBase.getInstance().getContext(), "user_scope_news_integration", ""));
        map.put("expires_in", SPUtils.getInt(TJBase.getInstance().getContext(), "user_token_expire_time", 2400000));
        if (User.getInstance().isLogined()) {
            map.put("memberId", User.getInstance().getUserId());
        }
        return new Gson().toJson(map);
    }
}
