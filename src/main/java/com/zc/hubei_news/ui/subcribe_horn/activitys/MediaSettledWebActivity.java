/*
 * Hosts an embedded X5 WebView that opens a fixed portal page, with a toolbar for back navigation
 * and sharing. initView configures the WebView, attaches the clients and a "java" JavaScript
 * bridge, then loads PORTAL_URL. When a page on the portal's scheme and host finishes loading, the
 * bridge sends the signed-in user's tokens to the page's getUserInfo function, at most twice per
 * activity. File inputs on the page are routed through a system chooser, and the chosen Uri is
 * returned in onActivityResult through whichever stored callback is pending. onDestroy clears the
 * cookies, detaches the clients and bridge, and destroys the WebView.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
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
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.JSToolX5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class MediaSettledWebActivity extends BaseActivityByDust {

    @ViewInject(R.id.wrapToolbar)
    private WrapToolbar mToolbar;
    @ViewInject(R.id.progress_bar)
    private ProgressBar mProgressBar;
    @ViewInject(R.id.webview)
    private WebView mWebView;
    private WebSettings mWebSettings;

    /**
     * Created in initView; it is both registered with the page and used to push user info into it.
     */
    private JSBridgeInterface bridge;
    /**
     * The pending file-chooser callbacks, single-Uri and array form; each is set when the page
     * asks for a file and cleared once a result or cancel is delivered.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    private DialogShare dialogShare;
    /**
     * Counts user-info pushes; invokeUserInfoJs stops once it reaches 2.
     */
    private int mGetUserInfoCount = 0;
    /**
     * Request code used both to launch the file chooser and to recognise its result.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;
    private static final String PORTAL_URL = "https://app.portal.example/share/#SelectionClassify?client=1&source=app";

    public static void launchMediaSettledWebActivity(Context context){
        Intent intent = new Intent(context,MediaSettledWebActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setDownloadListener(new WebViewDownloadListener());
        mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= 17) {
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // The chrome client is attached before the first load so progress and file-chooser
        // requests from the initial page are handled.
        mWebView.setWebChromeClient(new MyWebChromeClient());

        bridge = new JSBridgeInterface(this, mWebView);
        // The bridge is registered under "java" before loadUrl, so the portal's scripts can reach
        // it from the first page.
        mWebView.addJavascriptInterface(bridge, "java");

        mWebView.loadUrl(PORTAL_URL);

        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                // Back first walks the WebView's own history; the activity only finishes when
                // there is no earlier page.
                if (mWebView != null && mWebView.canGoBack()){
                    mWebView.goBack();
                    return;
                }
                finish();
            }
        });

        mToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter(){

            @Override
            public void rightImageclick() {
                showShareDialog();
            }
        });
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress bar fades in over 300 ms at each page start; MyWebChromeClient fills in
            // its value.
            mProgressBar.setVisibility(View.VISIBLE);
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(300);
            mProgressBar.startAnimation(animation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(500);
            mProgressBar.startAnimation(animation);
            mProgressBar.setVisibility(View.GONE);
            // Only pages on the portal's scheme and host receive the user-info push.
            if (isPortalPage(url)) {
                invokeUserInfoJs();
            }
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs that start with "http" are loaded in this same WebView and consumed (true).
            // Anything else, including an empty URL, returns false and is left to the WebView.
            if (isAvaiableUrl(url)) {
                view.loadUrl(url);
                return true;
            }
            return false;
        }
    }

    class WebViewDownloadListener implements DownloadListener {

        /**
         * Downloads are handed to the system as an ACTION_VIEW intent; if launching fails, for
         * example because no app can handle the Uri, the exception is printed and the download is
         * dropped.
         */
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }

        /**
         * Each of the three single-Uri overloads stores the page's callback in uploadFile and
         * opens the same chooser; they differ only in their log tag and the extra arguments they
         * ignore.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.i("test", "openFileChooser 2");
            uploadFile = uploadMsg;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            Log.i("test", "openFileChooser 1");
            MediaSettledWebActivity.this.uploadFile = uploadFile;
            openFileChooseProcess();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.i("test", "openFileChooser 3");
            MediaSettledWebActivity.this.uploadFile = uploadMsg;
            openFileChooseProcess();
        }

        /**
         * Returning true tells the WebView this activity will answer uploadFiles; onActivityResult
         * must therefore call it on both success and cancel.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFiles, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + uploadFiles.toString());
            MediaSettledWebActivity.this.uploadFiles = uploadFiles;
            openFileChooseProcess();
            return true;
        }

    }

    private boolean isAvaiableUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    private boolean isPortalPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        Uri portal = Uri.parse(PORTAL_URL);
        // Only scheme and host are compared, case-insensitively, so any path or fragment on the
        // portal host counts. A URL on another host, or plain http against the https portal, does
        // not.
        return portal.getScheme().equalsIgnoreCase(uri.getScheme())
                && portal.getHost().equalsIgnoreCase(uri.getHost());
    }

    class JSBridgeInterface extends JSToolX5 {

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

    }


    private void invokeUserInfoJs() {
        // Each qualifying page finish consumes one of two pushes: the first sets the count from 0
        // to 1, the second from 1 to 2, and any later portal page gets nothing.
        if (bridge != null && mGetUserInfoCount < 2) {
            bridge.invokeJsNo("getUserInfo", getUserInfoJson());
            mGetUserInfoCount++;
        }
    }

    private String getUserInfoJson() {
        // A signed-out user produces the empty JSON object "{}", so the page still receives a
        // well-formed argument.
        if(!User.getInstance().isLogined()){
            return "{}";
        }
        Map<String,Object> map = new HashMap<>();
        // Tokens come from SharedPreferences and fall back to empty strings when absent.
        map.put("access_token",SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_news_integration",""));
        map.put("refresh_token",SPUtils.getString(TJBase.getInstance().getContext(), "user_refresh_token_news_integration",""));
        map.put("scope",SPUtils.getString(TJBase.getInstance().getContext(), "user_scope_news_integration",""));
        // If no expiry is stored, the default 2400 * 1000 = 2,400,000 is sent.
        map.put("expires_in",SPUtils.getInt(TJBase.getInstance().getContext(), "user_token_expire_time",2400 * 1000));
        map.put("memberId",User.getInstance().getUserId());
        // Gson serialises the map into a flat JSON object with the five keys above.
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * 上传文件
     */
    private void openFileChooseProcess() {
        // The chooser accepts any openable content of any MIME type; the page's accept type is not
        // applied.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (uploadFile != null) {
                    // Only the single Uri from getData is used, so a multi-select result still
                    // yields at most one file.
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if ( uploadFiles != null) {
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    // The array callback gets either a one-element array or null when no Uri came
                    // back.
                    uploadFiles.onReceiveValue(result == null ? null : new Uri[] { result });
                    uploadFiles = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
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

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Clears every cookie in the shared X5 cookie store and syncs it, so the portal
            // session does not outlive this screen.
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            // Clients and the "java" interface are detached and JavaScript is disabled before
            // destroy(), so no late page callback reaches the finishing activity.
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.removeJavascriptInterface("java");
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private void showShareDialog(){
        // The dialog is built once with four targets (WeChat, WeChat Moments, QQ, Sina) and reused
        // on later taps; the toast callbacks report the outcome.
        if(dialogShare == null){
            List<ShareEnum> shareEnums = new ArrayList<>();
            shareEnums.add(ShareEnum.WECHAT);
            shareEnums.add(ShareEnum.WECHAT_CIRCLE);
            shareEnums.add(ShareEnum.QQ);
            shareEnums.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, shareEnums, new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(MediaSettledWebActivity.this,"分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(MediaSettledWebActivity.this,"分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(MediaSettledWebActivity.this,"分享取消");
                }

                @Override
                public void customMenu(ShareEnum ShareEnum) {

                }
            });
        }
        setEnableAdvertisement(false);
        // The share card has a fixed title, empty content and image, and a jump link to the portal
        // page without its query parameters.
        String title = "三农号入驻邀请";
        String content = "";
        String imgUrl = "";
        String jump = "https://app.portal.example/share/#SelectionClassify";
        dialogShare.showDialog(title, content, imgUrl, jump);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_media_settled_web_layout;
    }
}
