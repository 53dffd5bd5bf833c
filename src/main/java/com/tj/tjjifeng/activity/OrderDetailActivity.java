/*
 * Shows one points-mall order. The order id from the launching Intent is sent to the server, and
 * the reply is parsed into an order. setOrderInfo then fills the views and shows or hides the
 * sections that fit the goods type, delivery type and status. At start a WebView loads an HTML
 * template from the assets; for virtual goods the order's detail text is pushed into it through
 * invokeJs. The templateLoaded and contentPending flags make that push happen once both the page
 * and the order are ready, whichever arrives last. Tapping confirm posts a receipt confirmation
 * and, when the reply parses, broadcasts GET_SUCCESS.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.http.JifenParser;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends JBaseActivity implements View.OnClickListener {
    private ImageView product_img;
    private TextView title;
    /**
     * Intent action broadcast after a confirm-receipt reply is parsed, whatever its result code.
     */
    public static final String GET_SUCCESS = "success";
    private TextView order_name, integral, serialNumber, commodityNumber, tv_status, exchangeTime, change_des, pick_info,
            get_user, get_phone, get_address, expressSerialNumber, expressName, pic_address;
    private WebView web_detail;
    private LinearLayout lin_time, lin_change_des, lin_pick_info, lin_get_info, wliu_info, lin_confirm;
    /**
     * Id sent in both the detail and confirm requests; it is 0 when the Intent carries no
     * "orderFormId" extra.
     */
    private int orderFormId;
    private IntegralOrderListBean.DataBean.Order order;
    /**
     * Set by onPageFinished; until then a JavaScript call into the template is deferred rather
     * than sent.
     */
    private boolean templateLoaded;
    /**
     * Records that a virtual-goods order arrived before the template finished loading, so
     * onPageFinished must push its detail.
     */
    private boolean contentPending;
    /**
     * Asset HTML page that defines the setContent function the detail text is passed to.
     */
    public static final String huodong_template_uri = TJBase.getInstance().getAssetsHtml() + "activityContent.html";

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integarl_order_detail;
    }

    @Override
    protected void initEventAndData() {
        // init must run first so that orderFormId is read from the Intent before the request emits
        // it.
        init();
        getOrderFormDetailed();

    }

    private void init() {
        findViewById(R.id.back).setOnClickListener(this);
        title = findViewById(R.id.title);
        findViewById(R.id.top_rel_img).setOnClickListener(this);
        product_img = findViewById(R.id.product_img);
        order_name = findViewById(R.id.order_name);
        integral = findViewById(R.id.order_integral);
        serialNumber = findViewById(R.id.serialNumber);
        commodityNumber = findViewById(R.id.commodityNumber);
        tv_status = findViewById(R.id.order_status);
        lin_time = findViewById(R.id.lin_time);
        exchangeTime = findViewById(R.id.exchangeTime);
        lin_change_des = findViewById(R.id.lin_change_des);
        change_des = findViewById(R.id.change_des);
        lin_pick_info = findViewById(R.id.lin_pick_info);
        pick_info = findViewById(R.id.pick_info);
        pic_address = findViewById(R.id.pic_address);
        lin_get_info = findViewById(R.id.lin_get_info);
        get_user = findViewById(R.id.get_user);
        get_phone = findViewById(R.id.get_phone);
        get_address = findViewById(R.id.get_address);
        wliu_info = findViewById(R.id.wliu_info);
        expressSerialNumber = findViewById(R.id.expressSerialNumber);
        expressName = findViewById(R.id.expressName);
        lin_confirm = findViewById(R.id.lin_confirm);
        findViewById(R.id.confirm).setOnClickListener(this);

        web_detail = (WebView) findViewById(R.id.product_detail_web_detail);
        initWebDetail();

        title.setText("订单详情");
        orderFormId = getIntent().getIntExtra("orderFormId", 0);
    }

    private void initWebDetail() {
        WebSettings settings = web_detail.getSettings();
        // JavaScript must be on, or the javascript: URLs built by invokeJs would not run
        // setContent in the template.
        settings.setJavaScriptEnabled(true);
        web_detail.setWebViewClient(new MyWebViewClient());
        settings.setSupportZoom(true);// 设置支持缩放
        settings.setBuiltInZoomControls(true);// 设置内置的缩放控件,若为false,则该WebView不可缩放
        settings.setDisplayZoomControls(false);// 隐藏原生的缩放控件
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 单列布局
        settings.setLoadWithOverviewMode(true);//宽度充满屏幕

        // Starts the template load at once; MyWebViewClient.onPageFinished later flips
        // templateLoaded.
        web_detail.loadUrl(huodong_template_uri);
    }


    /**
     * Emits orderFormId, swaps it for the detail request and keeps the subscription in the
     * activity's composite disposable. A reply that JifenParser cannot turn into an order leaves
     * the screen unfilled.
     */
    private void getOrderFormDetailed() {
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(orderFormId);
                emitter.onComplete();
            }
        }).flatMap(new Function<Integer, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Integer integer) throws Exception {
                return BaseModel.instance().getOrderFormDetailed(integer);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String str) {
                super.onNext(str);
                // Stored in the field because the click handler and onPageFinished read it later.
                order = JifenParser.getOrderFormDetailed(str);
                if (order != null) {
                    setOrderInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    /**
     * Same pipeline as the detail request, but calls the confirm-delivery endpoint. It is reached
     * only from the confirm button, which setOrderInfo shows only for shipped express orders.
     */
    private void confirmTakeDelivery() {
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                emitter.onNext(orderFormId);
                emitter.onComplete();
            }
        }).flatMap(new Function<Integer, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Integer integer) throws Exception {
                return BaseModel.instance().confirmTakeDelivery(integer);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String str) {
                super.onNext(str);
                try {
                    // A missing "result" or "message" key makes getString throw; the catch below
                    // then prints it, so no toast and no broadcast follow.
                    JSONObject jsonObject = JifenParser.filterData(str);
                    String result = jsonObject.getString("result");
                    String msg = jsonObject.getString("message");
                    // Only the string "1" counts as success; any other value shows the server's
                    // message instead.
                    if (!TextUtils.isEmpty(result) && result.equals("1")) {

                        ToastUtils.showToast("确认收货成功");
                        // Closes the screen 800 ms after the success toast.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }
                        }, 800);
                    } else {
                        ToastUtils.showToast(msg);
                    }
                    // Sent after both branches, so receivers hear about failed confirmations too.
                    sendBroadcast(new Intent(GET_SUCCESS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    /**
     * Expects order to be non-null, which onNext checks before calling it. Status codes map to
     * labels as follows: 4 exchanged, 1 not shipped, 2 not exchanged, 3 shipped. Any other code
     * leaves the status text as the layout set it.
     */
    private void setOrderInfo() {
        order_name.setText(order.getCommodityName());
        GlideUtils.loadImage(product_img, order.getPicUrl(), "options");
        integral.setText(order.getPrice() + "积分");
        serialNumber.setText(order.getSerialNumber());
        commodityNumber.setText(order.getCommodityNumber() + "");
        if (!TextUtils.isEmpty(order.getExchangeTime())) {
            lin_time.setVisibility(View.VISIBLE);
            exchangeTime.setText(order.getExchangeTime());
        } else {
            lin_time.setVisibility(View.GONE);
        }
        int status = order.getStatus();
        if (status == 4) {//已兑换
            tv_status.setText("已兑换");
            tv_status.setTextColor(getResources().getColor(R.color.order_orange));
        } else if (status == 1) {//未发货
            tv_status.setText("未发货");
            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (status == 2) {//未兑换
            tv_status.setText("未兑换");
            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (status == 3) {//已发货
            tv_status.setText("已发货");
            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary_blue));
        }
        // Physical goods (type 1) hide the exchange description and pick a layout by delivery
        // type.
        if (order.getCommodityType() == 1) {//实物
            change_des.setVisibility(View.GONE);
            lin_change_des.setVisibility(View.GONE);

            // For express delivery (type 2), the logistics block appears once shipped (3) or
            // exchanged (4). The confirm button appears only at status 3, for example a shipped
            // parcel the user can mark received.
            if (order.getDeliveryType() == 2) {//快递
                lin_get_info.setVisibility(View.VISIBLE);
                lin_pick_info.setVisibility(View.GONE);
                if (status == 3 || status == 4) {//显示物流信息
                    wliu_info.setVisibility(View.VISIBLE);
                    expressSerialNumber.setText(order.getExpressSerialNumber());
                    expressName.setText(order.getExpressName());
                    if (status == 3) {//已发货
                        lin_confirm.setVisibility(View.VISIBLE);
                    } else {
                        lin_confirm.setVisibility(View.GONE);
                    }

                } else {
                    lin_confirm.setVisibility(View.GONE);
                }
                get_phone.setText(order.getPhoneNumber());
                get_user.setText(order.getLinkMan());
                get_address.setText(order.getDeliveryAddress());
            } else if (order.getDeliveryType() == 1) {//自提
                // For self-pickup the label for status 2 is replaced with the not-picked-up
                // wording; the pickup address and authentication code are shown.
                if (status == 2) {//未提货
                    tv_status.setText("未提货");
                }
                lin_get_info.setVisibility(View.GONE);
                lin_pick_info.setVisibility(View.VISIBLE);
                wliu_info.setVisibility(View.GONE);
                lin_confirm.setVisibility(View.GONE);

                pic_address.setText(order.getPickUpAddress());
                pick_info.setText(order.getAuthenticationCode());
            }
        } else if (order.getCommodityType() == 2) {//虚拟
            change_des.setVisibility(View.VISIBLE);
            lin_change_des.setVisibility(View.VISIBLE);
            lin_get_info.setVisibility(View.GONE);
            lin_pick_info.setVisibility(View.GONE);
            wliu_info.setVisibility(View.GONE);
            lin_confirm.setVisibility(View.GONE);

            // If the template is still loading, contentPending defers the push to onPageFinished
            // so the text is not lost.
            if (templateLoaded) {
                invokeJs("setContent", order.getCommodityDetail());
            } else {
                contentPending = true;
            }
        }

    }


    @Override
    public void onClick(View v) {
        // A tap on the product header is ignored until the order has loaded, since the commodity
        // id comes from it.
        if (v.getId() == R.id.confirm) {
            confirmTakeDelivery();
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.top_rel_img) {
            if (order != null) {
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("commodityId", order.getCommodityId());
                startActivity(intent);
            }

        }
    }

    /**
     * JS调用
     *
     * @param action JS函数名
     * @param params JS函数参数
     */
    public void invokeJs(final String action, final Object... params) {

        // Builds and loads the call on the UI thread, because WebView must be touched there and
        // callers may be on other threads.
        runOnUiThread(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(action)) {
                    return;
                }

                StringBuffer webUrl = new StringBuffer("javascript:").append(action).append("(");
                StringBuffer strFun = new StringBuffer("");
                if (params != null) {
                    for (int i = 0; i < params.length; i++) {
                        // Each argument becomes a single-quoted, escaped JS string; a null
                        // argument turns into the text "null". For example, ("a", "b") builds
                        // 'a','b', and the trailing comma is dropped below.
                        strFun.append("'").append(escapeJsString(String.valueOf(params[i]))).append("',");
                    }
                }

                // With no arguments the call becomes action(), e.g. javascript:setContent().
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
     * Tracks when the template page has finished loading and blocks navigation away from it.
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
            // Setting the flag first means a detail arriving after this point is pushed at once by
            // setOrderInfo.
            templateLoaded = true;
            // Handles an order that arrived first; clearing contentPending keeps this deferred
            // push to a single send.
            if (contentPending && order != null) {
                contentPending = false;
                invokeJs("setContent", order.getCommodityDetail());
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps the WebView from loading any page a link in the template points
            // to.
            return true;
        }
    }
}
