/*
 * Data class pairing two URL strings, with generated equality, hashing and copy.
 */
package com.tj.libcustomkotlin.bean

data class Img(
        val bigUrl: String,
        val url: String
)
