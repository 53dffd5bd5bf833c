package com.lzf.easyfloat.utils

import android.content.Context

/** Stand-in for EasyFloat's display helper (com.lzf.easyfloat.utils.DisplayUtils, not served by any registry). */
object DisplayUtils {

    /** dp to whole pixels, rounded: 75 dp at density 2.0 gives 150. */
    fun dp2px(context: Context, value: Float): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()
}
