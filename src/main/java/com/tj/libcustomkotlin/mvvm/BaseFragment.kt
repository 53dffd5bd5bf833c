package com.tj.libcustomkotlin.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.tj.libcustomkotlin.R
import com.tj.tjbase.customview.EmptyLayout

/**
 * Fragment counterpart of BaseActivity: the fragment's own layout is nested inside the shared
 * loading view group, with loadingControl bound to its status layout, and initViewModel runs once
 * the view exists, before onViewCreated. Like BaseActivity it stands on the plain androidx class
 * (subclasses keep their own request containers); fragments that colour the status bar return
 * true from immersionBarEnabled, and initImmersionBar then runs each time the fragment shows.
 */
abstract class BaseFragment : Fragment() {
    val loadingControl: ILoadingControl<EmptyLayout> = EmptyLoadingControl()

    abstract fun initViewModel(viewModelProvider: ViewModelProvider)
    abstract fun getLayout(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.layout_loading_view_group, container, false)
        val flContent: FrameLayout = root.findViewById(R.id.flContent)
        val elLoading: EmptyLayout = root.findViewById(R.id.elLoading)
        flContent.addView(inflater.inflate(getLayout(), flContent, false))
        loadingControl.register(elLoading)
        initViewModel(ViewModelProvider(this))
        return root
    }

    fun getLifecycleActivity(): FragmentActivity? = activity

    open fun immersionBarEnabled(): Boolean = false

    open fun initImmersionBar() {
    }

    override fun onResume() {
        super.onResume()
        if (immersionBarEnabled() && userVisibleHint && !isHidden) {
            initImmersionBar()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed && immersionBarEnabled()) {
            initImmersionBar()
        }
    }

    @Deprecated("as Fragment.setUserVisibleHint")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed && immersionBarEnabled()) {
            initImmersionBar()
        }
    }
}
