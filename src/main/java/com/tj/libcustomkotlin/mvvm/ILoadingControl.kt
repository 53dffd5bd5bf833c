/*
 * Contract for switching a view of type T between loading, empty and error states; getView may
 * return null.
 */
package com.tj.libcustomkotlin.mvvm

import android.view.View
import com.tj.tjbase.customview.EmptyLayout

interface ILoadingControl<T : View> {
    fun register(view: T)
    fun showLoading()
    fun hideLoading()
    fun showNoData()
    fun showNetError()
    fun setRetryListener(retryListener: EmptyLayout.OnRetryListener)
    fun getView():T?
}
