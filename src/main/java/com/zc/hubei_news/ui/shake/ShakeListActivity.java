package com.zc.hubei_news.ui.shake;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 抽奖: plainest form of a screen the first commit only opens; shows its title.
 */
public class ShakeListActivity extends BaseActivityByDust {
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
        userHeaderText.setText("抽奖");
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }
}
