/*
 * Runs the sign-in screen for three kinds of login: phone number plus SMS code, a one-key login
 * dialog, and third-party authorization for QQ, WeChat and Weibo through the Umeng share API. The
 * SMS and third-party paths build a parameter map inside an RxJava Observable and trade it for a
 * TokenBean through BaseModel.getToken. On a non-empty access token they store the tokens with
 * SPUtils and call getUserInfo, which loads the profile, saves it, posts login events and finishes
 * with RESULT_OK. Each request is added to getComPositeDisposable, so its lifetime follows the
 * activity's. onActivityResult also hands every result to UMShareAPI.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tauth.Tencent;
import com.tj.basesharelibrary.UMLoginUtil;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.RsaUtils;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.jiguangutils.JGLoginUtils;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.StrMd5;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserLoginActivity extends BaseActivityByDust {
    private static final String TAG = UserLoginActivity.class.getSimpleName();

    public static final int REQUEST_CODE_LOGIN = 10021;

    /**
     * Broadcast action sent by both token paths as soon as a non-empty access token arrives,
     * before the profile has loaded.
     */
    public static final String LOGIN_SUCCESS = "success";
    @ViewInject(R.id.logo)
    private ImageView logo;
    @ViewInject(R.id.btn_login)
    private TextView btn_login; //登录
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    @ViewInject(R.id.login_user_agreeornot)
    private CheckBox loginAgreeCheckBox;// 同意阅读协议CheckBox
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_get_code)
    private TextView tv_get_code;
    @ViewInject(R.id.btn_login_type)
    private TextView mBtnLoginType;
    @ViewInject(R.id.ll_login_phone)
    private LinearLayout mLlLoginPhone;
    @ViewInject(R.id.btn_one_key_login)
    private TextView mBtnOneKeyLogin;

    private Tencent mTencent;
    private User user;
    private SharedUser sharedUser;

    /**
     * Chooses between the phone/code form and the one-key button. While false, the form is shown,
     * the one-key button is hidden and the phone field is checked when it loses focus. Nothing in
     * this class changes it.
     */
    private boolean isOneKeyLogin=false;

    private String weixinUnionid = "";
    private boolean isExist=false;
    /**
     * Seconds left on the resend countdown. It is reset to recLen_num when a code is requested and
     * again when the countdown ends.
     */
    private int recLen;// 秒
    private int recLen_num = 60;// 秒
    /**
     * Runs the resend countdown by re-posting message 1 to itself once a second. The handler is
     * created as a field, so it uses the looper of the thread that builds the activity. Trace: a
     * tap sets recLen to 60 and shows (60). One second later the first tick shows (59). The 60th
     * tick brings it to 0, takes the else branch, restores the label and makes the button
     * clickable again.
     */
    final Handler handlerTime = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                recLen--;
                if (recLen > 0) {
                    tv_get_code.setText("(" + recLen + ")秒后重新获取");
                    // Each tick queues the next one. Only the else branch stops the chain, apart
                    // from removeMessages in the click handler and onDestroy.
                    Message message = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message, 1000);
                } else {
                    recLen = recLen_num;
                    tv_get_code.setText("重新获取验证码");
                    tv_get_code.setClickable(true);
                }
            }
            super.handleMessage(msg);
        }
    };

    @ViewInject(R.id.tv_phone_num)
    private EditText tv_phone_num;
    @ViewInject(R.id.tv_phone_code)
    private EditText tv_phone_code;

    @Override
    protected int getLayout() {
        return R.layout.activity_userlogin;
    }

    @Override
    protected void initEventAndData() {
        // initView runs first because the permission check sets visibility and text on the views
        // it prepares.
        initView();
        checkPhoneStatePermission();

    }

    /**
     * 检查并申请手机权限
     * 加限制：两天申请一次
     */
    private void checkPhoneStatePermission() {
        // The time of the last permission request is kept as a millisecond string. The default
        // "0", or an empty value replaced by "0", counts as long ago, so the first visit always
        // prompts.
        String stampStr = ConfigKeep.getString("permission_read_phone_state_request_time_news_integration","0");
        if (StringUtil.isEmpty(stampStr)){
            stampStr = "0";
        }
        long stamp = Long.parseLong(stampStr);
        // The window is 1000*3600*24*2 = 172,800,000 ms, which fits in an int. Example: a stamp
        // saved 30 hours ago gives 108,000,000 ms, so no prompt is shown.
        if (System.currentTimeMillis() - stamp > 1000 * 3600 * 24 * 2){
            requestPhoneState();
        }else {
            // Inside the two-day window the user is not asked again. The form, button and label
            // are set from isOneKeyLogin.
            boolean isGrantedPermission = PermissionUtils.isGranted("android.permission.READ_PHONE_STATE");
            if (isGrantedPermission){
                mLlLoginPhone.setVisibility(isOneKeyLogin?View.GONE:View.VISIBLE);
                mBtnOneKeyLogin.setVisibility(isOneKeyLogin?View.VISIBLE:View.GONE);
                mBtnLoginType.setText(isOneKeyLogin?"一键登录":"手机号登录");
            }else {
                mLlLoginPhone.setVisibility(isOneKeyLogin?View.GONE:View.VISIBLE);
                mBtnOneKeyLogin.setVisibility(isOneKeyLogin?View.VISIBLE:View.GONE);
                mBtnLoginType.setText(isOneKeyLogin?"一键登录":"手机号登录");
            }
        }
    }

    /**
     * 申请手机状态
     */
    private void requestPhoneState() {
        // The time is saved before the system dialog appears. A denied or dismissed prompt
        // therefore still starts a new two-day wait.
        ConfigKeep.putString("permission_read_phone_state_request_time_news_integration",String.valueOf(System.currentTimeMillis()));
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request("android.permission.READ_PHONE_STATE")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        mLlLoginPhone.setVisibility(isOneKeyLogin?View.GONE:View.VISIBLE);
                        mBtnOneKeyLogin.setVisibility(isOneKeyLogin?View.VISIBLE:View.GONE);
                        mBtnLoginType.setText(isOneKeyLogin?"一键登录":"手机号登录");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initView() {
        userHeaderText.setText("登录");
        tv_phone_num.requestFocus();
        userAddressAdd.setVisibility(View.GONE);
        // Checks the number as soon as the field loses focus, but only in the phone/code mode.
        // Focus entering the field is ignored.
        tv_phone_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && !isOneKeyLogin){
                    String phoneStr = tv_phone_num.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneStr)){
                        showToast("请输入手机号");
                    }else {
                        if (!Utils.isAllMobileNumber(phoneStr)){
                            showToast("手机号码格式不正确");
                        }
                    }
                }
            }
        });
        // In the gray theme, the code link takes the subtitle color and the login button a gray
        // background. Otherwise the layout's defaults stay.
        if (AppThemeManager.getInstance().isGrayTheme()) {
            tv_get_code.setTextColor(tv_get_code.getResources().getColor(R.color.base_subtitle_color));
            btn_login.setBackgroundResource(R.drawable.shape_round_gray_login);
        }
    }

    /**
     * xUtils binds clicks on every listed view id to this method. The switch sends each id to its
     * action.
     */
    @Event({R.id.btn_login, R.id.qq_login, R.id.weixin_login, R.id.sina_login, R.id.tv_get_code,
            R.id.useterms, R.id.login_user_agreement, R.id.login_user_terms,R.id.btn_one_key_login})
    private void onLoginOrRegistClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                //登录
                String acountStr = tv_phone_num.getText().toString().trim();
                String pwdStr = tv_phone_code.getText().toString().trim();
                // Checks run in order: empty number, format, empty code, then the agreement box.
                // The first failure shows a toast and returns before any request.
                if (TextUtils.isEmpty(acountStr)) {
                    showToast("请输入手机号");
                    return;
                } else if (!Utils.isAllMobileNumber(acountStr)) {
                    showToast("手机号码格式不正确");
                    return;
                } else if (TextUtils.isEmpty(pwdStr)) {
                    showToast("请输入验证码");
                    return;
                } else if (!loginAgreeCheckBox.isChecked()) {
                    showToast("请查看并同意隐私协议");
                    return;
                }
                memberLogin(acountStr,pwdStr);
                break;
            case R.id.btn_one_key_login:
                //判断是否有可用SIM卡，有卡情况下才进行一键登录
                boolean simReady = PhoneUtils.isSimCardReady();
                if (!simReady){
                    ToastUtils.showToast("没有检测到可用sim卡");
                    return;
                }

                JGLoginUtils loginUtils = new JGLoginUtils(UserLoginActivity.this);
                // The dialog receives the activity's composite disposable, so any requests it adds
                // are tied to this screen.
                loginUtils.showOneKeyLoginDialog(getComPositeDisposable());
                break;
            case R.id.login_user_agreement:
                //注册用户协议和隐私政策
                Intent i = new Intent(getContext(), UserInforAgreementActivity.class);
                getContext().startActivity(i);
                break;
            case R.id.login_user_terms:
            case R.id.useterms:
                //注册用户使用条款
                Intent intent = new Intent(getContext(), NetUseAgreementActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.qq_login:
                // QQ, Weibo and WeChat all require the agreement box before authorization starts.
                // Requesting an SMS code does not.
                if (!loginAgreeCheckBox.isChecked()) {
                    showToast("请查看并同意隐私协议");
                    return;
                }
                UMLoginUtil.doLogin(this, SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.sina_login:
                if (!loginAgreeCheckBox.isChecked()) {
                    showToast("请查看并同意隐私协议");
                    return;
                }
                showToast("加载中...");
                UMLoginUtil.doLogin(this, SHARE_MEDIA.SINA, authListener);
                break;
            case R.id.tv_get_code:
                //获取验证码
                String telString = tv_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(telString)) {
                    showToast("请输入手机号");
                    return;
                } else if (!Utils.isAllMobileNumber(telString)) {
                    showToast("手机号码格式不正确");
                    return;
                }
                // The countdown restarts from recLen_num. removeMessages(1) drops any pending tick
                // so only one chain runs. The obtained message is not queued yet, so it is not
                // removed.
                recLen = recLen_num;
                Message message = handlerTime.obtainMessage(1);
                handlerTime.removeMessages(1);
                handlerTime.sendMessageDelayed(message, 1000);
                tv_get_code.setText("(" + recLen + ")秒后重新获取");
                // The link stays unclickable until the handler's else branch makes it clickable
                // again. This happens whether or not the code request succeeds.
                tv_get_code.setClickable(false);
                getAuthCode(telString);
                break;
            case R.id.weixin_login:
                if (!loginAgreeCheckBox.isChecked()) {
                    showToast("请查看并同意隐私协议");
                    return;
                }
                UMLoginUtil.doLogin(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
        }
    }

    /**
     * Exchanges a phone number and SMS code for a token. The code travels in verifyCode with
     * verifyCodeType 1, and platformFlag is fixed at 2.
     */
    private void memberLogin(String acountStr, String pwdStr) {
        user = User.getInstance();
        showDialog("正在登录，请稍候...");
        // The parameter map is built when the chain is subscribed, and flatMap passes it to
        // getToken.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("client_id", "member");
            params.put("client_secret", "YOUR_CLIENT_SECRET");
            params.put("username", acountStr);
            params.put("password", "");
            params.put("grant_type", "password");
            params.put("verifyCodeType", 1);
            params.put("verifyCode", pwdStr);
            params.put("platformFlag", 2);
            params.put("nodeCode", "YOUR_NODE_CODE");
            params.put("appCode", "YOUR_APP_CODE");
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(new Function<Map<String, Object>, ObservableSource<TokenBean>>() {
            @Override
            public ObservableSource<TokenBean> apply(Map<String, Object> params) throws Exception {
                return BaseModel.instance().getToken(params);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<TokenBean>() {

            @Override
            public void onNext(TokenBean tokenBean) {
                super.onNext(tokenBean);
                // An empty access token takes no branch: no toast is shown, and the dialog is
                // closed only by onComplete or onError.
                if (!TextUtils.isEmpty(tokenBean.getAccess_token())) {
                    sendBroadcast(new Intent(LOGIN_SUCCESS));
                    showToast("登录成功");
                    user.setUserId(tokenBean.getId());
                    user.setIsLogined(true);
                    // The tokens are written before the profile request, and the getUserInfo catch
                    // block clears the two token keys again.
                    SPUtils.put(context, "user_access_token_news_integration", tokenBean.getAccess_token());
                    SPUtils.put(context, "user_refresh_token_news_integration", tokenBean.getRefresh_token());
                    SPUtils.put(context, "user_scope_news_integration", tokenBean.getScope());
                    SPUtils.put(context, "user_login_status", 2);
                    // getUserInfo receives the access token as its mUserName argument.
                    getUserInfo(tokenBean.getAccess_token());
                    // Started right after the profile request, without waiting for it.
                    BaseApi.addUnifiedScore(getComPositeDisposable(), "mrdkkhd", 0,0,"","每日打开客户端");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // onError and onComplete both close the progress dialog, so it closes whether the
                // token request ends normally or fails.
                dismissDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissDialog();
            }
        }));
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(String mUserName) {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext(mUserName);
            emitter.onComplete();
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String tokenBean) throws Exception {
                return com.zc.hubei_news.net.BaseModel.instance().getUserInfo(tokenBean);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                try {
                    // If the result is not a success, nothing happens: no toast, no cleanup, and
                    // the activity stays open.
                    Result result = JsonParser.getResult(s);
                    Log.e("获取用户数据", s);
                    if (result.isSuccess()) {
                        // The field is replaced by the user parsed from the same response string
                        // that produced the success result.
                        user = JsonParser.memberLogin(s);
                        user.setIsLogined(true);
                        Log.e("获取用户数据", user.toString());
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN, "登录成功"));
                        // The profile is saved before the LiveEventBus post, so observers of the
                        // refresh event can read the saved user.
                        new SharedUser(context).writeUserInfo(user);
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                        // The activity closes 200 ms after the events are posted, returning
                        // RESULT_OK to the caller.
                        new Handler()
                                .postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The token was already stored by the login step; without a profile the
                    // login is undone so the app does not stay half signed in.
                    SPUtils.put(context, "user_access_token_news_integration", "");
                    SPUtils.put(context, "user_refresh_token_news_integration", "");
                    User.getInstance().clearUserInfo();
                    showToast("登录失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissDialog();
            }
        }));
    }

    /**
     * Asks the server to send an SMS code to the given number. No progress dialog is shown.
     */
    private void getAuthCode(String account) {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("mobilephone", account);
            params.put("nodeCode", "YOUR_NODE_CODE");
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, Object> params) throws Exception {
                return BaseModel.instance().getAuthCode(params);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                try {
                    // On a failed result the server's own message is shown. A parse exception is
                    // only printed, so the countdown keeps running either way.
                    Result result = JsonParser.getResult(s);
                    if (result.isSuccess()) {
                        showToast("发送成功");
                        // On success, focus moves to the code field.
                        tv_phone_code.requestFocus();
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Exchanges a platform identity for a token. The password argument holds the platform id: it
     * goes RSA-encrypted into password, raw into weixinUnionid, and raw twice into the signature.
     * verifyCodeType is 0 here, compared with 1 on the SMS path.
     */
    private void thirdPlatformLogin(String flag, String username, String headerImg, int platformFlag, int gender, String password, String openid) {
        showDialog("正在登录，请稍候...");
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("client_id", "member");
            params.put("client_secret", "YOUR_CLIENT_SECRET");
            params.put("username", username);
            params.put("password", RsaUtils.passwordEncryption(password));
            params.put("grant_type", "password");
            params.put("verifyCodeType", 0);
            params.put("weixinUnionid", password);
            params.put("headerimg", headerImg);
            params.put("gender", gender);
            // The time is read once, so the time parameter and the value inside the signature are
            // the same.
            long time = System.currentTimeMillis();
            params.put("time", time);
            params.put("nodeCode", "YOUR_NODE_CODE");
            params.put("platformFlag", platformFlag);
            params.put("appCode", "YOUR_APP_CODE");
            // MD5 over the fields joined as text, in a fixed order: client id, secret, username,
            // raw id, grant type, verify type, node code, platform flag, raw id again, header
            // image, gender, time, app code. Numbers join as decimal text, so flag 4 and gender 1
            // add "4" and "1". A null name or image joins as "null". The order matters because any
            // change alters the hash.
            String sign = StrMd5.MD5("member"
                    + "YOUR_CLIENT_SECRET" + username + password
                    + "password" + "0"
                    + "YOUR_NODE_CODE" + platformFlag + password + headerImg
                    + gender + time + "YOUR_APP_CODE");
            params.put("sign", sign);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(new Function<Map<String, Object>, ObservableSource<TokenBean>>() {
            @Override
            public ObservableSource<TokenBean> apply(Map<String, Object> params) throws Exception {
                return BaseModel.instance().getToken(params);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<TokenBean>() {
            @Override
            public void onNext(TokenBean tokenBean) {
                super.onNext(tokenBean);
                if (!TextUtils.isEmpty(tokenBean.getAccess_token())) {
                    // Unlike memberLogin, this path fetches the User instance only once the token
                    // has arrived.
                    user = User.getInstance();
                    user.setUserId(tokenBean.getId());
                    user.setIsLogined(true);
                    user.setThirdPartyUser(true);//第三方登录
                    // A flag equal to neither the QQ nor the WeiXin type sets neither login
                    // marker. Only platformFlag records it.
                    if (platformFlag == ThirdPlatform.PlatformType.QQ.value()){
                        user.setIsQQLogin(true);
                        LogUtil.e(TAG,"onSuccess:第三方登录 QQ");
                    } else if (platformFlag == ThirdPlatform.PlatformType.WeiXin.value()){
                        user.setIsWXLogin(true);
                        LogUtil.e(TAG,"onSuccess:第三方登录 Wx");
                    }
                    user.setPlatformFlag(platformFlag);

                    sendBroadcast(new Intent(LOGIN_SUCCESS));
                    showToast("登录成功");
                    SPUtils.put(context, "user_access_token_news_integration", tokenBean.getAccess_token());
                    SPUtils.put(context, "user_refresh_token_news_integration", tokenBean.getRefresh_token());
                    SPUtils.put(context, "user_scope_news_integration", tokenBean.getScope());
                    // This path also stores the token's expires_in, which the SMS path does not
                    // write.
                    SPUtils.put(context, "user_token_expire_time", tokenBean.getExpires_in());
                    SPUtils.put(context, "user_login_status", 2);
                    getUserInfo(tokenBean.getAccess_token());
                    BaseApi.addUnifiedScore(getComPositeDisposable(), "mrdkkhd", 0,0,"","每日打开客户端");
                } else {
                    // An empty access token shows a failure toast here, while the SMS path stays
                    // silent.
                    ToastUtils.showToast("登录失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissDialog();
            }

            @Override
            public void onComplete() {
                // Closes the progress dialog once the token request ends without error.
                dismissDialog();
            }
        }));
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 忘记密码点击事件
     */

    @Event(R.id.useforgetpassword)
    private void onClickForgetPwd(View view) {

        Intent intent1 = new Intent();
        intent1.setClass(this, UserForgetPwdActivity.class);
        startActivity(intent1);
    }

    /**
     * Receives Umeng authorization results for the three login buttons. On success it sends the
     * returned data map to the matching platform parser. RENREN and DOUBAN, like any other
     * platform, do nothing.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
            Log.e("UmengAuth:", "onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Log.e("UmengAuth:", "onComplete:" + platform);
            switch (platform) {
                case QQ:
                    getQQUserInfo(data);
                    break;
                case WEIXIN:
                    getWxUserInfo(data);
                    break;
                case SINA:
                    getWeiBoUserInfo(data);
                    break;
                case RENREN:
                    break;
                case DOUBAN:
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.e("UmengAuth:", "onError");
            // Failure and cancel only show a toast. No token request is made and no progress
            // dialog has been opened yet.
            showToast("授权登录失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.e("UmengAuth:", "onCancel");
            showToast("授权登录取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also handed to UMShareAPI, alongside the base class handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * QQ 获取userInfo
     */
    private void getQQUserInfo(Map<String, String> data) {
        // The QQ uid fills both id variables. The one passed as the password argument is what gets
        // encrypted and signed.
        String name = data.get("name");
        String headerimg = data.get("iconurl");
        String gender = data.get("gender");
        String openid = data.get("uid");
        String unionid = data.get("uid");
        // platformFlag 4 and the parsed gender value go into the request. The "qq" flag and the
        // openid argument are not read by thirdPlatformLogin.
        thirdPlatformLogin("qq", name, headerimg, 4, User.Sex.parse(gender).value(), unionid, openid);
    }

    private void getWxUserInfo(Map<String, String> data) {
        String name = data.get("name");
        String headerimg = data.get("iconurl");
        String gender = data.get("gender");
        // WeChat reads the "openid" key, not "uid", for both ids, and uses platformFlag 3.
        String openid = data.get("openid");
        String unionid = data.get("openid");
        thirdPlatformLogin("weChat", name, headerimg, 3, User.Sex.parse(gender).value(), openid, unionid);
    }

    /**
     * 微博获得用户userInfo
     */
    public void getWeiBoUserInfo(Map<String, String> data) {
        String name = data.get("name");
        String headerimg = data.get("iconurl");
        String gender = data.get("gender");
        String unionid = data.get("uid");
        String openid = data.get("uid");
        // Weibo uses the uid key for both ids and platformFlag 5.
        thirdPlatformLogin("weibo", name, headerimg, 5, User.Sex.parse(gender).value(), unionid, openid);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown ticks are dropped so the handler never touches this activity's views
        // after it is destroyed. The Umeng instance for this activity is then released.
        handlerTime.removeCallbacksAndMessages(null);
        UMShareAPI.get(this).release();
    }
}
