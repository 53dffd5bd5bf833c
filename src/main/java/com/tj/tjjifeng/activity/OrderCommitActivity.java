/*
 * Shows an order confirmation screen for a points-priced product passed in the launching Intent,
 * lets the user pick a quantity, and submits the order. On start it reads the product and fills
 * the product views. For a logged-in user it also loads the points balance and, for physical
 * goods, the address list; both replies arrive asynchronously and write shared fields. The
 * quantity stepper and the balance reply both compare the balance with price times quantity, then
 * enable or grey out the submit button. Submitting builds a parameter map from the product, user,
 * quantity and chosen address, posts it, and on success closes the screen and broadcasts an event.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;
import com.tj.tjjifeng.event.ProductNumberChangeEvent;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.AddAndSubView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class OrderCommitActivity extends JBaseActivity implements ImageLoaderInterface {
    private ImageView product_img;
    private TextView product_name;
    private TextView integral;
    private TextView product_total;
    private TextView product_commit;
    private TextView tv_linkMan;
    private TextView tv_phoneNumber;
    private TextView tv_address;
    private TextView add_address;
    private Product product;
    /**
     * Points total for the current quantity, set only by the stepper listener; it stays 0 until
     * the quantity first changes.
     */
    private int total;
    //快递地址
    private String address = "示例路";
    private String linkMan;
    private String phoneNumber;
    private TextView notice;
    private ImageButton back;
    private LinearLayout linear_addsubview;

    /**
     * Values actually sent with the order; addOrderForm fills them from userAddress or the
     * product's pickup address, and otherwise they stay empty strings.
     */
    private String comit_adress = "";
    private String comit_linkMan = "";
    private String commit_phoneNumber = "";
    private User user;
    /**
     * Points balance from the score request; it stays 0 until that reply arrives, or for a user
     * who is not logged in.
     */
    private int user_Integal;

    //商品为实物时才有配送地址
    private View viewAddress;
    //自提
    private LinearLayout deliveryType1;
    private TextView pickUpAddress;
    private TextView merchantName;
    //快递
    private RelativeLayout deliveryType2;


    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_product_commit_activity;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        linear_addsubview = (LinearLayout) findViewById(R.id.linear_addsubview);
        notice = (TextView) findViewById(R.id.notice);
        deliveryType1 = findViewById(R.id.deliveryType1);
        viewAddress = findViewById(R.id.address_parent);
        pickUpAddress = findViewById(R.id.pickUpAddress);
        merchantName = findViewById(R.id.merchantName);
        deliveryType2 = findViewById(R.id.deliveryType2);
        tv_linkMan = (TextView) findViewById(R.id.linkMan);
        tv_phoneNumber = (TextView) findViewById(R.id.phoneNumber);
        tv_address = (TextView) findViewById(R.id.address);
        add_address = (TextView) findViewById(R.id.add_address);
        product_total = (TextView) findViewById(R.id.product_total);
        product_name = (TextView) findViewById(R.id.product_name);
        product_img = (ImageView) findViewById(R.id.product_img);
        integral = (TextView) findViewById(R.id.product_integral);
        product_commit = (TextView) findViewById(R.id.product_commit);
        // Must run after product_commit is looked up, because it tints that button's background.
        getAppForceThemeConfig();
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        product_commit.setOnClickListener(v -> addOrderForm());
        // Both the add-address link and the courier address card open the address screen with
        // request code 1; the chosen address comes back through onActivityResult.
        add_address.setOnClickListener(v -> startActivityForResult(new Intent(this, UserAddressActivity.class), 1));
        deliveryType2.setOnClickListener(v -> startActivityForResult(new Intent(this, UserAddressActivity.class), 1));


        user = User.getInstance();
        // The product may be absent; commodityType then stays 0, so it is handled like a virtual
        // item and no address list is fetched.
        product = (Product) getIntent().getSerializableExtra("product");
        //判断是否实物
        int commodityType = 0 ;
        if (product != null) {
            commodityType = product.getCommodityType();
        }
        // Balance and addresses are fetched only for a logged-in user; otherwise user_Integal
        // remains 0.
        if (user.isLogined()) {
            getScoreDetails();
            if (commodityType == 1) {
                //拉取地址信息
                getUserAddresses();
            }
        }
        if (product != null) {
            product_name.setText(product.getName());
            integral.setText(product.getPrice() + "积分");
            // Loads the first picture, or an empty string when the picture list is null or empty.
            GlideUtils.loadImage(product_img, product.getPics()!=null&&product.getPics().size() > 0 ? product.getPics().get(0) : "", "options");
            product_total.setText(product.getPrice() + "积分");
            //判断是否实物
            if (product.getCommodityType() == 1) {
                viewAddress.setVisibility(View.VISIBLE);
                // Pickup (type 1) shows the pickup block and hides both the courier card and the
                // add-address link. Courier (type 2) only hides the pickup block here; whether the
                // card or the add link shows is settled when the address list finishes loading.
                if (product.getDeliveryType() == 1) {
                    deliveryType1.setVisibility(View.VISIBLE);
                    deliveryType2.setVisibility(View.GONE);
                    add_address.setVisibility(View.GONE);
                    //自提
                    pickUpAddress.setText(product.getPickUpAddress());
                    merchantName.setText(product.getMerchantName());
                } else if (product.getDeliveryType() == 2) {
                    //快递
                    deliveryType1.setVisibility(View.GONE);
                }
            } else {
                //虚拟物品
                viewAddress.setVisibility(View.GONE);
            }
        }

        // The stepper is built in code and starts at commodityNumber, which is 1 here because
        // field initializers run before this method; the cap is 2000 items.
        final AddAndSubView view = new AddAndSubView(this);
        linear_addsubview.addView(view);
        //商品限购数量
        int buyer_limit = 2000;
        view.setBuyer_limit(buyer_limit);
        view.setNum(commodityNumber);
        view.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                // Example: price 50 and num 3 give total 150; with a balance of 120 the notice
                // appears and the button turns grey and stops taking clicks, while with 200 it
                // returns to colorPrimary. Before the balance arrives user_Integal is 0, so any
                // positive total greys the button.
                total = product.getPrice() * num;
                product_total.setText(total + "积分");
                commodityNumber = num;
                if (user_Integal < total) {
                    notice.setVisibility(View.VISIBLE);
                    product_commit.setClickable(false);
                    product_commit.setBackgroundColor(getResources().getColor(R.color.div_gray));
                } else {
                    notice.setVisibility(View.GONE);
                    product_commit.setClickable(true);
                    product_commit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        });
    }

    /**
     * 实物需要显示地址信息
     */
    private UserReceiveAddress userAddress;
    /**
     * Fetches the user's saved addresses and picks one into userAddress. The user id is emitted
     * first and flatMapped into listAddress, so the request starts only on subscription, which is
     * registered with the activity's composite disposable.
     */
    private void getUserAddresses() {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(user.getUserId());
            emitter.onComplete();
        }).flatMap((Function<Integer, ObservableSource<String>>) integer -> BaseModel.instance().listAddress(integer))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String suc = jsonObject.getString("suc");
                            String msg = jsonObject.getString("message");
                            // Only a reply whose suc field is the string "1" is parsed; any other
                            // reply leaves userAddress as it was.
                            if ("1".equals(suc)) {
                                List<UserReceiveAddress> addresses = JifenParser.getAddresses(s);
                                if (addresses != null && addresses.size() > 0) {
                                    //默认地址
                                    for (UserReceiveAddress address : addresses) {
                                        if (address.isDefaultAddress()) {
                                            userAddress = address;
                                        }
                                    }
                                    if (userAddress == null) {
                                        userAddress = addresses.get(0);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext and acts only for courier delivery, showing the chosen
                        // address or, when none was found, swapping the card for the add-address
                        // link.
                        if (product.getDeliveryType() == 2) {
                            if (userAddress != null) {
                                //如果可显示，填充数据
                                setAdderssInfo(userAddress);
                            } else {
                                //添加地址
                                deliveryType2.setVisibility(View.GONE);
                                add_address.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                })
        );
    }

    /**
     * 获取用户积分
     */
    private void getScoreDetails() {
        // Re-reads the singleton and returns early if it is null, so no request is made.
        user = User.getInstance();
        if (user == null) {
            return;
        }
        try {
            // Same emit-then-flatMap pattern as the address request, calling signAndScore; the
            // surrounding try only sees errors thrown while the chain is assembled, since request
            // errors go to onError.
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                emitter.onNext(user.getUserId());
                emitter.onComplete();
            }).flatMap((Function<Integer, ObservableSource<String>>) userId -> BaseModel.instance().signAndScore(userId))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String jsonStr) {
                            super.onNext(jsonStr);
                            Gson gson = new Gson();
                            // Gson maps the raw reply into the bean; a null bean or missing data
                            // object leaves the balance unchanged.
                            UserIntegralHomeBean userIntegralHomeBean = gson.fromJson(jsonStr, UserIntegralHomeBean.class);
                            if (userIntegralHomeBean != null) {
                                UserIntegralHomeBean.DataBean dataBean = userIntegralHomeBean.getData();
                                if (dataBean != null) {
                                    user_Integal = dataBean.getTotalScore();
                                    // The total for the current quantity is checked, since the
                                    // stepper may have changed before the balance arrived. The
                                    // button is turned back on only if the stepper turned it off.
                                    if (user_Integal < product.getPrice() * commodityNumber) {
                                        notice.setVisibility(View.VISIBLE);
                                        product_commit.setClickable(false);
                                        product_commit.setBackgroundColor(getResources().getColor(R.color.div_gray));
                                    } else if (notice.getVisibility() == View.VISIBLE) {
                                        notice.setVisibility(View.GONE);
                                        product_commit.setClickable(true);
                                        product_commit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                    }
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    })
            );
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Validates delivery data, copies it into the comit fields, then posts the order. Courier
     * orders for physical goods need userAddress and send its detail address, receiver and phone.
     * Pickup orders send the product's pickup address and leave linkMan and phone empty, and
     * virtual orders send no address.
     */
    private void addOrderForm() {
        if (product == null) {
            ToastUtils.showToast("商品不能为空");
            return;
        }
        if (product.getCommodityType() == 1) {
            if (product.getDeliveryType() == 2) {
                if (userAddress == null) {
                    ToastUtils.showToast("地址不能为空");
                    return;
                }
                comit_adress = userAddress.getDetailAddress();
                comit_linkMan = userAddress.getReceiverName();
                commit_phoneNumber = userAddress.getPhone();
            } else if (product.getDeliveryType() == 1) {
                comit_adress = product.getPickUpAddress();
            }
        }
        // The button is disabled here to block repeat submits while the request runs; onError
        // and onComplete below turn it back on.
        product_commit.setClickable(false);
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            // The map is built inside create, so it reads the user singleton at subscription time;
            // memberId and memberNickname are added only for a logged-in user, and sendType is
            // always 1.
            map.put("commodityId", product.getId());
            if (user != null && user.isLogined()) {
                map.put("memberId", user.getUserId());
                map.put("memberNickname", user.getUsername());
            }
            map.put("commodityNumber", commodityNumber);
            if (product.getCommodityType() == 1) {
                map.put("address", comit_adress);
            }
            map.put("linkMan", comit_linkMan);
            map.put("phoneNumber", commit_phoneNumber);
            map.put("sendType",1);
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) data -> BaseModel.instance().addOrdserForm(data))
                .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Unlike the address reply, suc is read here as an int and compared with 1.
                    int suc = jsonObject.getInt("suc");
                    String msg = jsonObject.getString("message");
                    if (suc == 1) {
                        ToastUtils.showToast("订单提交成功");
                        // After the success toast the screen closes 800 ms later and posts
                        // ProductNumberChangeEvent(1) to EventBus subscribers.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                EventBus.getDefault().post(new ProductNumberChangeEvent(1));//提交订单关闭后发送事件
                            }
                        }, 800);
                    } else {
                        // A failed reply shows the server's message, or a generic failure toast
                        // when the message is empty.
                        if (TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast("订单提交失败");
                        } else {
                            ToastUtils.showToast(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("订单提交失败");
                product_commit.setClickable(true);
            }

            @Override
            public void onComplete() {
                product_commit.setClickable(true);
            }
        })
        );
    }

    private int commodityNumber = 1;

    /**
     * Multiplies an integer by a decimal string with BigDecimal, so no floating-point rounding
     * occurs; for example 3 and "1.5" give "4.5". A string that is not a number makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    public static String multiply(int money, String rate) {
        BigDecimal e = new BigDecimal(money);
        BigDecimal exchangeRate = new BigDecimal(rate);
        return e.multiply(exchangeRate).toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, since both launchers use 1. A result without data is
        // ignored, and a missing extra yields null, which setAdderssInfo skips. Otherwise the
        // returned address replaces userAddress, which addOrderForm then submits.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            userAddress = (UserReceiveAddress) data.getSerializableExtra("address");
            setAdderssInfo(userAddress);
        }
    }

    /**
     * Shows the courier card with the address and hides the add link; a null address changes
     * nothing. The displayed text joins province, city, county and detail with no separator, while
     * only the detail part is kept in the address field.
     */
    private void setAdderssInfo(UserReceiveAddress  add) {
        if (add != null) {
            deliveryType2.setVisibility(View.VISIBLE);
            add_address.setVisibility(View.GONE);
            address = add.getDetailAddress();
            linkMan = add.getReceiverName();
            phoneNumber = add.getPhone();
            tv_address.setText(add.getProvince() + add.getCity() + add.getCounty() + address);
            tv_linkMan.setText(linkMan);
            tv_phoneNumber.setText(phoneNumber);
        }
    }

    /**
     * Tints the submit button with the app theme's light color; a value of -1 from AppThemeManager
     * makes it fall back to colorPrimary.
     */
    private void getAppForceThemeConfig() {
        int themeLightColor = AppThemeManager.getInstance().getAppThemeLightColor();
        if (themeLightColor==-1){
            int colorPrimary = getResources().getColor(R.color.colorPrimary);
            ViewUtils.setDrawableBgColor(product_commit, colorPrimary, 1, colorPrimary, 0);
        }else{
            ViewUtils.setDrawableBgColor(product_commit, themeLightColor, 1, themeLightColor, 0);
        }
    }
}
