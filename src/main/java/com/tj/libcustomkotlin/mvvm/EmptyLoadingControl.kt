/*
 * Drives an EmptyLayout by passing status codes to setEmptyStatus, holding the layout only through
 * a WeakReference so the control does not keep the view alive. register must come first: until
 * then, or once the view is collected, every method does nothing and getView returns null.
 */
package com.tj.libcustomkotlin.mvvm

import com.tj.tjbase.customview.EmptyLayout
import java.lang.ref.WeakReference

class EmptyLoadingControl : ILoadingControl<EmptyLayout> {
    private var mEmptyLayoutReference: WeakReference<EmptyLayout>? = null
    override fun register(view: EmptyLayout){
        // register and hideLoading both set status 5, so a freshly registered layout starts in the
        // same state as after hideLoading.
        this.mEmptyLayoutReference = WeakReference<EmptyLayout>(view)
        val layout = mEmptyLayoutReference?.get()
        layout?.setEmptyStatus(5)
    }

    override fun showLoading() {
        val layout = mEmptyLayoutReference?.get()
        layout?.setEmptyStatus(1)
    }

    override fun hideLoading() {
        val layout = mEmptyLayoutReference?.get()
        layout?.setEmptyStatus(5)
    }

    override fun showNoData() {
        val layout = mEmptyLayoutReference?.get()
        layout?.setEmptyStatus(3)
    }

    override fun showNetError() {
        val layout = mEmptyLayoutReference?.get()
        layout?.setEmptyStatus(2)
    }

    override fun setRetryListener(retryListener: EmptyLayout.OnRetryListener) {
        val layout = mEmptyLayoutReference?.get()
        layout?.setRetryListener(retryListener)
    }

    override fun getView(): EmptyLayout? {
        return mEmptyLayoutReference?.get()
    }
}
