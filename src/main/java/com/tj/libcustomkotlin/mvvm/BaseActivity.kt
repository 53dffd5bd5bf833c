/*
 * Gives each screen a shared frame: onCreate builds the loading container, inflates the subclass
 * layout into it, then passes a ViewModelProvider to initViewModel, so the loading control is
 * registered before any ViewModel code can call it.
 */
package com.tj.libcustomkotlin.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.tj.libcustomkotlin.R
import com.tj.tjbase.customview.EmptyLayout

abstract class BaseActivity : AppCompatActivity() {
    val TAG = javaClass.simpleName
    val loadingControl: ILoadingControl<EmptyLayout> = EmptyLoadingControl()
    abstract fun initViewModel(viewModelProvider: ViewModelProvider)
    abstract fun getLayout(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewLayout()
        initViewModel(ViewModelProvider(this))
    }

    private fun initViewLayout() {
        setContentView(R.layout.layout_loading_view_group)
        val flContent: FrameLayout = findViewById(R.id.flContent)
        val elLoading: EmptyLayout = findViewById(R.id.elLoading)
        // With a null parent, the root's layout_ attributes are ignored when it is added to
        // flContent.
        val contentView = LayoutInflater.from(this).inflate(getLayout(), null)
        loadingControl.register(elLoading)
        flContent.addView(contentView)
    }
}
