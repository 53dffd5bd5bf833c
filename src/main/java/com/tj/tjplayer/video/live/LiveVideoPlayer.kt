/*
 * Extends the module's base player with three views looked up in its layout (a center start
 * button, a share button, a multi-camera button) and two listeners the host registers. init finds
 * the views and wires the share tap to landShareListener, and the changeUi overrides move the
 * start control between the library's mStartButton and centerStart as the playback state changes.
 * startWindowFullscreen copies both listeners and the hidden multi-camera flag onto the
 * full-screen player that super returns, so a host that registered on the inline player also hears
 * taps made in full screen.
 */
package com.tj.tjplayer.video.live

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoModel
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare
import com.tj.tjplayer.video.live.listener.LiveVideoTop

/**
 * Live player on the tjplayer_video_live layout. Like the TV player it offers a center start
 * button while idle or complete and gives no seeking by drag. Its share button (land_share)
 * shows only in full screen; its multi-camera button (multi_camera) can be hidden.
 */
class LiveVideoPlayer : BaseVideoPlayer {

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private var centerStart: ImageView? = null
    private var landShare: ImageView? = null
    private var multiCamera: View? = null
    private var landShareListener: LiveVideoLandShare? = null
    private var liveTopListener: LiveVideoTop? = null
    /**
     * Set only by setClickMultiCameraHide and read by startWindowFullscreen.
     */
    private var multiCameraHidden = false

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_live
    }

    override fun init(context: Context?) {
        super.init(context)
        centerStart = findViewById(R.id.center_start)
        landShare = findViewById(R.id.land_share)
        multiCamera = findViewById(R.id.multi_camera)
        // The flag is read once here; nothing in this class changes the share button's visibility
        // afterwards.
        landShare?.visibility = if (mIfCurrentIsFullscreen) View.VISIBLE else View.GONE
        // The listener is read when the tap happens, so setOnLandShareListener may be called after
        // init.
        landShare?.setOnClickListener { landShareListener?.onClickLandShareListener() }
    }

    fun setUp(liveVideoModel: LiveVideoModel): Boolean {
        // A live stream is never cached.
        return super.setUp(liveVideoModel as BaseVideoModel, false)
    }

    fun getCenterStart(): ImageView? {
        return centerStart
    }

    fun centerStartListener(listener: OnClickListener) {
        centerStart?.setOnClickListener(listener)
    }

    fun setOnLandShareListener(listener: LiveVideoLandShare) {
        landShareListener = listener
    }

    fun setOnLiveTopListener(listener: LiveVideoTop) {
        liveTopListener = listener
    }

    /**
     * 隐藏多机位按钮; a full-screen copy made later keeps it hidden.
     */
    fun setClickMultiCameraHide() {
        multiCameraHidden = true
        multiCamera?.visibility = View.GONE
    }

    /**
     * The live pause icon shows only while playing and the play icon in every other state; the
     * cast fails quietly if mStartButton is not an ImageView.
     */
    override fun updateStartImage() {
        (mStartButton as? ImageView)?.setImageResource(
            if (mCurrentState == CURRENT_STATE_PLAYING) R.mipmap.tjplayer_live_pause else R.mipmap.tjplayer_live_play
        )
    }

    /**
     * After the controls are shown or hidden, the top listener learns whether the top bar shows.
     */
    override fun onClickUiToggle(e: MotionEvent?) {
        super.onClickUiToggle(e)
        // Runs after super so it reports the visibility the toggle just set; a null top container
        // reports false.
        liveTopListener?.onClickLiveTopListener(mTopContainer?.visibility == View.VISIBLE)
    }

    /**
     * A live stream cannot be seeked: drags never change the position.
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // super may set this flag from a horizontal drag; clearing it after super drops only the
        // seek, and the other flags super sets stay as they are.
        mChangePosition = false
    }

    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        val full = super.startWindowFullscreen(context, actionBar, statusBar)
        // The identity check skips the copy when super hands back this same player; the listeners
        // are passed by reference, so both players call the same objects.
        if (full is LiveVideoPlayer && full !== this) {
            full.landShareListener = landShareListener
            full.liveTopListener = liveTopListener
            if (multiCameraHidden) {
                // Calling the setter rather than copying the flag also hides the copy's own
                // multi-camera view.
                full.setClickMultiCameraHide()
            }
        }
        return full
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // In the normal state the start control moves from the library's mStartButton to
        // centerStart.
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        // The cover is forced visible while preparing, whatever super chose.
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        // On completion the bottom bar and the small start button are hidden and centerStart is
        // offered again, as in the normal state.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToError() {
        super.changeUiToError()
        // The cover is forced visible after an error, whatever super chose.
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }
}
