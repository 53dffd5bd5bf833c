/*
 * Groups a list of Data items with a page number and a page place.
 */
package com.tj.libcustomkotlin.bean

data class OtherChannelData(
        val data: List<Data>,
        val otherChannelPageNo: Int,
        val otherChannelPagePlace: Int
)
