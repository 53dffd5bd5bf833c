package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoHelper (GSYVideoPlayer is not served; the stand-in
 * decodes nothing). It holds a list's single player, its list position and tag (taken from the
 * option builder), and moves that player into a small window at the bottom end of the Activity's
 * content and back, telling the builder's callback (onEnterSmallWidget / onQuitSmallWidget).
 */
public class GSYVideoHelper {

    private final Context mContext;
    private final StandardGSYVideoPlayer mVideoPlayer;
    private GSYVideoHelperBuilder mVideoOptionBuilder;
    private int mPlayPosition = -1;
    private String mPlayTAG = "";
    private boolean isSmall;
    /** Where the player was before the small window took it. */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        mContext = context;
        mVideoPlayer = player;
    }

    /** Applies the options to the helper's player and takes the list position and tag from them. */
    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        mVideoOptionBuilder = builder;
        mPlayPosition = builder.playPosition();
        mPlayTAG = builder.playTag() == null ? "" : builder.playTag();
        builder.build(mVideoPlayer);
    }

    /** List position of the playing item, -1 for none. */
    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTAG() {
        return mPlayTAG;
    }

    public boolean isSmall() {
        return isSmall;
    }

    /** Whether a full-screen player shows in the helper's Activity. */
    public boolean isFull() {
        return mVideoPlayer.getFullWindowPlayer() != null;
    }

    /** Shows the player size.x by size.y px at the bottom end of the Activity's content. */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(mContext);
        if (activity == null || isSmall) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) mVideoPlayer.getParent();
        normalParent = parent;
        if (parent != null) {
            normalIndex = parent.indexOfChild(mVideoPlayer);
            normalParams = mVideoPlayer.getLayoutParams();
            parent.removeView(mVideoPlayer);
        }
        content.addView(mVideoPlayer, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        isSmall = true;
        VideoAllCallBack callBack = callBack();
        if (callBack != null) {
            callBack.onEnterSmallWidget(mVideoOptionBuilder.url(), mVideoOptionBuilder.title(), mVideoPlayer);
        }
    }

    /** Puts the player back where it was before the small window. */
    public void smallVideoToNormal() {
        if (!isSmall) {
            return;
        }
        leaveSmallWindow();
        VideoAllCallBack callBack = callBack();
        if (callBack != null) {
            callBack.onQuitSmallWidget(mVideoOptionBuilder.url(), mVideoOptionBuilder.title(), mVideoPlayer);
        }
    }

    /** Releases the player, closes the small window and forgets the playing item. */
    public void releaseVideoPlayer() {
        if (isSmall) {
            leaveSmallWindow();
        }
        mVideoPlayer.release();
        mPlayPosition = -1;
        mPlayTAG = "";
    }

    private void leaveSmallWindow() {
        ViewGroup small = (ViewGroup) mVideoPlayer.getParent();
        if (small != null) {
            small.removeView(mVideoPlayer);
        }
        if (normalParent != null) {
            normalParent.addView(mVideoPlayer, Math.min(normalIndex, normalParent.getChildCount()), normalParams);
        }
        normalParent = null;
        normalParams = null;
        isSmall = false;
    }

    private VideoAllCallBack callBack() {
        return mVideoOptionBuilder == null ? null : mVideoOptionBuilder.callBack();
    }

    /** Option builder for the helper; adds whether full screen hides the action and status bars. */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {

        protected boolean mHideActionBar;
        protected boolean mHideStatusBar;

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            mHideActionBar = hideActionBar;
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            mHideStatusBar = hideStatusBar;
            return this;
        }

        private int playPosition() {
            return mPlayPosition;
        }

        private String playTag() {
            return mPlayTag;
        }

        private String url() {
            return mUrl;
        }

        private String title() {
            return mVideoTitle;
        }

        private VideoAllCallBack callBack() {
            return mVideoAllCallBack;
        }
    }
}
