package com.zc.hubei_news.ui.player;

import android.view.ViewGroup;

import com.tj.tjbase.utils.Utils;

/**
 * Plays one video url on its own screen and starts it at once, unless the device is on mobile
 * data without the user's permission (then the user taps start). Besides title and url the
 * caller hands the video's size ("video_width", "video_height"): the player takes the screen's
 * width and the height that keeps the video's shape (16:9 when the size is unknown).
 */
public class VideoAutoPlayActivity extends VideoPlayerActivity {

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        int videoWidth = getIntent().getIntExtra("video_width", 0);
        int videoHeight = getIntent().getIntExtra("video_height", 0);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams params = videoPlayer.getLayoutParams();
        params.height = playerHeight(screenWidth, screenHeight, videoWidth, videoHeight);
        videoPlayer.setLayoutParams(params);
        if (Utils.isCanMobileNetPlay(this)) {
            videoPlayer.startPlayLogic();
        }
    }

    /** The screen-wide height for the video's shape, never taller than the screen. */
    static int playerHeight(int screenWidth, int screenHeight, int videoWidth, int videoHeight) {
        if (videoWidth <= 0 || videoHeight <= 0) {
            return screenWidth * 9 / 16;
        }
        return Math.min(screenHeight, (int) ((long) screenWidth * videoHeight / videoWidth));
    }
}
