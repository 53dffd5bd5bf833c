/*
 * Takes the trimmed feedback text, rejects an empty one with a toast, and sends it with the member
 * and node entries that ComParamsHelper adds to the map. A progress dialog covers the request and
 * closes both in onNext, before the result is read, and in onError. A successful result closes the
 * screen, while a failure shows the server's message and keeps the text.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 意见反馈: the text goes to saveFeedback with the member and the site; the screen closes once
 * the server keeps it.
 */
public class UserFeedbackActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.feedback_content)
    private EditText content;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText(R.string.w7_account_feedback);
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }

    @Event(R.id.feedback_submit)
    private void onSubmitClicked(View view) {
        String text = content.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("反馈内容不能为空");
            return;
        }
        // ComParamsHelper fills the member and node entries; only the content key is set here.
        Map<String, Object> params = new HashMap<>();
        ComParamsHelper.setMemberId(params);
        ComParamsHelper.setNodeCode(params);
        params.put("content", text);
        showDialog("正在提交...");
        getComPositeDisposable().add(BaseModel.instance().saveFeedback(params)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Dismissed before parsing, so the dialog goes away whatever the result
                        // holds.
                        dismissDialog();
                        // Unlike in UserBindPhoneActivity, no try/catch surrounds parsing here, so
                        // an exception from getResult is not caught in this method.
                        Result result = JsonParser.getResult(s);
                        if (result.isSuccess()) {
                            showToast("提交成功，感谢您的反馈");
                            finish();
                        } else {
                            showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The typed text stays in the field, so the user can tap submit again
                        // after this toast.
                        super.onError(e);
                        dismissDialog();
                        showToast("提交失败，请重新尝试");
                    }
                }));
    }
}
