package com.tj.tjplayer.video.ad

import com.tj.tjplayer.video.base.BaseVideoModel

/**
 * AdVideo 视频广告实体: the player shows thumb as the cover until the video plays.
 */
class AdVideoModel(title: String?, path: String?, thumb: String?) : BaseVideoModel(title, path, thumb)
