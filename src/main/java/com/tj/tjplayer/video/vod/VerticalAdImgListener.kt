package com.tj.tjplayer.video.vod

/**
 * 广告图片点击: the ad image on the player was tapped.
 */
interface VerticalAdImgListener {
    fun onClickAdImgListener()
}
