/*
 * Item with an id, a name, a login flag that defaults to true, and a view id generated for each
 * instance.
 */
package com.tj.libcustomkotlin.bean

import androidx.core.view.ViewCompat

class ItemBean @JvmOverloads constructor(val id: Int, val name: String, val isNeedLogin: Boolean = true) {
    val viewID = ViewCompat.generateViewId()
}
