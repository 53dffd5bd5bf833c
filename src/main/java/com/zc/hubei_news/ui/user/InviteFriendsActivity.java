/*
 * Shows an invitation web page in a WebView and feeds it the logged-in member's invite data.
 * initEventAndData reads the user singleton, sets up the WebView with a bridge object registered
 * under the name "java", loads the page and starts the invite request in the same pass. A
 * successful response is stored in mInviteResultBean and pushed to the page through the bridge,
 * both when it arrives and on every onPageFinished, so whichever comes last delivers it. The page
 * can call setShareInfo to open a share dialog, and every navigation it requests is handed to
 * OpenHandler.openWeb instead of loading here.
 */
package com.zc.hubei_news.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.http.BaseOldResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.InviteResultBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class InviteFriendsActivity extends BaseActivityByDust {

    /**
     * Assigned only in findview when User.getInstance() returns non-null; loadDetail loads
     * whatever value it then holds.
     */
    private String embedURL = "";
    @ViewInject(R.id.progress_bar_top)
    private ProgressBar progressBar;
    @ViewInject(R.id.webview)
    private WebView web;
    private WebSettings settings;
    @ViewInject(R.id.userHeaderText)
    private TextView tvTitle;
    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView ivBack;
    /**
     * Kept as a field because updateUserInfo calls invokeJs on it from both the page callback and
     * the network callback; it is created in initWebView.
     */
    private JSBridgeInterface bridge;
    @ViewInject(R.id.progress_bar_middle)
    private ProgressBar progressBarMiddle;
    @ViewInject(R.id.btn_reload)
    private TextView reload;
    private static final String TAG = InviteFriendsActivity.class
            .getSimpleName();

    private User user = null;

    private ProgressDialog mProgressDialog;
    /**
     * Null until requestInviteData gets a successful response; updateUserInfo does nothing while
     * it is null.
     */
    private InviteResultBean mInviteResultBean;
    /**
     * Built once in findview by getJSONResult from the current user.
     */
    private String jsonAppData = "";
    private String appName = "";

    /**
     * Order matters: findview sets embedURL, and initWebView creates bridge, before loadDetail
     * loads the page and starts the request whose callbacks use bridge.
     */
    @Override
    protected void initEventAndData() {
        findview();
        initView();
        initWebView();
        loadDetail();
    }

    private void findview() {
        user = User.getInstance();
        // Read before getJSONResult runs, because getJSONResult copies appName into the JSON.
        appName = getResources().getString(R.string.app_name);
        if (user != null) {
            jsonAppData = getJSONResult(user);
            embedURL = "https://app.news-portal.example/nmapp/#/invitation";
        }
    }

    private void initView() {
        tvTitle.setText("邀请好友");
        ivBack.setVisibility(View.VISIBLE);
    }

    @Event(value = {R.id.userHeaderBackIcon}, type = View.OnClickListener.class)
    private void onClick(View view) {
        if (view == ivBack) {
            finish();
        }
    }

    private void initWebView() {
        // 100 means the page starts at 100 percent scale.
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);// 设置不允许缩放
        settings.setBuiltInZoomControls(false);// 不显示webview缩放按钮
        settings.setDisplayZoomControls(false);
        // Wide viewport together with overview mode lets the page lay out at its own width and
        // then fit the screen.
        settings.setUseWideViewPort(true);
        // 让webView加载后的页面为缩小状态
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);// 启用缓存
        // JavaScript reaches setShareInfo through the global name "java"; onDestroy removes the
        // interface under that same name.
        bridge = new JSBridgeInterface(this, web);
        // 注册js桥的接口
        web.addJavascriptInterface(bridge, "java");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web != null) {
            web.removeJavascriptInterface("java");
        }
    }

    /**
     * The page load and the invite request run at the same time, so the response may arrive before
     * or after the page finishes.
     */
    private void loadDetail() {

        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);

        progressBarMiddle.setVisibility(View.GONE);

        web.loadUrl(embedURL);

        requestInviteData();
    }

    /**
     * Subclass of JSTool, which receives the activity and WebView; invokeJs, used by
     * updateUserInfo, is inherited from it.
     */
    class JSBridgeInterface extends JSTool {
        private String mjsonAppData = "";

        public JSBridgeInterface(Activity activity, WebView webview) {
            super(activity, webview);
        }

        @JavascriptInterface
        public void setShareInfo(String json) {
            Content bean = new Content();
            try {
                JSONObject jsonObject = new JSONObject(json);

                String shareUrl = jsonObject.getString("shareUrl");
                String title = jsonObject.getString("title");
                bean.setTitle(title);
                bean.setShareUrl(shareUrl);

                runOnUiThread(() -> OpenHandler.openShareDialog(InviteFriendsActivity.this, bean, 2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                OpenHandler.openWeb(InviteFriendsActivity.this, url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.i(TAG, "onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);
            // Fades the top progress bar in over 300 ms as each page starts.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);// 由完全透明到完全不透明
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Fades the bar out over 500 ms when the page finishes.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);
            String title = view.getTitle();
            LogUtil.i(TAG, "onPageFinished title: " + title + " url:" + url);
            super.onPageFinished(view, url);

            // Pushes the invite data now if the response came back before the page was ready.
            updateUserInfo();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Only defers to the default WebViewClient behaviour.
            super.onReceivedSslError(view, handler, error);
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtil.i(TAG, "onReceivedTitle " + title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.d(TAG, "onJsAlert " + message);
            // Logs the alert text, then lets the default handling take over.
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Returns null when user is null or a JSONException is thrown. For user id 42 the result is
     * {"memberId":"42","appName":<app_name>,"shareTarget":"weixin,qq,friends"}; the empty-string
     * concatenation stores the id as a string.
     */
    public String getJSONResult(User user) {
        try {
            JSONObject json = new JSONObject();
            if (user != null) {
                json.put("memberId", "" + user.getUserId());
                json.put("appName", appName);
                json.put("shareTarget", "weixin,qq,friends");// weixin:微信好友，qq:QQ好友,
                // friends:朋友圈
                return json.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serialises the whole bean with Gson and passes it as the argument of the page's
     * setInviterInfo function.
     */
    private void updateUserInfo() {
        if (mInviteResultBean != null) {
            bridge.invokeJs("setInviterInfo", new Gson().toJson(mInviteResultBean));
        }
    }

    /**
     * Reads the user again and sends nothing unless that user exists and is logged in, so guests
     * get no dialog and no data.
     */
    private void requestInviteData() {

        user = User.getInstance();
        if (user != null && user.isLogined()) {
            showLoadingDialog("正在加载...");

            Map<String, Object> map = new HashMap<>();
            map.put("memberId", user.getUserId());

            // The subscription is added to the composite disposable from the base activity.
            getComPositeDisposable().add(BaseModel.instance().getInviteCodeInfo(map).subscribeWith(new CommonObserverSubscriber<BaseOldResponse<InviteResultBean>>() {
                @Override
                public void onNext(BaseOldResponse<InviteResultBean> inviteResultBeanResponse) {
                    super.onNext(inviteResultBeanResponse);

                    // dismissDialog is called from onNext, onError and onComplete; the isShowing
                    // check makes repeated calls harmless.
                    dismissDialog();

                    // Only suc == 1 with non-null data counts as success; any other response shows
                    // the server's message as a toast instead.
                    if (inviteResultBeanResponse.getSuc() == 1 && inviteResultBeanResponse.getData() != null) {
                        mInviteResultBean = inviteResultBeanResponse.getData();
                        updateUserInfo();
                    } else {
                        ToastUtils.showToast(inviteResultBeanResponse.getMessage());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                    dismissDialog();
                }

                @Override
                public void onComplete() {
                    dismissDialog();
                }
            }));

        }

    }

    /**
     * Reuses a dialog that is already showing and only changes its message, so repeated calls
     * never stack dialogs.
     */
    private void showLoadingDialog(String text) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(text);
        } else {
            mProgressDialog = ProgressDialog.show(this, "", text);
        }

    }

    @Override
    protected void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invite_friends;
    }
}
