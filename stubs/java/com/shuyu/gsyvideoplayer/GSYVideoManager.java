package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (GSYVideoPlayer is not served; the stand-in
 * decodes nothing). It keeps the one player that currently plays (the "listener"), with that
 * player's play tag and list position, and passes pause/resume/release on to it. A full-screen
 * copy is a player added to the Activity's content view under FULLSCREEN_ID.
 */
public class GSYVideoManager {

    /** View id of the full-screen copy that startWindowFullscreen adds to the Activity. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    private GSYVideoView listener;
    private String playTag = "";
    private int playPosition = -1;

    protected GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Resets the playing player to its normal state and forgets it, its tag and position. */
    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }

    public static void onPause() {
        if (instance().listener != null) {
            instance().listener.onVideoPause();
        }
    }

    public static void onResume() {
        if (instance().listener != null) {
            instance().listener.onVideoResume();
        }
    }

    /** seek is ignored: the stand-in keeps the position it paused at either way. */
    public static void onResume(boolean seek) {
        onResume();
    }

    /**
     * Leaves full screen when the Activity shows a full-screen copy; returns whether it did, so
     * that back presses close full screen first.
     */
    public static boolean backFromWindowFull(Context context) {
        View full = findFullscreen(CommonUtil.scanForActivity(context));
        if (full == null) {
            return false;
        }
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).onBackFullscreen();
        } else {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        return true;
    }

    public static boolean isFullState(Activity activity) {
        return findFullscreen(activity) != null;
    }

    private static View findFullscreen(Activity activity) {
        if (activity == null) {
            return null;
        }
        View content = activity.findViewById(android.R.id.content);
        return content == null ? null : content.findViewById(FULLSCREEN_ID);
    }

    /** List position of the playing player, -1 when none plays. */
    public int getPlayPosition() {
        return playPosition;
    }

    /** Play tag of the playing player, "" when none plays. */
    public String getPlayTag() {
        return playTag;
    }

    public GSYVideoView listener() {
        return listener;
    }

    public void setListener(GSYVideoView listener) {
        this.listener = listener;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** The player is told first, while it is still the listener, then forgotten. */
    public void releaseMediaPlayer() {
        GSYVideoView current = listener;
        if (current != null) {
            current.onCompletion();
        }
        listener = null;
        playTag = "";
        playPosition = -1;
    }
}
