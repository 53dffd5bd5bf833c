package com.zc.hubei_news.ui.politics.activity;

import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 问政详情: plainest form of a screen the first commit only opens; shows its title and the id it is handed ("contentId").
 */
public class PoliticsDetailsActivity extends BaseActivityByDust {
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
        userHeaderText.setText("问政详情");
        // The caller hands the item's id; it is shown until a detail loader exists.
        content.setText(String.valueOf(getIntent().getIntExtra("contentId", 0)));
    }

    @Event(R.id.backbtn)
    private void onBackClicked(View view) {
        finish();
    }
}
