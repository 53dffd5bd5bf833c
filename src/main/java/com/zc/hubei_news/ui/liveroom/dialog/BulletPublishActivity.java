package com.zc.hubei_news.ui.liveroom.dialog;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;

/**
 * Input box for a bullet comment (弹幕) of the live room, started for a result. "发送" returns
 * RESULT_OK with the text under EXTRA_BULLET; empty text is not sent. Leaving without sending
 * returns RESULT_CANCELED.
 */
public class BulletPublishActivity extends JBaseActivity {

    public static final String EXTRA_BULLET = "bullet";

    @Override
    protected int getLayout() {
        return R.layout.live_bullet_publish_activity;
    }

    @Override
    protected void initEventAndData() {
        EditText input = findViewById(R.id.bullet_input);
        findViewById(R.id.bullet_send).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, "请输入弹幕内容", Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_BULLET, text));
            finish();
        });
    }
}
