/*
 * Extends the base player into an on-demand video view with 15-second skip buttons, held-down
 * seeking, a pause-time ad image, a quality label, and picture-in-picture and cast buttons. init
 * binds the layout views and wires their listeners. A long press on the rewind or fast-forward
 * strip starts a task on a single-thread scheduler that posts a message every 100 ms. The
 * main-looper handler turns each message into a 15-second seek until a touch or key release calls
 * stopForwardOrRewind. The changeUiTo overrides add the extra buttons to each base player state,
 * hideAllWidget and the show-state overrides return early while isInPictureModel is set, and
 * startWindowFullscreen copies listeners, the model and the ad state onto the new full-screen
 * instance.
 */
package com.tj.tjplayer.video.vod.noraml

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.AdImgDataListener
import com.tj.tjplayer.video.vod.RateListener
import com.tj.tjplayer.video.vod.VerticalAdImgListener

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class SpeedUpOrRewindVodVideoPlayer : BaseVideoPlayer {
    private lateinit var share: ImageView            // 分享
    private var tvQuality: TextView? = null         // 码率
    private var rlAd: RelativeLayout? = null        // 广告容器视图
    private var isAdImg = false                     // 广告图片是否显示
    private lateinit var adImageVIew: ImageView      // 广告图片
    private lateinit var adClose: ImageView                   // 广告关闭按钮
    /**
     * Kept after setUp so startWindowFullscreen can copy the model and its rateTitle onto the
     * full-screen player.
     */
    private var vodVideoModel: VodVideoModel? = null // 视频信息bean
    private var centerStart: ImageView? = null      // 中间播放/暂停按钮
    private var rateListener: RateListener? = null    // 码率选择监听

    /**
     * While true, hideAllWidget and the show-state overrides return before touching any view, so
     * the layout enterPictureModel hid stays hidden.
     */
    private var isInPictureModel: Boolean = false

    private var llPlayerRew: LinearLayout? = null
    private var ivPlayerRew: ImageView? = null
    private var tvPlayerRew: TextView? = null
    private var llPlayerSpeed: LinearLayout? = null
    private var tvPlayerSpeed: TextView? = null
    private var ivPlayerSpeed: ImageView? = null

    private lateinit var btnFastForward: ImageView //快进
    private lateinit var btnRewindDown: ImageView //快退

    private lateinit var btnVideoPicture: ImageView // 画中画
    private lateinit var btnVideoScreen: ImageView // 投屏

    /**
     * Set once a long press has started the repeating seek task; the release handlers stop it only
     * when this is true, so ordinary taps and key presses leave the scheduler alone.
     */
    private var isLongPress = false
    private var verticalAdImgListener //图片广告监听
            : VerticalAdImgListener? = null
    private var adImgDataListener: AdImgDataListener? = null

    private var videoOperateListener: VodOperateListener? = null

    /**
     * Created up front, shut down and set to null by stopForwardOrRewind, and recreated by
     * updateRewind or updateFastForward, since a shut-down executor rejects new tasks.
     */
    private var scheduledExecutor: ScheduledExecutorService? = Executors.newSingleThreadScheduledExecutor()

    /**
     * Message codes the scheduled tasks post to mHandler to tell the fast-forward direction from
     * rewind.
     */
    internal var FASTFORWARD = 124

    internal var REWIND = 125


    /**
     * Shows the model's rateTitle on the quality label, then hands the model and its cache flag to
     * the base setUp and returns that result.
     */
    fun setUp(mVodVideoModel: VodVideoModel): Boolean {
        this.vodVideoModel = mVodVideoModel
        tvQuality?.text = mVodVideoModel.rateTitle
        return super.setUp(mVodVideoModel, mVodVideoModel.cache)
    }


    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, fullFlag: Boolean?) : super(context, fullFlag)


    /**
     * Runs after the base class inflates the layout from getLayoutId, so every findViewById here
     * resolves against tjplayer_video_vod_speed_rewind.
     */
    override fun init(context: Context?) {
        super.init(context)
        centerStart = findViewById(R.id.center_start) //大暂停播放按钮
        share = findViewById(R.id.share) //分享图标按钮
        tvQuality = findViewById(R.id.tv_quality) //切换清晰度按钮
        rlAd = findViewById(R.id.rl_ad) //广告图标布局
        adImageVIew = findViewById(R.id.iv_ad) //广告图
        adClose = findViewById(R.id.view_ad_close) //广告关闭

        adImageVIew.setOnClickListener {
            if (verticalAdImgListener != null) {
                verticalAdImgListener!!.onClickAdImgListener()
            }
        }

        // Only hides the ad container; isAdImg keeps its value, so a later pause or full-screen
        // switch can show the ad again.
        adClose.setOnClickListener { rlAd?.visibility = View.GONE }

        // Ends the held seek when the finger that long-pressed rewind or fast-forward is lifted.
        val endSeekOnRelease = View.OnTouchListener { _, event ->
            if (isLongPress && (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL)) {
                stopForwardOrRewind()
            }
            // Returning false leaves the events to the view's own handling, which is what detects
            // the long press; consuming them here would stop the long-click listeners from ever
            // firing.
            false
        }
        llPlayerRew = findViewById(R.id.ll_player_rew) //倒退
        // Local copy of the field so the listener calls below work on a plain nullable value.
        var llPlayerRew = this@SpeedUpOrRewindVodVideoPlayer.llPlayerRew
        llPlayerRew?.setOnLongClickListener {
            updateRewind()
            isLongPress = true
            // Returning true consumes the long click, so no ordinary click follows when the finger
            // lifts.
            true
        }
        llPlayerRew?.setOnTouchListener(endSeekOnRelease)
        // Ends the held seek when the key is released after a long press. Only that release is
        // consumed; other keys go to the view's own handling.
        llPlayerRew?.setOnKeyListener { view, i, keyEvent ->
            if (isLongPress && keyEvent.action == KeyEvent.ACTION_UP) {
                stopForwardOrRewind()
                true
            } else {
                false
            }
        }
        ivPlayerRew = findViewById(R.id.iv_player_rew)
        tvPlayerRew = findViewById(R.id.tv_player_rew)

        llPlayerSpeed = findViewById(R.id.ll_player_speed) //快进
        var llPlayerSpeed = this@SpeedUpOrRewindVodVideoPlayer.llPlayerSpeed
        llPlayerSpeed?.setOnLongClickListener {
            updateFastForward()
            isLongPress = true
            true
        }
        llPlayerSpeed?.setOnTouchListener(endSeekOnRelease)
        llPlayerSpeed?.setOnKeyListener { view, i, keyEvent ->
            if (isLongPress && keyEvent.action == KeyEvent.ACTION_UP) {
                stopForwardOrRewind()
                true
            } else {
                false
            }
        }
        tvPlayerSpeed = findViewById(R.id.tv_player_speed)
        ivPlayerSpeed = findViewById(R.id.iv_player_speed)

        btnFastForward = findViewById(R.id.btn_fast_forward) //快进
        btnRewindDown = findViewById(R.id.btn_rewind_down) //快退



        btnFastForward.setOnClickListener {
            // Skips 15 s ahead and clamps to the duration; for example, at 100000 ms with a 110000
            // ms video, 115000 is too far, so it seeks to 110000.
            var seekToTime = this@SpeedUpOrRewindVodVideoPlayer.currentPlayer.currentPositionWhenPlaying + 15 * 1000
            if (seekToTime > this@SpeedUpOrRewindVodVideoPlayer.duration) {
                this@SpeedUpOrRewindVodVideoPlayer.seekTo(this@SpeedUpOrRewindVodVideoPlayer.duration.toLong())
            } else {
                this@SpeedUpOrRewindVodVideoPlayer.seekTo(seekToTime.toLong())
            }
        }
        btnRewindDown.setOnClickListener {
            // Skips 15 s back and clamps at 0; for example, at 9000 ms the target is -6000, so it
            // seeks to 0.
            var seekToTime = this@SpeedUpOrRewindVodVideoPlayer.currentPlayer.currentPositionWhenPlaying - 15 * 1000
            if (seekToTime < 0) {
                this@SpeedUpOrRewindVodVideoPlayer.seekTo(0)
            } else {
                this@SpeedUpOrRewindVodVideoPlayer.seekTo(seekToTime.toLong())
            }
        }

        btnVideoPicture = findViewById(R.id.btn_video_picture) //画中画
        btnVideoScreen = findViewById(R.id.btn_video_screen) //投屏

        btnVideoPicture.setOnClickListener {
            // Picture-in-picture and cast are left entirely to the VodOperateListener; with none
            // set, these clicks do nothing.
            videoOperateListener?.onVideoPictureClick()
        }

        btnVideoScreen.setOnClickListener {
            videoOperateListener?.onVideoScreenClick()
        }
    }

    // 长按快进/快退时，每次消息跳转 15 秒
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // Bound to the main looper, so the seeks run on the UI thread even though the messages are
        // posted from the scheduler's thread.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == FASTFORWARD) {
                // Like the button handlers: from the playing position, not past the duration and
                // not below 0 (playPosition is the player's list index, not a time).
                this@SpeedUpOrRewindVodVideoPlayer.seekTo(minOf(this@SpeedUpOrRewindVodVideoPlayer.currentPlayer.currentPositionWhenPlaying + 15 * 1000, this@SpeedUpOrRewindVodVideoPlayer.duration).toLong())
            } else if (msg.what == REWIND) {
                // At 20000 ms one message seeks to 5000; the next one seeks to max(5000 - 15000,
                // 0) = 0.
                this@SpeedUpOrRewindVodVideoPlayer.seekTo(maxOf(this@SpeedUpOrRewindVodVideoPlayer.currentPlayer.currentPositionWhenPlaying - 15 * 1000, 0).toLong())
            }
        }
    }


    /**
     * Starts the repeating rewind. The first run has zero delay, so the first 15-second jump
     * happens at once, and each later run starts 100 ms after the previous one ends. Holding for
     * about one second therefore posts around ten messages, moving playback back roughly 150 s.
     */
    private fun updateRewind() {
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        }
        // The task only posts a message and never touches the player, leaving all view and player
        // work to mHandler on the main thread.
        scheduledExecutor!!.scheduleWithFixedDelay(object : Runnable {
            override fun run() {
                val message = Message()
                message.what = REWIND
                mHandler.sendMessage(message)
            }
        }, 0, 100, TimeUnit.MILLISECONDS)
    }

    /**
     * Mirrors updateRewind with the FASTFORWARD code; both use the same scheduler, which
     * stopForwardOrRewind shuts down.
     */
    private fun updateFastForward() {
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor()
        }
        scheduledExecutor!!.scheduleWithFixedDelay(object : Runnable {
            override fun run() {
                var message = Message()
                message.what = FASTFORWARD
                mHandler.sendMessage(message)
            }
        }, 0, 100, TimeUnit.MILLISECONDS)
    }

    /**
     * shutdownNow cancels the repeating task. Clearing the reference makes the next long press
     * build a new executor, and resetting isLongPress keeps further releases from calling this
     * again.
     */
    private fun stopForwardOrRewind() {
        if (scheduledExecutor != null) {
            scheduledExecutor!!.shutdownNow()
            scheduledExecutor = null
        }
        isLongPress = false
    }


    /**
     * The stored listener is only attached to the quality label of the full-screen copy in
     * startWindowFullscreen.
     */
    fun selectQulityListener(listener: RateListener) {
        this.rateListener = listener
    }


    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vod_speed_rewind
    }

    /**
     * Hides the skip and picture-in-picture buttons along with the base widgets; the cast button
     * is not changed here.
     */
    override fun hideAllWidget() {
        if (isInPictureModel) {
            return
        }
        super.hideAllWidget()
        setViewShowState(btnFastForward, View.INVISIBLE)
        setViewShowState(btnRewindDown, View.INVISIBLE)

        setViewShowState(btnVideoPicture, View.INVISIBLE)
    }

    override fun changeUiToNormal() {
        if (isInPictureModel) {
            return
        }
        super.changeUiToNormal()
        // The idle state swaps the small start button for the large centre one.
        setViewShowState(mStartButton, View.INVISIBLE)
        centerStart?.visibility = View.VISIBLE
        setViewShowState(btnFastForward, View.INVISIBLE)
        setViewShowState(btnRewindDown, View.INVISIBLE)

        setViewShowState(btnVideoPicture, View.INVISIBLE)
    }

    override fun changeUiToPreparingShow() {
        if (isInPictureModel) {
            return
        }
        super.changeUiToPreparingShow()
        // Keeps the thumbnail visible while the video prepares and shows the skip controls.
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
        setViewShowState(btnFastForward, View.VISIBLE)
        setViewShowState(btnRewindDown, View.VISIBLE)

        setViewShowState(btnVideoPicture, View.VISIBLE)
    }

    override fun changeUiToPlayingShow() {
        if (isInPictureModel) {
            return
        }
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
        setViewShowState(btnFastForward, View.VISIBLE)
        setViewShowState(btnRewindDown, View.VISIBLE)

        setViewShowState(btnVideoPicture, View.VISIBLE)

        // Only when both ad listeners are set: playback hides the ad container, clears isAdImg and
        // still asks the data listener for ad data.
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = false
            rlAd?.visibility = View.GONE
            adImgDataListener?.onAdImgDataListener()
        }
    }

    override fun changeUiToPauseShow() {
        if (isInPictureModel) {
            return
        }
        super.changeUiToPauseShow()
        centerStart?.visibility = View.INVISIBLE
        // On pause with both ad listeners set, isAdImg is marked true, the ad container is shown
        // and fresh ad data is requested.
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = true
            rlAd?.visibility = visibility
            adImgDataListener?.onAdImgDataListener()
        }
        setViewShowState(btnFastForward, View.VISIBLE)
        setViewShowState(btnRewindDown, View.VISIBLE)

        setViewShowState(btnVideoPicture, View.VISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        if (isInPictureModel) {
            return
        }
        super.changeUiToPlayingBufferingShow()
        centerStart?.visibility = View.INVISIBLE
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(btnFastForward, View.VISIBLE)
        setViewShowState(btnRewindDown, View.VISIBLE)

        setViewShowState(btnVideoPicture, View.VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        if (isInPictureModel) {
            return
        }
        super.changeUiToCompleteShow()
        // At completion the bottom bar is hidden and the start button shown, so replay goes
        // through mStartButton.
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mStartButton, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
        setViewShowState(btnFastForward, View.VISIBLE)
        setViewShowState(btnRewindDown, View.VISIBLE)

        setViewShowState(btnVideoPicture, View.VISIBLE)
    }

    override fun changeUiToError() {
        if (isInPictureModel) {
            return
        }
        super.changeUiToError()
        setViewShowState(btnFastForward, View.INVISIBLE)
        setViewShowState(btnRewindDown, View.INVISIBLE)

        setViewShowState(btnVideoPicture, View.INVISIBLE)
    }

    override fun changeUiToPrepareingClear() {
        // The clear-state overrides have no isInPictureModel check and always hide the extra
        // buttons, which matches what picture mode wants anyway.
        super.changeUiToPrepareingClear()
        setViewShowState(btnFastForward, View.INVISIBLE)
        setViewShowState(btnRewindDown, View.INVISIBLE)

        setViewShowState(btnVideoPicture, View.INVISIBLE)
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        setViewShowState(btnFastForward, View.INVISIBLE)
        setViewShowState(btnRewindDown, View.INVISIBLE)

        setViewShowState(btnVideoPicture, View.INVISIBLE)
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
        setViewShowState(btnFastForward, View.INVISIBLE)
        setViewShowState(btnRewindDown, View.INVISIBLE)

        setViewShowState(btnVideoPicture, View.INVISIBLE)
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        setViewShowState(btnFastForward, View.INVISIBLE)
        setViewShowState(btnRewindDown, View.INVISIBLE)

        setViewShowState(btnVideoPicture, View.INVISIBLE)
    }

    fun getCenterStart(): ImageView? {
        return centerStart
    }

    /**
     * Only takes effect after init has found centerStart; before that the null-safe call drops the
     * listener.
     */
    fun centerStartListener(listener: OnClickListener) {
        centerStart?.setOnClickListener(listener)
    }

    /**
     * 克隆切换数据
     */
    override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        // Both players must be this class; any other type, or null, makes the cast throw. Beyond
        // the base fields, only isAdImg is carried across.
        val sf = from as SpeedUpOrRewindVodVideoPlayer
        val st = to as SpeedUpOrRewindVodVideoPlayer
        st.isAdImg = sf.isAdImg
    }


    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        // The new full-screen instance starts without this player's listeners and model, so they
        // are assigned by hand here.
        val sf = super.startWindowFullscreen(context, actionBar, statusBar) as SpeedUpOrRewindVodVideoPlayer
        sf.verticalAdImgListener = verticalAdImgListener
        sf.adImgDataListener = adImgDataListener
        sf.rateListener = rateListener
        // sf.isAdImg decides whether the full-screen view shows the ad container and requests ad
        // data; this player's own flag is set to match.
        if (sf.isAdImg) {
            isAdImg = true
            sf.rlAd?.visibility = View.VISIBLE
            adImgDataListener?.onAdImgDataListener()
        } else {
            isAdImg = false
            sf.rlAd?.visibility = View.GONE
        }
        sf.vodVideoModel = vodVideoModel
        val tvQualityContent = vodVideoModel?.rateTitle

        sf.apply {
            tvQuality?.text = tvQualityContent
            // A null or empty rateTitle hides the quality label; otherwise it shows the title.
            tvQuality?.visibility = if (TextUtils.isEmpty(tvQualityContent)) View.GONE else View.VISIBLE


            tvQuality?.setOnClickListener {
                // The click goes to this small-screen player's rateListener, which is the same
                // object already copied into sf.
                this@SpeedUpOrRewindVodVideoPlayer?.rateListener?.onRateListener()
            }

        }
        return sf
    }

    fun getShareView(): ImageView {
        return share
    }

    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    fun setVodOperateListener(vodOperateListener: VodOperateListener) {
        this.videoOperateListener = vodOperateListener
    }

    fun setAdImgDataListener(adImgDataListener: AdImgDataListener) {
        this.adImgDataListener = adImgDataListener
    }

    fun getAdImageVIew(): ImageView {
        return adImageVIew
    }


    /**
     * Callback shape for reporting whether the bottom layout is shown, along with a view.
     */
    interface BottomLayoutShowListener {
        fun shown(vidwImgView: View, isShow: Boolean)
    }

    private var mBottomLayoutShowListener: BottomLayoutShowListener? = null
    fun setmBottomLayoutShowListener(mBottomLayoutShowListener: BottomLayoutShowListener?) {
        this.mBottomLayoutShowListener = mBottomLayoutShowListener
    }

    /**
     * Only sets the flag without changing any views; enterPictureModel is the call that also hides
     * the controls.
     */
    fun setIsInPictureModel(isInPictureModel: Boolean) {
        this.isInPictureModel = isInPictureModel
    }

    /**
     * Sets the flag first, so any UI state change that arrives later returns early instead of
     * showing controls again.
     */
    fun enterPictureModel() {
        isInPictureModel = true
        //所有视图隐藏
        setViewShowState(mBottomContainer, View.INVISIBLE)
        setViewShowState(mTopContainer, View.INVISIBLE)
        setViewShowState(mBackButton, View.INVISIBLE)
        setViewShowState(centerStart, View.INVISIBLE)
        setViewShowState(btnFastForward, View.INVISIBLE)
        setViewShowState(btnRewindDown, View.INVISIBLE)
        setViewShowState(btnVideoPicture, View.INVISIBLE)
        // The cast button and share view are not hidden by this call.
        setViewShowState(mStartButton, View.INVISIBLE)
    }

}
