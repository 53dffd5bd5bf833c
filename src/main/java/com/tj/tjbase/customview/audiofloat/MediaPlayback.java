/*
 * Implements StarrySky's Playback with one reusable MediaPlayer. play resets the player, sets the
 * data source and prepares asynchronously. The prepared listener then starts playback and sets
 * mPrepared, which pause, resume, stop and isPlaying check before touching the player. Stage
 * changes go to the one optional Callback.
 */
package com.tj.tjbase.customview.audiofloat;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.playback.Playback;
import com.lzx.starrysky.provider.SongInfo;

/**
 * The audio player behind StarrySky: plays a track's url (http, file or content) with Android's
 * MediaPlayer and reports START (once prepared, or on resume), PAUSE, STOP, COMPLETION and ERROR
 * to the callback.
 */
public class MediaPlayback implements Playback {

    private final Context mContext;
    private MediaPlayer mPlayer;
    private Callback mCallback;
    /**
     * True only between onPrepared and the next reset, stop or error; false while a track is still
     * preparing.
     */
    private boolean mPrepared;

    /**
     * @param player the player to play through; null makes one on the first play
     */
    public MediaPlayback(Context context, MediaPlayer player) {
        this.mContext = context == null ? null : context.getApplicationContext();
        this.mPlayer = player;
    }

    @Override
    public void play(SongInfo songInfo) {
        MediaPlayer player = getPlayer();
        mPrepared = false;
        // reset returns the player to the idle state, the only state where setDataSource is
        // allowed, and drops any track still preparing.
        player.reset();
        if (songInfo == null || songInfo.getSongUrl() == null || songInfo.getSongUrl().isEmpty()) {
            notifyStage(PlaybackStage.ERROR, "no song url");
            return;
        }
        try {
            if (mContext != null) {
                // With a context the url goes through Uri.parse, which also handles content and
                // file uris; without one it is passed as a path string.
                player.setDataSource(mContext, Uri.parse(songInfo.getSongUrl()));
            } else {
                player.setDataSource(songInfo.getSongUrl());
            }
            // prepareAsync returns at once; playback starts in onPrepared.
            player.prepareAsync();
        } catch (Exception e) {
            // The message may be null for some exceptions.
            notifyStage(PlaybackStage.ERROR, e.getMessage());
        }
    }

    @Override
    public void pause() {
        if (mPlayer != null && mPrepared && mPlayer.isPlaying()) {
            mPlayer.pause();
            notifyStage(PlaybackStage.PAUSE, null);
        }
    }

    @Override
    public void resume() {
        if (mPlayer != null && mPrepared && !mPlayer.isPlaying()) {
            // After a track completes, the player stays prepared but not playing, so resume starts
            // it again from the beginning.
            mPlayer.start();
            notifyStage(PlaybackStage.START, null);
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            if (mPrepared) {
                // MediaPlayer allows stop only once prepared, so a track still preparing goes
                // straight to reset.
                mPlayer.stop();
            }
            mPlayer.reset();
            mPrepared = false;
            // STOP is reported even when nothing was playing, but only if a player exists.
            notifyStage(PlaybackStage.STOP, null);
        }
    }

    @Override
    public boolean isPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    @Override
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    private MediaPlayer getPlayer() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
        }
        // Set on every call, including for a player passed to the constructor, so any listeners it
        // had before are replaced.
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPrepared = true;
                mp.start();
                notifyStage(PlaybackStage.START, null);
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                notifyStage(PlaybackStage.COMPLETION, null);
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mPrepared = false;
                notifyStage(PlaybackStage.ERROR, "MediaPlayer error " + what + "/" + extra);
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        return mPlayer;
    }

    private void notifyStage(String stage, String errorMessage) {
        if (mCallback != null) {
            mCallback.onPlaybackStageChange(stage, errorMessage);
        }
    }
}
