package com.lzx.starrysky.playback;

import com.lzx.starrysky.provider.SongInfo;

/**
 * Stand-in for StarrySky's player interface: the part that really plays sound (the app's
 * MediaPlayback implements it). StarrySky calls play/pause/resume/stop and hears back through the
 * Callback, with the stage names of com.lzx.starrysky.common.PlaybackStage.
 */
public interface Playback {

    /** Starts songInfo from its beginning (dropping whatever was playing). */
    void play(SongInfo songInfo);

    void pause();

    /** Goes on with the paused track. */
    void resume();

    void stop();

    boolean isPlaying();

    void setCallback(Callback callback);

    interface Callback {
        /**
         * stage: PlaybackStage.START, PAUSE, STOP, COMPLETION or ERROR; errorMessage only with
         * ERROR, else null.
         */
        void onPlaybackStageChange(String stage, String errorMessage);
    }
}
