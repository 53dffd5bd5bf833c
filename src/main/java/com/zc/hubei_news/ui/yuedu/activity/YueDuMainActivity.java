package com.zc.hubei_news.ui.yuedu.activity;

import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;

/**
 * Reading module (home column 8).
 * The first commit opens it by name only and has no API for it, so it shows its title and says
 * the service is not open yet.
 */
public class YueDuMainActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.module_plain_activity;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.module_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.module_title)).setText(R.string.module_yuedu);
        ((TextView) findViewById(R.id.module_message)).setText(R.string.module_not_open);
    }
}
