/*
 * Holds play and cover URLs, count parameters, and the video width and height.
 */
package com.tj.libcustomkotlin.bean

data class PlayInfo(
        val countParams: String,
        val coverUrl: String,
        val playUrl: String,
        val videoHeight: Int,
        val videoWidth: Int
)
