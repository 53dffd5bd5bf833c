package com.zc.hubei_news.ui.liveroom.dialog;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;

/**
 * The live room's introduction in a dialog: the text handed in "info" (may hold HTML), or
 * "暂无简介" without one.
 */
public class DialogLiveInfoActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.live_info_dialog_activity;
    }

    @Override
    protected void initEventAndData() {
        String info = getIntent().getStringExtra("info");
        ((TextView) findViewById(R.id.live_info_text))
                .setText(TextUtils.isEmpty(info) ? "暂无简介" : Html.fromHtml(info));
        findViewById(R.id.live_info_close).setOnClickListener(v -> finish());
    }

    @Override
    protected void initStatusBar() {
    }
}
