/*
 * Subclasses put their click work in onNoDoubleClick.
 */
package com.zc.hubei_news.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * description：防止重复点击：距上一次有效点击不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        // The zero check always lets the first click through. With 1000 ms, a click 600 ms after
        // the last accepted one is dropped and does not reset the timer, while one at 1000 ms or
        // later goes through.
        if (lastClickTime == 0 || currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
