package com.lzx.starrysky

import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lzx.starrysky.common.PlaybackStage
import com.lzx.starrysky.playback.Playback
import com.lzx.starrysky.provider.SongInfo

/**
 * Stand-in for the StarrySky audio player (com.lzx.starrysky, not served by any registry). It keeps
 * the play list and the current track, hands the playing to the Playback given in StarrySkyConfig,
 * and publishes the stages the Playback reports as LiveData. A finished track is followed by the
 * next one in the list.
 */
class StarrySky private constructor(private val playback: Playback?) {
    private val stageData = MutableLiveData<PlaybackStage>()
    private val playList = ArrayList<SongInfo>()
    private var index = -1
    private var stage = PlaybackStage.IDEA

    init {
        playback?.setCallback(object : Playback.Callback {
            override fun onPlaybackStageChange(stage: String, errorMessage: String?) {
                onStageChange(stage, errorMessage)
            }
        })
    }

    fun playbackState(): LiveData<PlaybackStage> = stageData

    /** True until the first track starts. */
    fun isIdea(): Boolean = stage == PlaybackStage.IDEA

    fun isPlaying(): Boolean = stage == PlaybackStage.START

    fun isPaused(): Boolean = stage == PlaybackStage.PAUSE

    /** Replaces the play list; the current track becomes the first one. */
    fun updatePlayList(songs: List<SongInfo>) {
        playList.clear()
        playList.addAll(songs)
        index = if (playList.isEmpty()) -1 else 0
    }

    fun playMusic(songs: List<SongInfo>, index: Int) {
        updatePlayList(songs)
        playMusicByIndex(index)
    }

    /** An index outside the list is ignored. */
    fun playMusicByIndex(index: Int) {
        if (index !in playList.indices) return
        this.index = index
        playback?.play(playList[index])
    }

    fun pauseMusic() {
        if (isPlaying()) playback?.pause()
    }

    /** Goes on with a paused track; a stopped, finished or failed one starts again. */
    fun restoreMusic() {
        if (isPaused()) {
            playback?.resume()
        } else if (!isPlaying()) {
            playMusicByIndex(index)
        }
    }

    fun stopMusic() {
        playback?.stop()
    }

    private fun onStageChange(newStage: String, errorMessage: String?) {
        stage = newStage
        if (newStage == PlaybackStage.ERROR) {
            Log.e(TAG, "playback error: $errorMessage")
        }
        val value = PlaybackStage(newStage)
        if (Looper.myLooper() == Looper.getMainLooper()) stageData.value = value else stageData.postValue(value)
        if (newStage == PlaybackStage.COMPLETION && index + 1 < playList.size) {
            playMusicByIndex(index + 1)
        }
    }

    companion object {
        private const val TAG = "StarrySky"
        private var instance: StarrySky? = null

        fun init(context: Context, config: StarrySkyConfig) {
            instance = StarrySky(config.playback)
        }

        fun with(): StarrySky = instance ?: throw IllegalStateException("StarrySky.init has not been called")
    }
}
