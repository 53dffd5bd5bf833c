package com.tj.libcustomkotlin.bean

/**
 * One content of otherChannelData.data, read by Gson. Data class, so equality compares every field.
 */
data class Data(
        val allowComment: Boolean,
        val commentCount: Int,
        val contentCreationTime: String,
        val contentId: Int,
        val contentTag: Int,
        val contentType: Int,
        val duration: String,
        val editorName: String,
        val fromFlag: Int,
        val id: Int,
        val imgList: List<Img>,
        val isShowPlayCount: Boolean,
        val likeType: String,
        val likesSupport: Int,
        val pictureUrls: ArrayList<String>,
        val playCount: Int,
        val playInfo: PlayInfo?,
        val publishTime: String,
        val shareUrl: String,
        val stickStatus: Int,
        val styleType: Int,
        val subtitle: String,
        val summary: String,
        val title: String,
        val topCount: Int,
        val type: Int
)
