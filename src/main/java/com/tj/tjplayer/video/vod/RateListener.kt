package com.tj.tjplayer.video.vod

/**
 * 码率选择: the quality label on the player was tapped.
 */
interface RateListener {
    fun onRateListener()
}
