package com.tj.tjplayer.video.vod

/**
 * 广告轮播图片数据: the player asks for the ad images each time playing or pausing changes its ad
 * panel.
 */
interface AdImgDataListener {
    fun onAdImgDataListener()
}
