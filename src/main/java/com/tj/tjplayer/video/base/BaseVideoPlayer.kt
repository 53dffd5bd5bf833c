package com.tj.tjplayer.video.base

import android.content.Context
import android.util.AttributeSet

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tj.tjplayer.R

/**
 * Base of the module's players: a standard player on the tjplayer_video_base layout that takes
 * its source and title from a model. Subclasses name their own layout.
 */
open class BaseVideoPlayer : StandardGSYVideoPlayer {

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_base
    }

    /**
     * Takes the model's path and title as the new source; cache (null counts as false) says
     * whether to cache while playing. The cover is left as it is.
     */
    fun setUp(model: BaseVideoModel, cache: Boolean?): Boolean {
        return setUp(model.path, cache == true, model.title)
    }
}
