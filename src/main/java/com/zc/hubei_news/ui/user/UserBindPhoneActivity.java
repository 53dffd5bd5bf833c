/*
 * Collects a phone number and an SMS code, asks the server to send the code, then submits the pair
 * for the current member. On success it stores the phone on the shared User and in SharedUser,
 * then closes with RESULT_OK. Both requests start from an Observable that builds the parameter
 * map, flatMap into the network call, and are added to the base class's composite disposable. One
 * click handler serves back, get-code and bind; it reads and trims the phone field on every click,
 * and both network actions run only after checkPhone accepts it.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.net.RetrofitManager;
import com.tj.tjbase.net.service.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Binds a phone number to the logged-in member: the number gets an SMS code (getAuthCode, as on
 * the login screen), and the number with that code goes to boundMobilephone.
 */
public class UserBindPhoneActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_phone_num)
    private EditText tv_phone_num;
    @ViewInject(R.id.tv_phone_code)
    private EditText tv_phone_code;
    @ViewInject(R.id.tv_get_code)
    private TextView tv_get_code;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_bind_phone;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("绑定手机号");
    }

    /**
     * The phone text is read before the switch even for the back button; only the get-code and
     * bind branches use it.
     */
    @Event({R.id.userHeaderBackIcon, R.id.tv_get_code, R.id.btn_bind})
    private void onClick(View view) {
        String phone = tv_phone_num.getText().toString().trim();
        switch (view.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.tv_get_code:
                if (checkPhone(phone)) {
                    getAuthCode(phone);
                }
                break;
            case R.id.btn_bind:
                String code = tv_phone_code.getText().toString().trim();
                // Checks run in order: phone first (empty, then format), then code. The first
                // failure shows its toast and returns, so one tap gives at most one message.
                if (!checkPhone(phone)) {
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                bindPhone(phone, code);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only for a non-empty number that Utils.isAllMobileNumber accepts. Each
     * rejection shows its own toast, so callers only return on false.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return false;
        } else if (!Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * A non-success result shows the server's message. An exception while parsing the answer is
     * only printed.
     */
    private void getAuthCode(String phone) {
        // The map is built inside create, so the parameters are assembled when subscribeWith
        // subscribes.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("mobilephone", phone);
            params.put("nodeCode", "YOUR_NODE_CODE");
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().getAuthCode(params))
                .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            Result result = JsonParser.getResult(s);
                            if (result.isSuccess()) {
                                showToast("发送成功");
                                // Focus moves to the code field so the user can type the code that
                                // was just sent.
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
     * User.getInstance() is captured once, so the memberId that is sent and the object updated on
     * success are the same instance.
     */
    private void bindPhone(String phone, String code) {
        User user = User.getInstance();
        // onNext does not dismiss this dialog; onError or onComplete does. On success finish()
        // runs in onNext, before onComplete closes the dialog.
        showDialog("正在绑定，请稍候...");
        // Unlike getAuthCode, which goes through BaseModel, this calls BaseApi.boundMobilephones
        // through RetrofitManager directly. It applies applyObservableAsync to that inner request
        // before the shared result handling.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("memberId", user.getUserId());
            params.put("mobilephone", phone);
            params.put("verifyCode", code);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> RetrofitManager.getInstance().getNetReq(BaseApi.class).boundMobilephones(params)
                .compose(RxSchedulers.<String>applyObservableAsync()))
                .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            Result result = JsonParser.getResult(s);
                            if (result.isSuccess()) {
                                // Updates the in-memory member and persists it, so code reading
                                // User or SharedUser sees the bound phone.
                                user.setPhone(phone);
                                new SharedUser(context).writeUserInfo(user);
                                showToast("绑定成功");
                                // RESULT_OK tells a caller that started this screen for a result
                                // that the bind worked. UserInfoActivity uses plain startActivity
                                // and instead re-reads the member in onResume.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showToast(result.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first, then the dialog closes and a generic failure
                        // toast appears.
                        super.onError(t);
                        dismissDialog();
                        showToast("绑定失败");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissDialog();
                    }
                }));
    }
}
