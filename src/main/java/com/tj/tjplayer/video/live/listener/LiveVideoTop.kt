package com.tj.tjplayer.video.live.listener

/**
 * A tap on the live player showed (top = true) or hid (top = false) its top bar.
 */
interface LiveVideoTop {
    fun onClickLiveTopListener(top: Boolean)
}
