package com.tj.tjplayer.video.vod.vertical

/**
 * 视频操作监听: the vertical player entered preparing, playing, paused or complete.
 */
interface VerticalVideoListener {
    fun onPrepareing()

    fun onPlaying()

    fun onPause()

    fun onComplete()
}
