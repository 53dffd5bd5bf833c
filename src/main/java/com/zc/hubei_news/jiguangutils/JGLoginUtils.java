/*
 * Runs a one-key phone-number login through the JVerification SDK for an activity and turns its
 * result into an app session. showOneKeyLoginDialog installs the dialog-style auth page built by
 * getDialogPortraitConfig, makes sure the SDK is initialised, and then calls jVerificationLogin.
 * On a success code, the Base64-encoded operator token goes to memberOneKeyLogin, which exchanges
 * it for access and refresh tokens stored with SPUtils. getUserInfo then loads and saves the user,
 * posts the login events and closes the activity. The caller's CompositeDisposable is passed down
 * the whole chain, but only the user-info request is added to it.
 */
package com.zc.hubei_news.jiguangutils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.http.safetyapi.binary.Base64;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.NewLoginBean;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.user.InputCodeActivity;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

public class JGLoginUtils {

    /**
     * Activity that hosts the auth page; it supplies context and the UI thread, is checked with
     * isFinishing before any SDK result is handled, and is finished after a successful login.
     */
    private AppCompatActivity mAct;
    public static final String LOGIN_SUCCESS = "success";
    /**
     * Set in getUserInfo from the server reply and read again 200 ms later in the delayed runnable
     * to decide whether to open the invitation-code screen.
     */
    private User user;

    /**
     * Long and short sides of the screen in pixels, filled by getDialogPortraitConfig whatever the
     * current orientation; only winWidth feeds the dialog size.
     */
    private int winHeight;
    private int winWidth = 0;

    public JGLoginUtils(AppCompatActivity mAct) {
        this.mAct = mAct;
    }

    /**
     * Entry point: configures the auth page and starts the login, initialising the SDK first when
     * needed. Up to two init attempts are made, each with a 3000 ms timeout, and the code treats
     * 8000 as success; if both attempts return another code, no login page opens and no message is
     * shown.
     */
    public void showOneKeyLoginDialog(CompositeDisposable disposable) {
        final LoginSettings settings = new LoginSettings();
        //设置LoginSettings属性
        settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
        settings.setTimeout(15 * 1000);//设置超时时间，单位毫秒
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int i, String s) {

            }
        });//设置授权界面相关事件监听
        // The custom UI is installed before loginAuth runs, so the page opens with this dialog
        // layout.
        JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfig());
        boolean init1 = JVerificationInterface.isInitSuccess();
        Log.e("Jverify", " init1 = " + init1);
        if (init1) {
            jVerificationLogin(disposable,settings);
        } else {
            //如果未初始化成功，调用初始化接口，失败时再重试一次
            JVerificationInterface.init(mAct, 3000, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String message) {
                    Log.e("Jverify", " init2  code= " + code + "/msg= " + message);
                    if (code == 8000) {
                        jVerificationLogin(disposable,settings);
                    } else {
                        JVerificationInterface.init(mAct, 3000, new RequestCallback<String>() {
                            @Override
                            public void onResult(int code, String message) {
                                Log.e("Jverify", " init3  code= " + code + "/msg= " + message);
                                if (code == 8000) {
                                    jVerificationLogin(disposable,settings);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 一键登录
     */
    private void memberOneKeyLogin(CompositeDisposable disposable,String accessToken) {
        // Sends the Base64 token to the server; only a reply with suc == 1 stores the access
        // token, refresh token and expiry and goes on to getUserInfo. Any other reply does
        // nothing, and a parse error or a missing data object is printed and swallowed, so the
        // user sees no message.
        Api.loginOneKey(accessToken, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson=new Gson();
                    NewLoginBean resultBean=gson.fromJson(result,NewLoginBean.class);
                    if (null != resultBean) {
                        if (1 == resultBean.getSuc()) {
                            ToastUtils.showToast("登录成功");
                            String token = resultBean.getData().getAccessToken();
                            // These are the same keys that CallBack reads and overwrites when it
                            // refreshes the token.
                            SPUtils.put(mAct, "user_access_token_news_integration", token);
                            SPUtils.put(mAct, "user_refresh_token_news_integration", resultBean.getData().getRefreshToken());
                            SPUtils.put(mAct, "user_token_expire_time", resultBean.getData().getExpiresIn());
                            getUserInfo(disposable,token);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * Wraps the token in a one-item Observable so the user-info call can be flatMapped and run
     * through the shared scheduler transformer; the subscription is added to the caller's
     * disposable, so disposing that container also disposes this request.
     */
    private void getUserInfo(CompositeDisposable disposable1,String accessToken) {
        disposable1.add(Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        e.onNext(accessToken);
                        e.onComplete();
                    }
                }).flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String token) throws Exception {
                        return BaseModel.instance().getUserInfo(token);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        try {
                            // Only a successful result saves the user; a failed one leaves the
                            // stored tokens in place and the activity open.
                            if (JsonParser.getResult(result).isSuccess()) {
                                user = JsonParser.memberLogin(result);
                                user.setIsLogined(true);
                                user.setThirdPartyUser(false);
                                SharedUser userShared = new SharedUser(mAct);
                                userShared.writeUserInfo(user);//用户信息保存到本地
                                EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN,
                                        "登录成功"));
                                //刷新新的成员中心和个人信息标签页面信息
                                LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                                // The activity is finished 200 ms after both events are posted;
                                // then a user whose inviter code is null or empty, per
                                // TextUtils.isEmpty, is sent to InputCodeActivity.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAct.finish();
                                        if (TextUtils.isEmpty(user.getInviterInvitationCode())) {
                                            mAct.startActivity(new Intent(mAct, InputCodeActivity.class));
                                        }
                                    }
                                }, 200);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                }));
    }


    /**
     * Opens the SDK login page and handles its result. Results that arrive while the activity is
     * finishing are dropped; otherwise handling moves to the UI thread, because it shows toasts
     * and can lead to the activity being finished.
     */
    private void jVerificationLogin(CompositeDisposable disposable,LoginSettings settings) {
        JVerificationInterface.loginAuth(mAct, settings, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                if (mAct.isFinishing()) {
                    return;
                }
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //认证成功时content为登录token，不写入日志
                        Log.e("Jverify", "code=" + code + ", message=" + (code == 6000 ? "" : content));
                        // This flag is cleared for every result code, failures included.
                        AppConfigKeep.setIsShowOneKeyLogin(false);

                        if (code == 6000) {
                            //认证成功
                            String token = new String(Base64.encodeBase64((content).getBytes()));
                            Log.e("Jverify", "code=" + code + " ,operator=" + operator);
                            memberOneKeyLogin(disposable,token);
                        } else if (code==2003){
                            ToastUtils.showToast("网络连接不通");
                        } else if (code==2005){
                            ToastUtils.showToast("请求超时");
                        } else if (code==2013){
                            ToastUtils.showToast("网络发生异常");
                        } else if (code==2016){
                            ToastUtils.showToast("当前网络环境不支持认证");
                        } else if (code==2018){
                            ToastUtils.showToast("本地不支持的运营商");
                        } else{
                            ToastUtils.showToast("登录失败");
                        }
                    }
                });
            }
        });
    }



    /**
     * Converts pixels to dp by dividing by the density and rounding half up; for example, 1080 px
     * at density 3.0 gives 1080 / 3 + 0.5 = 360.5, cast to 360.
     */
    private int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将dp装换为px
     */
    private int dp2Pix(Context context, float value) {
        // If reading the display metrics throws, the value is returned unscaled, as if the density
        // were 1. Otherwise it is rounded half up; for example, 50 dp at density 2.75 gives 137.5
        // + 0.5 = 138 px.
        float scale = 0.0f;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            scale = dm.density;
        } catch (Exception e) {
            return (int) value;
        }
        return (int) (value * scale + 0.5f);
    }


    /**
     * Builds the dialog-style auth page: a dialog sized from the screen's short side, the SDK logo
     * hidden in favour of a custom logo view, the number, slogan, button and privacy line placed
     * by fixed Y offsets, and a custom close icon.
     */
    private JVerifyUIConfig getDialogPortraitConfig() {
        //获取屏幕宽度
        Display display = mAct.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        Point size = new Point();
        display.getSize(size);

        int width = size.x;
        int height = size.y;
        // Taking the shorter side as the width gives the dialog the same width in landscape as in
        // portrait.
        if (width > height) {
            winHeight = width;
            this.winWidth = height;
        } else {
            winHeight = height;
            this.winWidth = width;
        }

        // The pixel width is converted to dp before 60 is subtracted; on a 1080 px screen at
        // density 3.0, the dialog theme gets a width of 360 - 60 = 300 and a height of 300.
        int dialogWidth = px2dip(mAct, winWidth);
        JVerifyUIConfig.Builder uiConfig = new JVerifyUIConfig.Builder()
                .setDialogTheme(dialogWidth - 60, 300, 0, 0, false);
        uiConfig.setLogoHidden(true);

        uiConfig.setNumFieldOffsetY(100).setNumberColor(Color.BLACK);
        uiConfig.setSloganOffsetY(135);
        uiConfig.setSloganTextColor(0xFFD0D0D9);
        uiConfig.setLogBtnOffsetY(170);
        uiConfig.setPrivacyOffsetY(15);
        uiConfig.setCheckedImgPath("cb_chosen");
        uiConfig.setUncheckedImgPath("cb_unchosen");

        uiConfig.setNumberColor(0xFF222328);
        uiConfig.setLogBtnImgPath("shape_round_corner_red_themecolor");
        uiConfig.setLogBtnText("一键登录");
        uiConfig.setLogBtnHeight(44);
        uiConfig.setLogBtnWidth(250);

        uiConfig.setPrivacyText("同意 ", "", "", " 并授权“示例资讯App”获取本机号码");
        uiConfig.setPrivacyTextWidth(180);
        uiConfig.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);
        uiConfig.setPrivacyTextCenterGravity(true);

        uiConfig.setPrivacyCheckboxSize(15);
        // The privacy checkbox is visible and starts unchecked.
        uiConfig.setPrivacyState(false);
        uiConfig.setPrivacyCheckboxHidden(false);
        // Custom logo row placed 50 dp below the top of the page and centred horizontally; it is
        // added with false and no listener.
        LinearLayout linearLayout0 = new LinearLayout(mAct);
        RelativeLayout.LayoutParams params0 =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params0.setMargins(0, dp2Pix(mAct, 50), 0, 0);
        params0.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        params0.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        params0.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_RTL);
        linearLayout0.setLayoutParams(params0);

        ImageView imageView1 = new ImageView(mAct);
        imageView1.setImageResource(R.mipmap.jverify_logo);
        LinearLayout.LayoutParams paramsLogo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsLogo.setMargins(0, 0, 0, 0);
        linearLayout0.addView(imageView1);
        uiConfig.addCustomView(linearLayout0, false, null);

        // Close icon pinned to the top-right corner with 10 dp top and right margins; it is added
        // with true and no listener.
        ImageView imageView = new ImageView(mAct);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dp2Pix(mAct, 10), dp2Pix(mAct, 10), 0);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        imageView.setLayoutParams(params);
        imageView.setImageResource(R.mipmap.navbar_btn_close_normal);
        uiConfig.addCustomView(imageView, true, null);

        return uiConfig.build();
    }




}
