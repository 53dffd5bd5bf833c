/*
 * Shows one points-mall product and lets the user start an exchange. The commodity id from the
 * launching Intent is sent to the server, and the parsed Product fills the name, price, stock,
 * merchant and delivery views, plus a banner of its pictures. Its detail text goes into an HTML
 * template in a WebView through invokeJs, and the templateLoaded and contentPending flags decide
 * whether that push happens on arrival or when the page finishes. The exchange button checks login
 * and a bound phone before opening OrderCommitActivity with the loaded product.
 */
package com.tj.tjjifeng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.RatioImageView;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.http.JifenParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 兑换商城 ：商品详情页
 */
public class ProductDetailActivity extends JBaseActivity {

    private ConvenientBanner convenientBanner;
    private TextView product_name, integral, remain, deliveryType, title, merchantName,go_change;
    private RelativeLayout loading_layout;
    private WebView web_detail;
    private ViewPager viewPager;
    private TabLayout mTabLayout;
    /**
     * Static, so every instance writes the same two titles into one shared array in initView.
     */
    public static final String[] tabTitles = new String[2];
    private int commodityId;
    private ImageView back;
    private Product product;
    private View deliveryTypeParent;
    /**
     * Set once the template page finishes; a detail that arrives earlier is marked pending instead
     * of being sent.
     */
    private boolean templateLoaded;
    private boolean contentPending;
    /**
     * Asset HTML page whose setContent function receives the product's detail text.
     */
    public static final String huodong_template_uri = TJBase.getInstance().getAssetsHtml() + "activityContent.html";

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_integral_product_detail;
    }

    @Override
    protected void initEventAndData() {
        // initView reads commodityId from the Intent, so it must run before the request emits that
        // id.
        initView();
        getCommodityDetailed();
    }

    /**
     * Emits commodityId, swaps it for the detail request and keeps the subscription in the
     * activity's disposable. The loading overlay is hidden when the stream completes or fails,
     * even if parsing yields no product.
     */
    private void getCommodityDetailed() {
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(commodityId);
                emitter.onComplete();
            }
        }).flatMap(new Function<Integer, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Integer integer) throws Exception {
                return BaseModel.instance().getCommodityDetailed(integer);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String str) {
                super.onNext(str);
                product = JifenParser.getCommodityDetailed(str);
                if (product != null) {
                    // Gives the parsed product the id this screen was opened with, so the Product
                    // passed on to OrderCommitActivity carries it.
                    product.setId(commodityId);
                    // Either the template is ready and the detail is pushed now, or onPageFinished
                    // pushes it later.
                    if (templateLoaded) {
                        invokeJs("setContent", product.getDetail());
                    } else {
                        contentPending = true;
                    }
                    initTopPics();
                    product_name.setText(product.getName());
                    integral.setText(product.getPrice() + "积分");
                    remain.setText("剩余" + product.getRemain() + "个");
                    merchantName.setText(product.getMerchantName());
                    // Delivery type 1 shows the self-pickup label and any other value shows
                    // express. The row is hidden for virtual goods.
                    if (product.getCommodityType() == 1) {//实物
                        deliveryType.setText(product.getDeliveryType() == 1 ? "自提" : "快递");
                        deliveryTypeParent.setVisibility(View.VISIBLE);
                    } else {//虚拟
                        deliveryTypeParent.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loading_layout.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                loading_layout.setVisibility(View.GONE);
            }
        }));
    }

    private void initView() {
        title = findViewById(R.id.title);
        viewPager = findViewById(R.id.base_viewpager);
        mTabLayout = findViewById(R.id.base_tablayout);
        go_change = findViewById(R.id.go_change);
        // Runs after go_change is found, since it colours that button's background.
        getAppForceThemeConfig();
        loading_layout = findViewById(R.id.loading_layout);
        back = findViewById(R.id.back);
        convenientBanner = findViewById(R.id.convenientBanner);
        product_name = findViewById(R.id.product_detail_name);
        integral = findViewById(R.id.product_detail_integral);
        remain = findViewById(R.id.product_detail_remain);
        merchantName = findViewById(R.id.product_detail_merchantName);
        deliveryType = findViewById(R.id.product_detail_deliveryType);
        deliveryTypeParent = findViewById(R.id.product_detail_deliveryType_parent);

        web_detail = (WebView) findViewById(R.id.product_detail_web_detail);
        initWebDetail();

        back.setOnClickListener((View v) -> {
            finish();
        });

        go_change.setOnClickListener((View v) -> {
            // The checks run in order: a logged-out user is sent to login, then a user without a
            // phone gets the bind-phone dialog. Only after both does a loaded product open the
            // order screen; before the detail loads a tap does nothing.
            User user = User.getInstance();
            if (!user.isLogined()) {
                TJAppProviderImplWrap.getInstance().launchUserLogin(this);
                return;
            }
            if (TextUtils.isEmpty(user.getPhone())) {
                TJAppProviderImplWrap.getInstance().showUserBindPhoneDialog(this);
                return;
            }
            if (product != null) {
                Intent intent = new Intent(this, OrderCommitActivity.class);
                intent.putExtra("product", product);
                startActivity(intent);
            }
        });

        title.setText("商品详情");
        // Defaults to 0 when the Intent has no "commodityId" extra; that value is still requested.
        commodityId = getIntent().getIntExtra("commodityId", 0);
        tabTitles[0] = "基本信息";
        tabTitles[1] = "商品详情";
    }

    private void initWebDetail() {
        WebSettings settings = web_detail.getSettings();
        // Needed so the javascript: URLs from invokeJs can run setContent in the template.
        settings.setJavaScriptEnabled(true);
        web_detail.setWebViewClient(new MyWebViewClient());
        settings.setSupportZoom(true);// 设置支持缩放
        settings.setBuiltInZoomControls(true);// 设置内置的缩放控件,若为false,则该WebView不可缩放
        settings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 单列布局
        settings.setLoadWithOverviewMode(true);//宽度充满屏幕

        web_detail.loadUrl(huodong_template_uri);
    }

    /**
     * JS调用
     *
     * @param action JS函数名
     * @param params JS函数参数
     */
    public void invokeJs(final String action, final Object... params) {

        // Posts to the UI thread because WebView calls must happen there. An empty action name
        // sends nothing.
        runOnUiThread(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(action)) {
                    return;
                }

                StringBuffer webUrl = new StringBuffer("javascript:").append(action).append("(");
                StringBuffer strFun = new StringBuffer("");
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        strFun.append("'").append(escapeJsString(String.valueOf(params[i]))).append("',");
                    }
                }

                if (!TextUtils.isEmpty(strFun.toString())) {
                    strFun.deleteCharAt(strFun.length() - 1);
                    webUrl.append(strFun);
                }
                webUrl.append(")");

                if (web_detail != null) {

                    String str = webUrl.toString();
                    web_detail.loadUrl(str);
                }
            }
        });

    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Flags the end of the template load and keeps the WebView on that page.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation alphaanimation = new AlphaAnimation(1.0f, 0.0f);
            alphaanimation.setDuration(500);

            super.onPageFinished(view, url);
            templateLoaded = true;
            // Covers a product that arrived before the page; clearing the flag keeps the deferred
            // push to one call.
            if (contentPending && product != null) {
                contentPending = false;
                invokeJs("setContent", product.getDetail());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    /**
     * ConvenientBanner calls createHolder to get a holder for each page it builds.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    /**
     * Each banner page is a RatioImageView with 16:9 weights and centre crop; UpdateUI loads the
     * page's picture URL into it.
     */
    class TopItemHolder implements Holder<String>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideUtils.loadImage(image, data, "options");
        }
    }


    /**
     * Called only after a non-null product is parsed. With two or more pictures the banner turns
     * every 3000 ms, loops and shows dot indicators. With one it uses transparent indicators and
     * no looping. With none, or a null list, it is hidden.
     */
    private void initTopPics() {
        if (product.getPics() != null && product.getPics().size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);
            // Sizes the banner with the same 16 and 9 values the page images use.
            ViewUtils.setViewRate(convenientBanner, 16, 9);
            if (product.getPics().size() > 1) {
                convenientBanner.startTurning(3000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, product.getPics());
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        } else {
            convenientBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 加载主题色
     */
    private void getAppForceThemeConfig() {
        // A value of -1 makes the button fall back to the app's colorPrimary; any other value is
        // used for both colour arguments.
        int light_theme_color = AppThemeManager.getInstance().getAppThemeLightColor();
        if (light_theme_color != -1) {
            ViewUtils.setDrawableBgColor(go_change, light_theme_color, 1, light_theme_color, 0);
        } else {
            int defColor = getResources().getColor(R.color.colorPrimary);
            ViewUtils.setDrawableBgColor(go_change, defColor, 1, defColor, 0);
        }
    }
}
