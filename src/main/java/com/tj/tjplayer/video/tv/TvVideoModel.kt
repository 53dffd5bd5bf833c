package com.tj.tjplayer.video.tv

import com.tj.tjplayer.video.base.BaseVideoModel

/**
 * TvVideo 电视直播实体
 */
class TvVideoModel(title: String?, path: String?, thumb: String?) : BaseVideoModel(title, path, thumb)
