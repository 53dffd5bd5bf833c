package com.zc.hubei_news.ui.video.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.receiver.JPushOpenRout;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.io.Serializable;

/**
 * The screen every pushed content passes through (it may be started from outside any screen of
 * the app, with FLAG_ACTIVITY_NEW_TASK). It shows nothing: it opens the content handed in
 * "content" from a screen of the app, or, without one, the content the raw push body in "extras"
 * names, and closes.
 */
public class VideoTransActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable content = getIntent().getSerializableExtra("content");
        if (content instanceof Content) {
            OpenHandler.openContent(this, (Content) content);
        } else {
            JPushOpenRout.processNotificationOpen(this, getIntent().getStringExtra("extras"));
        }
        finish();
    }
}
