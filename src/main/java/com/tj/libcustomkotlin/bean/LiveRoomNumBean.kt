package com.tj.libcustomkotlin.bean

/**
 * The getLiveRoomNum answer, read by Gson: the live room's participant count and whether to show it.
 */
data class LiveRoomNumBean(val data: DataBean?) {

    data class DataBean(
            val participantsNumber: Int,
            @get:JvmName("isIsShowPartNum")
            val isShowPartNum: Boolean
    )
}
