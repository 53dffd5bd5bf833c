package com.tj.tjplayer.video.vod.noraml

/**
 * 点播操作: the picture-in-picture (画中画) or casting (投屏) button of the player was tapped.
 */
interface VodOperateListener {
    fun onVideoPictureClick()

    fun onVideoScreenClick()
}
