package com.tj.tjplayer.video.live

import com.tj.tjplayer.video.base.BaseVideoModel

/**
 * LiveVideo 直播实体
 */
class LiveVideoModel(title: String?, path: String?, thumb: String?) : BaseVideoModel(title, path, thumb) {
    /**
     * Whether the live room supports a barrage (danmaku); carried on the model for the screen.
     */
    var isNeedDanma: Boolean = false
}
