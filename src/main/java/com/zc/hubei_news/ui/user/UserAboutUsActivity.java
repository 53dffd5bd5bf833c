package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 关于我们: plainest form of a screen the first commit only opens; shows its title and the app's name and version.
 */
public class UserAboutUsActivity extends BaseActivityByDust {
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
        userHeaderText.setText("关于我们");
        content.setText(AppUtils.getAppName() + "\n版本 " + AppUtils.getAppVersionName());
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }
}
