/*
 * Static text screen: getLayout picks the shared agreement layout, initEventAndData fills its
 * header and body from string resources, and the back button, bound through an xUtils @Event
 * annotation, closes the screen.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 网络使用协议: opened from the privacy dialog of the start and from the login screen; shows the text.
 */
public class NetUseAgreementActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.agreement_content)
    private TextView agreementContent;

    @Override
    protected int getLayout() {
        // UserAboutUsActivity, UserForgetPwdActivity and UserInforAgreementActivity reuse this
        // layout, so its ids userHeaderText, agreement_content and backbtn must stay.
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText(R.string.w4_media_net_use_agreement);
        agreementContent.setText(R.string.w4_media_net_use_agreement_body);
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }
}
