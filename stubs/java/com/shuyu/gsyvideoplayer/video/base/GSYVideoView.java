package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoView (GSYVideoPlayer is not served). It decodes nothing
 * and renders nothing: it inflates the layout its subclass names and keeps the state a player
 * has (url, title, tag, position, looping, full screen, current state), moving through the
 * states so that the callbacks run:
 * startPlayLogic: onStartPrepared, PREPAREING, then (posted to the main looper) PLAYING and
 * onPrepared; onVideoPause/onVideoResume: PAUSE/PLAYING; release: NORMAL and onComplete;
 * onAutoCompletion (end of media, for whoever drives the stand-in): AUTO_COMPLETE and
 * onAutoComplete. Every state change goes through setStateAndUi. Nothing plays, so the
 * duration is unknown (0) and the position only moves when seekTo or setSeekOnStart asks.
 */
public abstract class GSYVideoView extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected String mOriginUrl = "";
    protected String mUrl = "";
    protected String mTitle = "";
    protected boolean mCache;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected boolean mLooping;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    /** Playback position in ms. */
    protected long mCurrentPosition;
    /** Position in ms to start at once prepared, -1 for none. */
    protected long mSeekOnStart = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    /** onVideoPause came while preparing: pause as soon as prepared. */
    private boolean pauseBeforePrepared;

    final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Runnable preparedTask = this::onPrepared;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = Boolean.TRUE.equals(fullFlag);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** Runs from the constructor: inflates getLayoutId() into this view. */
    protected void init(Context context) {
        View.inflate(getContext(), getLayoutId(), this);
    }

    public abstract int getLayoutId();

    /** Records the new state and shows it. */
    protected abstract void setStateAndUi(int state);

    /** The manager this player registers with while it plays. */
    protected GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    /** Takes a new source: the player goes back to its normal state at position 0. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        uiHandler.removeCallbacks(preparedTask);
        pauseBeforePrepared = false;
        mOriginUrl = url == null ? "" : url;
        mUrl = mOriginUrl;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData == null ? new HashMap<>() : new HashMap<>(mapHeadData);
        mTitle = title;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /**
     * Makes this the playing player (the one playing before is completed) and prepares. With no
     * url preparing fails: ERROR and onPlayError.
     */
    public void startPlayLogic() {
        uiHandler.removeCallbacks(preparedTask);
        pauseBeforePrepared = false;
        GSYVideoManager manager = getGSYVideoManager();
        GSYVideoView playing = manager.listener();
        if (playing != null && playing != this) {
            playing.onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, this);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
            }
            return;
        }
        uiHandler.post(preparedTask);
    }

    private void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mCurrentPosition = mSeekOnStart > 0 ? mSeekOnStart : 0;
        mSeekOnStart = -1;
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        if (pauseBeforePrepared) {
            pauseBeforePrepared = false;
            onVideoPause();
        }
    }

    /** Hands a pending prepare to the player taking this one's place (full screen in or out). */
    void movePreparing(GSYVideoView to) {
        if (mCurrentState == CURRENT_STATE_PREPAREING && !TextUtils.isEmpty(mUrl)) {
            uiHandler.removeCallbacks(preparedTask);
            to.pauseBeforePrepared = pauseBeforePrepared;
            to.uiHandler.post(to.preparedTask);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            pauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        pauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Releases playback if this is the playing player; any other player is left as it is. */
    public void release() {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().releaseMediaPlayer();
        }
    }

    public void onVideoReset() {
        uiHandler.removeCallbacks(preparedTask);
        pauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The manager dropped this player (release, or another player started): back to NORMAL. */
    public void onCompletion() {
        boolean current = isCurrentMediaListener();
        uiHandler.removeCallbacks(preparedTask);
        pauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
        if (mVideoAllCallBack != null && current) {
            mVideoAllCallBack.onComplete(mOriginUrl, mTitle, this);
        }
    }

    /** End of media. A looping player starts again at 0 instead. */
    public void onAutoCompletion() {
        if (mLooping) {
            mCurrentPosition = 0;
            return;
        }
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mCurrentPosition = 0;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /** Moves the position (below 0 means 0) and reports it to the progress listener. */
    public void seekTo(long position) {
        mCurrentPosition = Math.max(0, position);
        if (mGSYVideoProgressListener != null) {
            int duration = getDuration();
            int progress = duration > 0 ? (int) Math.min(100, mCurrentPosition * 100 / duration) : 0;
            mGSYVideoProgressListener.onProgress(progress, 0, (int) mCurrentPosition, duration);
        }
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    /** The position while playing, paused or buffering; 0 otherwise. */
    public int getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            return (int) mCurrentPosition;
        }
        return 0;
    }

    /** Nothing is decoded, so the length of the media is unknown: 0. */
    public int getDuration() {
        return 0;
    }

    /** The list position set with setPlayPosition. */
    public long getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener videoProgressListener) {
        mGSYVideoProgressListener = videoProgressListener;
    }
}
