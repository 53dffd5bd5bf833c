package com.tj.libcustomkotlin.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.tj.libcustomkotlin.R
import com.tj.tjbase.base.JBaseFragment
import com.tj.tjbase.customview.EmptyLayout

/**
 * Fragment counterpart of BaseActivity: the fragment's own layout is nested inside the shared
 * loading view group, with loadingControl bound to its status layout, and initViewModel runs once
 * the view exists, before onViewCreated.
 */
abstract class BaseFragment : JBaseFragment() {
    val loadingControl: ILoadingControl<EmptyLayout> = EmptyLoadingControl()

    abstract fun initViewModel(viewModelProvider: ViewModelProvider)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.layout_loading_view_group, container, false)
        val flContent: FrameLayout = root.findViewById(R.id.flContent)
        val elLoading: EmptyLayout = root.findViewById(R.id.elLoading)
        flContent.addView(inflater.inflate(layout, flContent, false))
        loadingControl.register(elLoading)
        mRootView = root
        initViewModel(ViewModelProvider(this))
        return root
    }

    /**
     * Subclasses set themselves up in onViewCreated.
     */
    override fun initEventAndData() {
    }
}
