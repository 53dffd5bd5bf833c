package com.shuyu.gsyvideoplayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoADManager (GSYVideoPlayer is not served; the stand-in
 * decodes nothing): a second GSYVideoManager for ad players, which choose it by overriding
 * GSYVideoView.getGSYVideoManager().
 */
public class GSYVideoADManager extends GSYVideoManager {

    private static GSYVideoADManager videoADManager;

    public static synchronized GSYVideoADManager instance() {
        if (videoADManager == null) {
            videoADManager = new GSYVideoADManager();
        }
        return videoADManager;
    }

    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }
}
