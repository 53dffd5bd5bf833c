/*
 * Holds on-demand video data: base title, path and image, plus cache, ad flag and quality label.
 */
package com.tj.tjplayer.video.vod.noraml

import com.tj.tjplayer.video.base.BaseVideoModel

/**
 * VodVideo 点播实体
 */
class VodVideoModel(title: String, path: String, imgUrl: String, var cache: Boolean) :
    BaseVideoModel(title, path, imgUrl) {
    var isNeedAd: Boolean = false

    // 标清高清
    var rateTitle: String = ""
}
