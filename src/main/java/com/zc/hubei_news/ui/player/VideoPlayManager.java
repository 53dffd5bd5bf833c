package com.zc.hubei_news.ui.player;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * The app's play manager: the one that keeps the playing player, its play tag and list position
 * (GSYVideoManager's single instance).
 */
public class VideoPlayManager {

    private VideoPlayManager() {
    }

    public static GSYVideoManager instance() {
        return GSYVideoManager.instance();
    }
}
