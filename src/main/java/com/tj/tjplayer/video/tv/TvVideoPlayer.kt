/*
 * Adapts the shared base player to play a TvVideoModel with caching off, using its own layout and
 * a separate centre start button. Each changeUiTo* override first lets the superclass set the
 * default controls for the new playback state, then changes visibility, so these changes take
 * effect last. The centre button is shown in the normal and completed states and hidden while
 * preparing, playing, paused or buffering. A click handler can be attached to it with
 * centerStartListener once init has located the button.
 */
package com.tj.tjplayer.video.tv

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoModel
import com.tj.tjplayer.video.base.BaseVideoPlayer

class TvVideoPlayer : BaseVideoPlayer {

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Assigned in init and stays null if the layout has no center_start view, which is why every
     * state method guards it.
     */
    private var centerStart: ImageView? = null
    /**
     * Reassigned on each updateStartImage call once the start button is confirmed to be an
     * ImageView.
     */
    private var startView: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_tv
    }

    /**
     * Caching is always off here: the model goes to the base setUp with cache false, and the base
     * result is returned unchanged.
     */
    fun setUp(mLiveVideoModel: TvVideoModel): Boolean {
        return super.setUp(mLiveVideoModel as BaseVideoModel, false)
    }

    /**
     * super.init runs first so the inflated layout is in place before findViewById searches it.
     */
    override fun init(context: Context?) {
        super.init(context)
        centerStart = findViewById(R.id.center_start)
    }

    override fun updateStartImage() {
        // Start buttons that are not ImageViews are left untouched. Only the playing state shows
        // the pause icon; error and every other state show the play icon.
        if (mStartButton is ImageView) {
            this.startView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> startView?.setImageResource(R.mipmap.tjplayer_live_pause)
                CURRENT_STATE_ERROR -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
                else -> startView?.setImageResource(R.mipmap.tjplayer_live_play)
            }
        }
    }


    /**
     * 调整界面
     *
     * @param absDeltaY Y轴滑动的距离
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // Super runs first and may set mChangePosition; clearing it afterwards overrides that
        // result on every full-screen drag.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false
    }

    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        // The cast throws ClassCastException if the base class returns a player of another type.
        return super.startWindowFullscreen(context, actionBar, statusBar) as TvVideoPlayer
    }

    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    }

    override fun touchDoubleUp(e: MotionEvent?) {
        super.touchDoubleUp(e)
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // The small start button is hidden in the normal state, so the centre button is the only
        // start control shown.
        setViewShowState(mStartButton, View.INVISIBLE)
        if (null != centerStart) {
            centerStart?.visibility = View.VISIBLE
        }
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        if (null != centerStart) {
            centerStart?.visibility = View.INVISIBLE
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        if (null != centerStart) {
            centerStart?.visibility = View.INVISIBLE
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        if (null != centerStart) {
            centerStart?.visibility = View.INVISIBLE
        }
    }


    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        if (null != centerStart) {
            centerStart?.visibility = View.INVISIBLE
        }
        // While buffering, the start button is forced visible after super, and the centre button
        // is hidden.
        setViewShowState(mStartButton, View.VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        if (null != centerStart) {
            centerStart?.visibility = View.VISIBLE
        }
    }

    override fun changeUiToError() {
        super.changeUiToError()
        // The thumbnail is forced visible on error; centerStart keeps whatever visibility the
        // previous state left.
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    fun centerStartListener(listener: View.OnClickListener) {
        // Has no effect before init or when the layout lacks center_start, since the safe call
        // skips null.
        centerStart?.setOnClickListener(listener)
    }
}
