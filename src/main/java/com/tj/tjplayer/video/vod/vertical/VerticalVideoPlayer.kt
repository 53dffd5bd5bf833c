/*
 * Wraps the base video player for a vertical layout, where a single tap pauses or resumes playback
 * and double taps are ignored. Each UI-state override first runs the base behaviour, then adjusts
 * the start button and thumbnail cover. After the base class applies a new state, setStateAndUi
 * reports the preparing, playing, paused and completed states to an optional
 * VerticalVideoListener. The centre start view is found in init, so it can only take a click
 * listener after init has run.
 */
package com.tj.tjplayer.video.vod.vertical

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.VerticalAdImgListener

class VerticalVideoPlayer : BaseVideoPlayer {


    /**
     * Set in init from R.id.start, so it stays null until then, and centerStartListener does
     * nothing while it is null.
     */
    private var centerStart: ImageView? = null


    private var verticalVideoListener: VerticalVideoListener? = null
    private var verticalAdImgListener : VerticalAdImgListener ?= null

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)


    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vertical
    }


    override fun touchDoubleUp(e: MotionEvent?) {
        // 不处理双击
    }

    override fun init(context: Context?) {
        super.init(context)
        centerStart = findViewById<View>(R.id.start) as ImageView?
    }


    override fun showWifiDialog() {
        super.showWifiDialog()
    }

    /**
     * The base toggle runs first, then a tap pauses in state 2 or resumes in state 5; in any other
     * state the tap only gets the base toggle.
     */
    override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)

        // 2: 播放中, 5: 暂停
        if (mCurrentState == 2) {

            onVideoPause()

        } else if (mCurrentState == 5) {

            onVideoResume()
        }
    }


    override fun changeUiToNormal() {
        super.changeUiToNormal()

        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        // Called after the start button is made visible so that its icon matches the current
        // state.
        updateStartImage()

    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()


        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)


    }


    /**
     * UI显示准备中
     */
    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)


    }


    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()

        // GONE while playing frees the thumbnail's layout space, whereas pause uses INVISIBLE,
        // which keeps that space.
        setViewShowState(mThumbImageViewLayout, View.GONE)
    }


    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()

        setViewShowState(mThumbImageViewLayout, View.INVISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()

        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)

    }


    override fun setStateAndUi(state: Int) {

        // The base call runs first, so mCurrentState and the UI are already updated when the
        // listener hears of the change; states other than 1, 2, 5 and 6 are not forwarded.
        super.setStateAndUi(state)

        // 1: 准备中, 2: 播放中, 5: 暂停, 6: 播放完成
        when (state) {
            1 -> verticalVideoListener?.onPrepareing()
            2 -> verticalVideoListener?.onPlaying()
            5 -> verticalVideoListener?.onPause()
            6 -> verticalVideoListener?.onComplete()
        }


    }

    /**
     * 设置视频操作监听
     */
    fun setOnVerticalVideoListener(verticalVideoListener: VerticalVideoListener) {

        this.verticalVideoListener = verticalVideoListener


    }

    /**
     * 设置广告图片点击监听
     */
    fun setOnClickAdImgListener(verticalAdImgListener : VerticalAdImgListener){
        this.verticalAdImgListener = verticalAdImgListener
    }

    /**
     * 扩展中间播放逻辑
     */
    fun  centerStartListener(listener: OnClickListener){
        centerStart?.setOnClickListener(listener)
    }


    /**
     * 返回当前播放器状态
     */
    fun getState():Int{
        // Returns the raw state code, numbered as in setStateAndUi.
        return mCurrentState
    }
}
