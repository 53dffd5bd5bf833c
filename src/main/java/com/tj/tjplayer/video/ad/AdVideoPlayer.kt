package com.tj.tjplayer.video.ad

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.GSYVideoADManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoModel
import com.tj.tjplayer.video.base.BaseVideoPlayer

/**
 * Ad player on the tjplayer_video_ad layout: the video with its cover and a download bar
 * (ll_ad_down), no controls. It plays through GSYVideoADManager, so releasing the ordinary
 * players leaves the ad alone. A tap on the video reaches the callback's onClickBlank.
 */
class AdVideoPlayer : BaseVideoPlayer {

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private var adDown: LinearLayout? = null

    /**
     * Whether the ad plays without sound. Nothing decodes sound in this build, so the flag is
     * only kept.
     */
    var isNeedVolumeMute: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_ad
    }

    override fun init(context: Context?) {
        super.init(context)
        adDown = findViewById(R.id.ll_ad_down)
    }

    override fun getGSYVideoManager(): GSYVideoManager {
        return GSYVideoADManager.instance()
    }

    fun getAdDown(): LinearLayout? {
        return adDown
    }

    /**
     * Takes the model's path as the source (not cached) and shows its thumb as the cover.
     */
    fun setUp(adVideoModel: AdVideoModel): Boolean {
        val cover = ImageView(context)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        if (!adVideoModel.thumb.isNullOrEmpty()) {
            Glide.with(context.applicationContext).load(adVideoModel.thumb).into(cover)
        }
        setThumbImageView(cover)
        return super.setUp(adVideoModel as BaseVideoModel, false)
    }

    /**
     * An ad has no controls to show or hide.
     */
    override fun onClickUiToggle(e: MotionEvent?) {
    }

    /**
     * The cover shows until the video plays and again once it has ended; no control shows.
     */
    override fun changeUiToNormal() {
        showCover(View.VISIBLE)
    }

    override fun changeUiToPreparingShow() {
        showCover(View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        showCover(View.INVISIBLE)
    }

    override fun changeUiToPauseShow() {
        showCover(View.INVISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        showCover(View.INVISIBLE)
    }

    override fun changeUiToCompleteShow() {
        showCover(View.VISIBLE)
    }

    override fun changeUiToError() {
        showCover(View.VISIBLE)
    }

    private fun showCover(visibility: Int) {
        setViewShowState(mThumbImageViewLayout, visibility)
    }
}
