package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Forgotten password: the app signs in with an SMS code, so this screen says so and goes back to
 * the login screen.
 */
public class UserForgetPwdActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.agreement_content)
    private TextView content;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText(R.string.w4_media_forget_pwd);
        content.setText(R.string.w4_media_forget_pwd_body);
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }
}
