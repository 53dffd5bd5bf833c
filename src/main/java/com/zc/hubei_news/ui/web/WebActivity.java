/*
 * Opens the link given as the intent's data URI in a com.tencent.smtt WebView, with back, close
 * and refresh buttons, an optional share panel, file upload, fullscreen video and a script bridge
 * named "java". The link is rewritten by WebLinkUtils.setWebLinkWithUser and kept in mLink, which
 * the share dialog and the host check before sending user info both use. User token data is sent
 * to the page as JSON through the bridge: once after the first page finishes, on each login-state
 * event, and from openLogin when already logged in. Pending file-chooser callbacks are kept in
 * fields until onActivityResult answers them, and onDestroy removes the event observer and tears
 * down the WebView.
 */
package com.zc.hubei_news.ui.web;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.utils.JSToolX5;
import com.zc.hubei_news.utils.WebLinkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 连接跳转
 */
public class WebActivity extends BaseActivityByDust {

    public final static String TAG = WebActivity.class.getSimpleName();

    /**
     * Request code for the file picker; onActivityResult answers the pending upload callbacks
     * under it.
     */
    public final static int FILECHOOSER_RESULTCODE = 111;

    /**
     * Set once from the intent data; while null the share dialog is never shown.
     */
    private String mLink;

    /**
     * Title reported by the page; used as the share title and content when the intent gave none.
     */
    private String mWebTitle;
    private String mShareTitle;
    private String mShareContent;

    private ImageView mBtnShare;

    @ViewInject(R.id.progress_bar)
    private ProgressBar progressBar;
    @ViewInject(R.id.webview)
    private WebView web;
    private WebSettings settings;

    @ViewInject(R.id.web_title)
    private TextView titleText;

    /**
     * uploadFile is set by the openFileChooser overloads and uploadFiles by onShowFileChooser;
     * each is answered once in onActivityResult and then cleared.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;

    // 视频全屏参数
    private View mCustomView;
    /**
     * Frame that holds fullscreen video; mCustomView is non-null only while such a view is shown.
     */
    private FrameLayout mLayout;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    private JSBridgeInterface bridge;

    /**
     * Built on the first share tap and reused afterwards.
     */
    private DialogShare dialogShare;

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }


    @Override
    protected void initEventAndData() {
        mLayout = findViewById(R.id.fl_video);

        mBtnShare = findViewById(R.id.btn_share);
        mBtnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showShare();
            }
        });


        mShareTitle = getIntent().getStringExtra("shareTitle");
        mShareContent = getIntent().getStringExtra("shareContent");

        // 0 (also the default when the extra is absent) hides the share button, 1 shows it; any
        // other value leaves the layout's own visibility.
        int isLinkShare = getIntent().getIntExtra("isLinkShare", 0);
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
        settings.setJavaScriptEnabled(true);//开启JS的支持
        // The bridge is reachable from page script under the name "java"; its @JavascriptInterface
        // methods below are what the page may call.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");//注入对象，该对象可以在js里面使用
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // Adds a marker to the existing user agent, or uses the marker alone when the agent is
        // empty; e.g. "UA" becomes "UA;nongminribaoepaper".
        settings.setUserAgent(TextUtils.isEmpty(settings.getUserAgentString()) ? "nongminribaoepaper" : settings.getUserAgentString() + ";nongminribaoepaper");
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);


        // Lets page video start without a user tap; the call is limited to API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        web.setWebChromeClient(new MyWebChromeClient());
        Uri link = getIntent().getData();

        // Without a data URI the screen shows a toast and finishes; the observer registration
        // below still runs because finish does not return early.
        if(link != null){
            mLink = WebLinkUtils.setWebLinkWithUser(link.toString());
            web.loadUrl(mLink);
            Log.e(TAG, "initEventAndData: "+mLink);
        } else {
            showToast("没有可供打开的链接");
            finish();
        }

        // Bound to this activity's lifecycle; onDestroy also removes it explicitly.
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, loginStateObserver);
    }

    /**
     * Any string starting with "http" passes, which covers "https" too; null or empty gives false.
     */
    private boolean isAvaiableUrl(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }

        if(url.startsWith("http") || url.startsWith("https")){
            return true;
        }

        return false;
    }

    /**
     * 刷新用户信息
     */
    private void invokeUserInfoJs() {
        // User info is only sent while WebLinkUtils.isSameHost accepts the current page URL
        // against mLink.
        if (bridge != null && WebLinkUtils.isSameHost(web.getUrl(), mLink)) {
            bridge.invokeJsNo("getUserInfo", getUserInfoJson());
        }
    }

    /**
     * 获取用户信息的json数据
     */
    private String getUserInfoJson() {
        // Token values fall back to empty strings when unsaved, and expires_in to 2400000;
        // memberId is added only when logged in, e.g.
        // {"access_token":"","expires_in":2400000,...}.
        Map<String, Object> userinfo = new HashMap<>();
        userinfo.put("access_token", SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_news_integration", ""));
        userinfo.put("refresh_token", SPUtils.getString(TJBase.getInstance().getContext(), "user_refresh_token_news_integration", ""));
        userinfo.put("scope", SPUtils.getString(TJBase.getInstance().getContext(), "user_scope_news_integration",""));
        userinfo.put("expires_in", SPUtils.getInt(TJBase.getInstance().getContext(), "user_token_expire_time",2400000));

        if(User.getInstance().isLogined()){
            userinfo.put("memberId", User.getInstance().getUserId());
        }

        return new Gson().toJson(userinfo);
    }

    /**
     * Android打开WebView时选择文件
     */
    private void openFileChooseProcess() {
        // Lets the user pick any openable file; the chosen Uri returns to onActivityResult under
        // FILECHOOSER_RESULTCODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);

    }

    /**
     * 返回键点击事件
     */
    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        String url = web.getUrl();
        url = web.getOriginalUrl();

        // Walks back through the WebView history first and closes only when there is none;
        // onKeyDown does the same for the hardware key.
        if (web != null && web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }

    /**
     * 关闭点击事件
     */
    @Event(R.id.btn_close)
    private void onClickClose(View view) {
        finish();
    }

    /**
     * 刷新点击事件
     */
    @Event(R.id.btn_refresh)
    private void onClickRefresh(View view) {
        web.reload();
    }

    /**
     * Each login-state event resends user info, subject to the same-host check in
     * invokeUserInfoJs.
     */
    private Observer<UserMessageEvent> loginStateObserver = new Observer<UserMessageEvent>() {
        @Override
        public void onChanged(UserMessageEvent userMessageEvent) {
            /*
             * 登录状态变化时向页面传递用户信息
             */
            invokeUserInfoJs();
        }
    };

    //退出页面自动回到前一页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (web != null && web.canGoBack()) {
                web.goBack(); //goBack()表示返回webView的上一页面
            } else {
                finish();
            }

            // Returning true consumes the back key so the default handling does not also finish
            // the screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .removeObserver(loginStateObserver);
        if (web != null) {
            // Clears every cookie in the app-wide cookie store when this screen closes, so the
            // next page load starts without them.
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();

            // Clients and the bridge are detached before destroy so no callback reaches this
            // finishing activity.
            web.setWebChromeClient(null);
            web.setWebViewClient(null);
            web.removeJavascriptInterface("java");
            web.getSettings().setJavaScriptEnabled(false);
            web.clearCache(true);
            web.destroy();
        }
        super.onDestroy();
    }

    class JSBridgeInterface extends JSToolX5 {

        public JSBridgeInterface(Activity activity, WebView wv) {
            super(activity, wv);
        }

        /**
         * 播放视频
         */
        @JavascriptInterface
        public void setPath(final String videoPath) {

            // Bridge calls are posted to the view, so the toast and activity launch run on the UI
            // thread.
            web.post(new Runnable() {
                @Override
                public void run() {

                    if (TextUtils.isEmpty(videoPath)) {
                        ToastUtils.showToast("没有视频地址");
                        return;
                    }

                    // The player is opened with an empty title and the page's video path.
                    OpenHandler.openVideoPlayer(WebActivity.this, "",videoPath);
                }
            });
        }

        /**
         * 打开登录
         */
        @JavascriptInterface
        public void openLogin(final String callBackName) {
            web.post(new Runnable() {
                @Override
                public void run() {

                    // When already logged in, user info is sent at once; otherwise the login
                    // screen opens, and a later REFRESH_USER_LOGIN_STATE event sends it through
                    // loginStateObserver.
                    if(User.getInstance().isLogined()){
                        /**
                         * 设置链接用户资料
                         */
                        invokeUserInfoJs();
                    }else{
                        OpenHandler.openUserLoginActivity(getContext());
                    }
                }
            });
        }
    }

    /**
     * Flips to true after the first finished page, so the automatic user-info send happens once
     * per activity.
     */
    private boolean isFinishPage = false;

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            Log.i(TAG, "onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);

            // Fades the bar in over 300 ms each time a page starts.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(webView, url, bitmap);
        }



        @Override
        public void onPageFinished(WebView webView, String url) {
            // Fades out over 500 ms while the bar is set to GONE in the same step.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);

            /**
             * 第一次加载完成时，调用设置js方法
             */
            if(!isFinishPage){
                isFinishPage = true;
                /**
                 * 设置链接用户资料
                 */
                invokeUserInfoJs();
            }

            super.onPageFinished(webView, url);

        }

        @Override
        public void onScaleChanged(WebView webView, float f, float f1) {
            super.onScaleChanged(webView, f, f1);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // http and https links load in this same WebView; returning true stops the default
            // handling from loading them again.
            if(isAvaiableUrl(url)){
                webView.loadUrl(url);
                return true;
            }
            final Activity context = WebActivity.this;
            // URLs with these prefixes are handed to an installed app; if none handles them,
            // startActivity throws and a dialog offers the app's download page.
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
                return true;
            }

            // Any other scheme returns false, so the WebView handles it itself.
            return false;
        }
    }


    // ===============分享===========

    /**
     * 显示分享面板
     */
    private void showShare() {
        if(dialogShare == null){
            // The panel offers four targets in this order: QQ, WeChat, WeChat Moments and Weibo.
            List<ShareEnum> list = new ArrayList<>();
            // QQ
            list.add(ShareEnum.QQ);
            // 微信
            list.add(ShareEnum.WECHAT);
            // 朋友圈
            list.add(ShareEnum.WECHAT_CIRCLE);
            // 新浪微博
            list.add(ShareEnum.SINA);

            dialogShare = new DialogShare(WebActivity.this, list, new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");

                    // A successful share requests points for it, using mShareTitle or a fixed
                    // fallback title when it is empty.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(),0, 0, TextUtils.isEmpty(mShareTitle) ? "农民日报" : mShareTitle);
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }

                @Override
                public void customMenu(ShareEnum shareEnum) {

                }
            });
        }

        if (mLink != null) {
            // Title and content fall back to the page title when the intent gave none; the image
            // argument is empty.
            dialogShare.showDialog(StringUtil.isEmpty(mShareTitle) ? mWebTitle : mShareTitle, StringUtil.isEmpty(mShareContent) ? mWebTitle : mShareContent, "", mLink);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // On OK, only the file-picker request answers the callbacks; on cancel, any pending
        // callback is answered with null whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FILECHOOSER_RESULTCODE:
                    if (uploadFile != null) {
                        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                        // The multi-file callback gets a one-element array, or null when no Uri
                        // came back.
                        uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                        uploadFiles = null;
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles != null) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            Log.i(TAG, "onReceivedTitle " + title);
            /**
             * 优先展示外部设置的分享信息，如展示标题
             */
            if(!TextUtils.isEmpty(mShareTitle)){
                titleText.setText(mShareTitle);
            } else{
                if (titleText != null && title != null) {

                    mWebTitle = title;
                    titleText.setText(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            progressBar.setProgress(i);
            super.onProgressChanged(webView, i);
        }

        /**
         * All three openFileChooser overloads store the single-Uri callback and open the same
         * picker.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadFile = uploadMsg;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.i("test", "openFileChooser 2");
            uploadFile = uploadMsg;
            openFileChooseProcess();
        }


        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            uploadFile = uploadMsg;
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsgs, FileChooserParams fp) {
            Log.i("test", "openFileChooser 4:"+uploadMsgs.toString());
            uploadFiles = uploadMsgs;
            openFileChooseProcess();

            // Returning true tells the WebView the request is handled and uploadFiles will be
            // answered later.
            return true;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();

                return;

            }
            // The video view and its callback are stored and the view is placed in the fl_video
            // frame, which is brought above the page.
            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);
            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);

            mLayout.setVisibility(View.VISIBLE);

            mLayout.bringToFront();

            // Portrait is requested both when fullscreen video starts and when it ends.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }


        @Override
        public void onHideCustomView() {

            super.onHideCustomView();

            // If no custom view is shown there is nothing to undo.
            if (mCustomView == null)

                return;

            mCustomView.setVisibility(View.GONE);

            mLayout.removeView(mCustomView);

            mCustomView = null;

            mLayout.setVisibility(View.GONE);

            // Any exception from the callback is ignored so the view teardown above still stands.
            try {

                mCustomViewCallback.onCustomViewHidden();

            } catch (Exception e) {

            }

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }

    }

    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // Downloads are handed to whichever app handles ACTION_VIEW for the URL; if none does,
            // the exception is only printed.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
