/*
 * Adapts the shared base player to on-demand playback, adding a centre start button, a duration
 * label, a share icon and a closable ad overlay. Each changeUiTo* override lets the superclass set
 * the default controls first, then adjusts these extra views. The ad overlay works only when both
 * the click and the data callbacks are set: pausing shows it and requests ad data, playing hides
 * it and requests data again, and isAdImg records which of the two applies. When the player goes
 * fullscreen, cloneParams and startWindowFullscreen carry the flag and both callbacks to the new
 * player.
 */
package com.tj.tjplayer.video.vod.noraml

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.tj.tjplayer.R
import com.tj.tjplayer.video.base.BaseVideoModel
import com.tj.tjplayer.video.base.BaseVideoPlayer
import com.tj.tjplayer.video.vod.AdImgDataListener
import com.tj.tjplayer.video.vod.VerticalAdImgListener

class VodVideoPlayer : BaseVideoPlayer {

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var centerStart: ImageView? = null
        private set
    /**
     * Both are lateinit, so reading them before init throws UninitializedPropertyAccessException.
     */
    private lateinit var share: ImageView
    private lateinit var adClose: ImageView
    lateinit var adImageVIew: ImageView
        private set
    private var rlAd: RelativeLayout? = null
    private var tvDuration: TextView? = null
    /**
     * 广告轮播图片数据
     */
    private var adImgDataListener: AdImgDataListener? = null
    /**
     * 判断是否添加广告轮播图片
     */
    private var isAdImg: Boolean = false
    private var verticalAdImgListener: VerticalAdImgListener? = null
    private var mBottomLayoutShowListener: BottomLayoutShowListener? = null

    fun setUp(mVodVideoModel: VodVideoModel): Boolean {
        // Caching follows the model's own cache flag.
        return super.setUp(mVodVideoModel as BaseVideoModel, mVodVideoModel.cache)
    }

    /**
     * The lateinit views must be bound here, after super.init inflates the layout. Tapping the ad
     * image forwards to verticalAdImgListener if one is set, and the close icon hides only the ad
     * container, leaving isAdImg unchanged.
     */
    override fun init(context: Context?) {
        super.init(context)
        centerStart = findViewById(R.id.center_start)
        share = findViewById(R.id.share)
        rlAd = findViewById(R.id.rl_ad)
        adImageVIew = findViewById(R.id.iv_ad)
        adClose = findViewById(R.id.view_ad_close)
        adImageVIew.setOnClickListener {
            verticalAdImgListener?.onClickAdImgListener()
        }
        adClose.setOnClickListener { rlAd?.visibility = View.GONE }
        tvDuration = findViewById(R.id.text_video_duration)
    }

    override fun getLayoutId(): Int {
        return R.layout.tjplayer_video_vod
    }

    /**
     * 添加播放时长
     */
    fun setVideoDuration(duration: String) {
        tvDuration?.text = duration
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        setViewShowState(mStartButton, View.INVISIBLE)
        // The duration label is visible before playback and at completion, and hidden while
        // playing, paused or buffering.
        setViewShowState(tvDuration, View.VISIBLE)
        centerStart?.visibility = View.VISIBLE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        setViewShowState(tvDuration, View.VISIBLE)
        centerStart?.visibility = View.INVISIBLE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        centerStart?.visibility = View.INVISIBLE
        setViewShowState(tvDuration, View.GONE)

        // Playing clears isAdImg, hides the overlay and asks for ad data, but only when both
        // callbacks are set.
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = false
            rlAd?.visibility = View.GONE
            adImgDataListener?.onAdImgDataListener()
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        setViewShowState(tvDuration, View.GONE)
        centerStart?.visibility = View.INVISIBLE
        if (verticalAdImgListener != null && adImgDataListener != null) {
            isAdImg = true
            // Pausing sets isAdImg and gives the ad container the player's own current visibility
            // rather than a fixed constant.
            rlAd?.visibility = visibility
            adImgDataListener?.onAdImgDataListener()
        }
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        setViewShowState(tvDuration, View.GONE)
        centerStart?.visibility = View.INVISIBLE
        setViewShowState(mStartButton, View.VISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mBottomContainer, View.INVISIBLE)
        // The start button stays visible on completion while the centre button is hidden.
        setViewShowState(mStartButton, View.VISIBLE)
        setViewShowState(tvDuration, View.VISIBLE)
        setViewShowState(centerStart, View.INVISIBLE)
    }

    fun centerStartListener(listener: View.OnClickListener) {
        centerStart?.setOnClickListener(listener)
    }

    /**
     * 将原始数据clone到特定的视图
     *
     * @param from 原始数据
     * @param to 特定的视图
     */
    protected override fun cloneParams(from: GSYBaseVideoPlayer?, to: GSYBaseVideoPlayer?) {
        super.cloneParams(from, to)
        // Both casts throw if either player is not a VodVideoPlayer. Only isAdImg is copied here;
        // the ad callbacks are copied in startWindowFullscreen.
        val vodFrom = from as VodVideoPlayer
        val vodTo = to as VodVideoPlayer
        vodTo.isAdImg = vodFrom.isAdImg
    }

    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer {
        // The new fullscreen player receives both ad callbacks. If its isAdImg is true, for
        // example copied from a paused player, this player's flag is set, the fullscreen overlay
        // is shown and ad data is requested; otherwise this flag is cleared and the overlay is
        // hidden.
        val mediumPlayer = super.startWindowFullscreen(context, actionBar, statusBar) as VodVideoPlayer
        mediumPlayer.verticalAdImgListener = verticalAdImgListener
        mediumPlayer.adImgDataListener = adImgDataListener
        if (mediumPlayer.isAdImg) {
            isAdImg = true
            mediumPlayer.rlAd?.visibility = View.VISIBLE
            adImgDataListener?.onAdImgDataListener()
        } else {
            isAdImg = false
            mediumPlayer.rlAd?.visibility = View.GONE
        }
        return mediumPlayer
    }

    fun getShareView(): ImageView {
        // Throws if called before init, since share is lateinit.
        return share
    }

    /**
     * 点击广告事件
     */
    fun setOnClickAdImgListener(verticalAdImgListener: VerticalAdImgListener) {
        this.verticalAdImgListener = verticalAdImgListener
    }

    /**
     * 设置广告轮播图片数据
     */
    fun setAdImgDataListener(adImgDataListener: AdImgDataListener) {
        this.adImgDataListener = adImgDataListener
    }

    /**
     * 设置底部layout展示监听
     */
    fun setmBottomLayoutShowListener(mBottomLayoutShowListener: BottomLayoutShowListener?) {
        // Passing null clears the stored listener.
        this.mBottomLayoutShowListener = mBottomLayoutShowListener
    }

    /**
     * 底部layout展示监听
     */
    interface BottomLayoutShowListener {
        fun shown(view: View, isShow: Boolean)
    }
}
