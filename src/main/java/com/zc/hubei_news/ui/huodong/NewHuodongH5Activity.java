/*
 * Shows one activity's H5 voting page in an embedded WebView and lets the user share it.
 * launchMediaSettledWebActivity passes the id and title as extras. initView reads them, starts an
 * asynchronous fetch of the activity detail into mHuodongDetail, configures the WebView and loads
 * the page for that id. When a page on PORTAL_HOST finishes loading, the logged-in user's tokens
 * are pushed into it through the JS bridge. Tapping the right toolbar icon asks the page for share
 * info and then opens the share dialog, which falls back to the fetched detail; file-chooser
 * callbacks wait in fields until onActivityResult answers them.
 */
package com.zc.hubei_news.ui.huodong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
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
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.huodong.bean.WorkShareBean;
import com.zc.hubei_news.utils.JSToolX5;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

public class NewHuodongH5Activity extends BaseActivityByDust {

    @ViewInject(R.id.wrapToolbar)
    private WrapToolbar mToolbar;

    @ViewInject(R.id.webview)
    private WebView mWebView;

    @ViewInject(R.id.progress_bar)
    private ProgressBar mProgressBar;

    private WebSettings mWebSettings;

    private JSBridgeInterface bridge;
    /**
     * uploadFile holds the single-Uri callback from the openFileChooser overloads and uploadFiles
     * the array callback from onShowFileChooser; onActivityResult answers and clears whichever is
     * set.
     */
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * Request code passed to startActivityForResult in openFileChooseProcess and matched again in
     * onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 111;

    private DialogShare dialogShare;
    /**
     * Runs the one-second share-dialog timeout posted by invokeInfoJs; onDestroy removes that
     * task.
     */
    private Handler mHandler = new Handler();
    // 活动id
    private int mActivityId;
    // 活动标题
    private String mActivityTitle;

    /**
     * Set by loadActivityDetail's onNext and null until then; while it is null, showShareDialog
     * opens nothing.
     */
    private HuodongDetail mHuodongDetail;
    // 工作分享页的图文分享js回调内容，如果没有则取HuodongDetail的值
    private WorkShareBean mWorkShareBean;
    // 活动H5页面所在的域名，只有该域名下的页面才会收到用户信息
    private static final String PORTAL_HOST = "h5.portal.example";

    /**
     * Puts the id and title under the same keys that initView reads; the title is kept in
     * mActivityTitle, while the toolbar shows a fixed title.
     */
    public static void launchMediaSettledWebActivity(Context context,int activity_id,String activity_title){
        Intent intent = new Intent(context,NewHuodongH5Activity.class);
        intent.putExtra("key_activity_id",activity_id);
        intent.putExtra("key_activity_title",activity_title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_media_settled_web_layout;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // A missing id extra becomes -1, which then goes unchanged into both the detail request
        // and the page URL.
        if(getIntent() != null){
            mActivityId = getIntent().getIntExtra("key_activity_id",-1);
            mActivityTitle = getIntent().getStringExtra("key_activity_title");
        }
        // The detail request runs alongside the page load, so a share tap made before it returns
        // finds mHuodongDetail still null.
        loadActivityDetail();

        mToolbar.setMainTitle("活动详情");
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setDownloadListener(new WebViewDownloadListener());
        mWebSettings = mWebView.getSettings();
        //支持JS
        mWebSettings.setJavaScriptEnabled(true);
        // Exposes the bridge to page scripts under the name "java"; onDestroy removes it by that
        // same name.
        bridge = new JSBridgeInterface(this, mWebView);
        mWebView.addJavascriptInterface(bridge,"java");
        //缩放
        mWebSettings.setSupportZoom(true);
        //设置出现缩放工具
        mWebSettings.setBuiltInZoomControls(true);
        //隐藏webview缩放按钮
        mWebSettings.setDisplayZoomControls ( false ) ;
        //自适应屏幕
        mWebSettings.setUseWideViewPort(true);
        //自适应屏幕
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);
        //设置缓存
        mWebSettings.setAppCacheEnabled(true);
        //开启数据库存储
        mWebSettings.setDatabaseEnabled(true);
        //开启DOM存储
        mWebSettings.setDomStorageEnabled(true);
        //开启定位
        mWebSettings.setGeolocationEnabled(true);
        // The media-autoplay setting is applied only on API 17 and above.
        if (Build.VERSION.SDK_INT >= 17) {
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);
        }

        mWebView.setWebChromeClient(new MyWebChromeClient());

        // The id is appended as the last query parameter, so id 42 ends the URL with
        // "&activityId=42".
        mWebView.loadUrl("https://h5.portal.example/share/#/activity_voting?client=1&source=app&contentType=1&activityId="+mActivityId);

        mToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                // The back arrow first steps back through the WebView history and closes the
                // screen only when none is left; onBackPressed does the same for the system back
                // key.
                if(mWebView != null && mWebView.canGoBack()){
                    mWebView.goBack();
                }else{
                    finish();
                }
            }
        });

        mToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                // 获取分享信息后显示分享框
                invokeInfoJs();
            }
        });


    }

    private void loadActivityDetail() {
        // The emitter sends one parameter map; memberId is added only for a logged-in user, so a
        // guest request carries just activityId. flatMap passes the map to getActivityById, and
        // the disposable joins the base class's composite.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("activityId", mActivityId);
            if(user != null && user.isLogined()) {
                map.put("memberId", user.getUserId());
            }
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(result -> BaseModel.instance().getActivityById(result)).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to the base subscriber, so mHuodongDetail keeps its
                        // previous value.
                        super.onError(e);
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // Each emitted response string is parsed and replaces the stored detail.
                        mHuodongDetail = HuodongPaser.getHuodongDetailData(result);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Adds nothing to JSToolX5; invokeJsNo and getJsObjectString, used below, come from that base
     * class.
     */
    class JSBridgeInterface extends JSToolX5 {

        public JSBridgeInterface(Activity acitivity, WebView webView) {
            super(acitivity, webView);
        }
    }
    /**判断是否可访问的url*/
    private boolean isAvaiableUrl(String url){
        // Accepts any non-empty URL that begins with "http", which already includes every "https"
        // URL.
        if(TextUtils.isEmpty(url)){
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    /**判断是否为活动H5页面所在域名下的https页面*/
    private boolean isPortalPage(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        // Scheme and host must both match exactly, ignoring case: an https URL on PORTAL_HOST
        // passes, while plain http on that host or any other host, subdomains included, fails.
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme()) && PORTAL_HOST.equalsIgnoreCase(uri.getHost());
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the bar and fades it in over 300 ms at the start of each page load.
            mProgressBar.setVisibility(View.VISIBLE);

            //设置渐变动画
            AlphaAnimation alphaAnimation0 = new AlphaAnimation(0.0f, 1.0f);
            //设置渐变动画持续的时间
            alphaAnimation0.setDuration(300L);
            //开始执行动画
            mProgressBar.startAnimation(alphaAnimation0);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Fades the bar out over 500 ms, then sets it to GONE at once.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            //设置渐变动画持续的时间
            alphaAnimation.setDuration(500L);
            //开始执行动画
            mProgressBar.startAnimation(alphaAnimation);
            mProgressBar.setVisibility(View.GONE);

            // User tokens are pushed only into https pages on PORTAL_HOST, and invokeUserInfoJs
            // caps how often.
            if(isPortalPage(url)){
                invokeUserInfoJs();
            }
            super.onPageFinished(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links are loaded in this same WebView and returning true stops
            // default handling; other schemes return false and are left to the WebView.
            if(isAvaiableUrl(url)){
                view.loadUrl(url);
                return true;
            }
            return false;
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The WebView reports progress as 0 to 100, and it goes straight into the bar.
            mProgressBar.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }


        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            // Every openFileChooser overload stores the single-Uri callback and opens the same
            // picker, so each variant of the callback reaches one flow.
            Log.i("test", "openFileChooser 3");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            Log.i("test", "openFileChooser 2");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            Log.i("test", "openFileChooser 1");
            uploadFile = valueCallback;
            openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
            // Returning true tells the WebView this activity will answer filePathCallback later,
            // in onActivityResult.
            uploadFiles = filePathCallback;
            openFileChooseProcess();
            return true;
        }
    }

    /**
     * Each portal page load calls invokeUserInfoJs, but only the first two calls over this
     * activity's life reach the bridge; the count is never reset.
     */
    private int mGetUserInfoCount = 0;
    private void invokeUserInfoJs(){

        if(bridge != null) {
            // 获取次数未超过上限时才调用
            if(mGetUserInfoCount < 2){
                mGetUserInfoCount++;
                // Sends the JSON from getUserInfoJson to the page's getUserInfo function.
                bridge.invokeJsNo("getUserInfo",getUserInfoJson());
            }

        }
    }

    /**
     * Timeout path: opens the share dialog with whatever data exists when the page has not
     * answered in time.
     */
    private Runnable mInvokeInfoJsRunnable = new Runnable() {
        @Override
        public void run() {
            showShareDialog();
        }
    };

    /**调用js获取工作信息，返回后显示分享框*/
    private void invokeInfoJs(){
        // 先删除显示分享框的任务
        mHandler.removeCallbacks(mInvokeInfoJsRunnable);
        // Clearing the previous answer stops an earlier tap's share info from being reused; if the
        // page replies with empty or unparsable JSON, the dialog falls back to mHuodongDetail.
        mWorkShareBean = null;

        if(bridge != null){
            // Asks the page for its "info" object. The callback cancels the pending timeout and
            // opens the dialog itself; if the 1000 ms timeout has already run, this callback calls
            // showShareDialog again with the parsed data.
            bridge.getJsObjectString("info", new JSToolX5.JSCallback() {
                @Override
                public void onJsMessage(String json) {
                    if(!TextUtils.isEmpty(json)){
                        try{
                            // Any Gson exception is caught, so malformed JSON leaves
                            // mWorkShareBean null.
                            mWorkShareBean = new Gson().fromJson(json,WorkShareBean.class);
                        }catch (Exception e){e.printStackTrace();}
                    }
                    mHandler.removeCallbacks(mInvokeInfoJsRunnable);
                    showShareDialog();
                }
            });
        }
        // 超时一秒仍未回调则直接显示分享框
        mHandler.postDelayed(mInvokeInfoJsRunnable,1000);
    }

    private String getUserInfoJson(){
        // Guests get "{}", so the page receives an empty object instead of tokens.
        if(!User.getInstance().isLogined()){
            return "{}";
        }
        Map<String,Object> map = new HashMap<>();
        // Token values come from shared preferences, and missing ones become "". expires_in
        // defaults to 40 * 60 * 1000 = 2,400,000 when it is not stored.
        map.put("access_token",SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_news_integration", ""));
        map.put("refresh_token",SPUtils.getString(TJBase.getInstance().getContext(), "user_refresh_token_news_integration", ""));
        map.put("scope",SPUtils.getString(TJBase.getInstance().getContext(), "user_scope_news_integration", ""));
        map.put("expires_in",SPUtils.getInt(TJBase.getInstance().getContext(), "user_token_expire_time", 40 * 60 * 1000));
        map.put("memberId",User.getInstance().getUserId());
        String json = new Gson().toJson(map);
        return json;
    }

    // 打开文件选择器
    private void openFileChooseProcess() {
        // Any MIME type is allowed but only openable content, and the result comes back under
        // FILECHOOSER_RESULTCODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        startActivityForResult( Intent.createChooser( i, "选择文件" ), FILECHOOSER_RESULTCODE );
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILECHOOSER_RESULTCODE:
                    // If neither callback is waiting, there is nothing to answer.
                    if (null == uploadFile && null == uploadFiles) return;
                    if (uploadFile != null) {
                        // A null intent yields a null Uri, which the page takes as no file chosen.
                        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                        uploadFile.onReceiveValue(result);
                        uploadFile = null;
                    }
                    if (uploadFiles != null) {
                        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                        // Only intent.getData is read, so the array callback gets a one-element
                        // array, or null when no Uri came back.
                        uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                        uploadFiles = null;
                    }
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            // On cancel both callbacks are answered with null so the page's file input is not left
            // waiting, then cleared for the next pick.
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

    class WebViewDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            try {
                // Downloads are handed to another app through ACTION_VIEW; a failure, such as no
                // app able to handle the URL, is caught and logged.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Removes the pending timeout so the share dialog is not shown after the activity is gone.
        mHandler.removeCallbacks(mInvokeInfoJsRunnable);
        if (mWebView != null) {
            //清除cookie
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            // Detaches both clients and the "java" bridge and turns JavaScript off before the
            // cache is cleared and the view destroyed.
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
        // The dialog and its four share targets are built once, on the first call, and reused on
        // later taps.
        if(dialogShare == null){
            List<ShareEnum> shareEnumList = new ArrayList<>();
            shareEnumList.add(ShareEnum.WECHAT);
            shareEnumList.add(ShareEnum.WECHAT_CIRCLE);
            shareEnumList.add(ShareEnum.QQ);
            shareEnumList.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, shareEnumList, new ShareUtilCustomMeanCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(NewHuodongH5Activity.this, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(NewHuodongH5Activity.this, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(NewHuodongH5Activity.this, "分享取消");
                }

                @Override
                public void customMenu(ShareEnum share) {

                }
            });
        }
        setEnableAdvertisement(false);
        // With no fetched detail, nothing is shown, even if the page supplied share info.
        if(mHuodongDetail != null) {
            if(mWorkShareBean != null){
                // Share info from the page wins: its title, image and link, with an empty
                // description.
                dialogShare.showDialog(mWorkShareBean.getTitle(),"",mWorkShareBean.getImg(),mWorkShareBean.getShare());
            }else {
                // Otherwise the detail supplies title and description, the share picture falling
                // back to the main picture when empty; the link omits client and source, so id 42
                // gives "...contentType=1&activityId=42".
                dialogShare.showDialog(mHuodongDetail.getActivityName(), mHuodongDetail.getDescription(), TextUtils.isEmpty(mHuodongDetail.getSharePictureUrl()) ?
                        mHuodongDetail.getPictureUrl() : mHuodongDetail.getSharePictureUrl(), "https://h5.portal.example/share/#/activity_voting?" +
                        "contentType=1&activityId="+mActivityId);
            }
        }

    }
}
