package com.tj.tjplayer.video.live.listener

/**
 * 横屏分享: the share button that the live player shows in full screen was tapped.
 */
interface LiveVideoLandShare {
    fun onClickLandShareListener()
}
