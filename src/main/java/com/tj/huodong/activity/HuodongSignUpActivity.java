/*
 * Signs the current member up for an activity. Submit checks the trimmed name and then the phone,
 * sends both with the activity id and member id, and turns the button off until the request ends.
 * A reply whose suc is not 1 shows its message, or 报名失败 when it has none.
 */
package com.tj.huodong.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.RetrofitManager;
import com.tj.tjbase.net.service.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Sign-up for an activity (extra "activityId"): the member's name and phone sent with
 * addApplyMember. A reply with suc 1 closes the screen; otherwise its message is shown.
 */
public class HuodongSignUpActivity extends JBaseActivity {

    private int activityId;
    private EditText etName;
    private EditText etPhone;
    private TextView btnSubmit;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_signup;
    }

    @Override
    protected void initEventAndData() {
        // Defaults to 0 when the extra is missing, and is sent as it is.
        activityId = getIntent().getIntExtra("activityId", 0);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText("活动报名");
        etName = findViewById(R.id.et_signup_name);
        etPhone = findViewById(R.id.et_signup_phone);
        btnSubmit = findViewById(R.id.btn_signup_submit);
        btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Both fields are trimmed, so input of only spaces counts as empty.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // The name is checked before the phone, so only the first missing field is reported.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请填写手机号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        // The member id comes from the User singleton at the moment of submitting.
        params.put("memberId", User.getInstance().getUserId());
        params.put("name", name);
        params.put("phone", phone);
        // The button stays off while the request runs, so repeated taps send no more requests.
        btnSubmit.setClickable(false);
        getComPositeDisposable().add(Observable.just(params)
                .flatMap(map -> RetrofitManager.getInstance().getNetReq(BaseApi.class).addApplyMembers(map)
                        .compose(RxSchedulers.<String>applyObservableAsync()))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject json = new JSONObject(s);
                            // optInt returns 0 when suc is missing or not a number, so such
                            // replies take the failure branch.
                            if (json.optInt("suc") == 1) {
                                ToastUtils.showToast("报名成功");
                                finish();
                            } else {
                                String message = json.optString("message");
                                ToastUtils.showToast(TextUtils.isEmpty(message) ? "报名失败" : message);
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast("报名失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("报名失败");
                        // onError and onComplete exclude each other, so the button is turned back
                        // on from both; after a success this also runs while the screen is
                        // finishing.
                        btnSubmit.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        btnSubmit.setClickable(true);
                    }
                }));
    }
}
