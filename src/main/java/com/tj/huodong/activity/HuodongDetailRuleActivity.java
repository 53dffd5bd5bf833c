/*
 * Shows an activity's rule text inside a WebView. The rule text arrives in the "huodongRule"
 * extra. A template page, web_box.html under TJBase's assets path, is loaded. When the page first
 * finishes loading, the text is stored in the bridge and invokeJs("setBody") is called. The page
 * can then read the text back through getBody on the object registered as "java". The bridge is
 * registered before loadUrl and removed again in onDestroy.
 */
package com.tj.huodong.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.L;
import com.tj.huodong.R;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.JSTool;

public class HuodongDetailRuleActivity extends JBaseActivity {

    private ImageView userHeaderBackIcon;
    private TextView userAddressAdd;
    private TextView userHeaderText;
    private JSBridgeInterface bridge;
    private WebView webview_huodongrule;
    private String contentText;
    private boolean isFinished;
    private static final String TAG = HuodongDetailRuleActivity.class.getSimpleName();

    /**
     * This value is computed once, when the class is loaded. It keeps whatever
     * TJBase.getAssetsHtml() returned at that moment.
     */
    public static final String huodong_template_uri = TJBase.getInstance().getAssetsHtml() + "web_box.html";

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodong_rule;
    }

    @Override
    protected void initEventAndData() {
        // initView must run first so that webview_huodongrule is set before its settings are read
        // below.
        initView();
        Intent intent = getIntent();
        // If the extra is missing, this is null, and getBody later hands null to the page.
        contentText = intent.getStringExtra("huodongRule");
        WebSettings webSettings = webview_huodongrule.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webview_huodongrule.setWebViewClient(new MyWebViewClient());
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  //支持自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        bridge = new JSBridgeInterface(this, webview_huodongrule);
        // The bridge is registered before loadUrl so that the template's script can already reach
        // "java" while the page loads.
        webview_huodongrule.addJavascriptInterface(bridge, "java");
        webview_huodongrule.loadUrl(huodong_template_uri);
    }

    class JSBridgeInterface extends JSTool {

        private String richText;

        /**
         * The text is stored before invokeJs runs. That way, a getBody call made in response
         * returns the new text.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity activity, WebView mWebView) {
            super(activity, mWebView);
        }

        @JavascriptInterface
        public String getBody() {

            return richText;
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            L.i(TAG, "onClickVideo " + url);
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(HuodongDetailRuleActivity.this, "", url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initView assigned the WebView.
        if (webview_huodongrule != null)
            webview_huodongrule.removeJavascriptInterface("java");
    }

    private void initView() {
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (JTextView) findViewById(R.id.userAddressAdd);
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview_huodongrule = (WebView) findViewById(R.id.webview_huodongrule);
        userHeaderText.setText("活动规则");
        userAddressAdd.setVisibility(View.GONE);
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true cancels every navigation the page attempts. Links inside the rules
            // therefore never replace the template page.
            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            L.i(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The flag makes the rule text get injected only once, even if onPageFinished fires
            // again for the same view.
            if (!isFinished) {
                AlphaAnimation a = new AlphaAnimation(1, 0.0f);
                a.setDuration(500);
                String title = view.getTitle();
                L.i(TAG, "onPageFinished title: " + title + " url:" + url);
                bridge.setRichText(contentText);
            }
            // The flag is set after the first call whether or not the branch ran, so later page
            // finishes are ignored.
            isFinished = true;
            super.onPageFinished(view, url);
        }
    }
}
