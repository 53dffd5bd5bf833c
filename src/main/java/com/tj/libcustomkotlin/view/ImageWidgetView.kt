/*
 * Builds a compound view from a square ring backdrop, a circular image, an optional checkbox and a
 * title by inflating one layout into itself. When XML attributes are present, initView reads them
 * once and recycles the TypedArray. It then applies each attribute through the same public setters
 * that callers use later, so settings made in code and in XML behave alike. The ring, checkbox and
 * title are switched on and off through background or visibility changes rather than by adding or
 * removing views.
 */
package com.tj.libcustomkotlin.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.tj.libcustomkotlin.R
import com.tj.tjbase.customview.SquareView
import com.tj.tjbase.utils.gilde.GlideUtils

/**
 * 头像icon
 */
class ImageWidgetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    var sqView: SquareView? = null
    var civCircleImage: ImageView? = null
    var cbSelect: CheckBox? = null
    var tvTitle: TextView? = null
    init {
        initView(context, attrs, defStyleAttr)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_concern_icon_view, this, true)
        sqView = view.findViewById(R.id.sqView)
        civCircleImage = view.findViewById(R.id.civCircleImage)
        cbSelect = view.findViewById(R.id.cbSelect)
        tvTitle = view.findViewById(R.id.tvTitle)
        // Without attrs, none of the defaults below are applied, and the children keep whatever
        // the inflated layout gives them.
        attrs?.let {
            val typed: TypedArray = context.obtainStyledAttributes(it, R.styleable.ImageWidgetView)
            val enableRingView = typed.getBoolean(R.styleable.ImageWidgetView_enable_ring, true)
            // -1 marks an unset resource for both ring_background and circle_image, because
            // getResourceId returns the given default when the attribute is absent.
            val ringBackground = typed.getResourceId(R.styleable.ImageWidgetView_ring_background, -1)
            val title = typed.getString(R.styleable.ImageWidgetView_title)
            val imageResource = typed.getResourceId(R.styleable.ImageWidgetView_circle_image, -1)
            val enableCheckBox = typed.getBoolean(R.styleable.ImageWidgetView_enable_checkbox, false)
            typed.recycle()
            if (enableRingView){
                enableRingView()
            } else {
                disableRingView()
            }
            // Runs after the enable/disable step, so a custom ring background replaces the default
            // ring even when enable_ring is false.
            if (ringBackground != -1){
                customRingView(ringBackground)
            }
            if (enableCheckBox){
                enableCheckBox()
            } else {
                disableCheckBox()
            }
            // Called even when title is null, which hides the title view.
            setTitle(title)
            if (imageResource != -1){
                setImageView(imageResource)
            }
        }
    }

    /**
     * Loads by URL through GlideUtils, unlike the resource overload, which also forces the image
     * visible.
     */
    fun setImageView(url:String ) {
        GlideUtils.loaderGlideCircleImageIC(context, url, civCircleImage)
    }

    fun setImageView(resource:Int ) {
        civCircleImage?.setImageResource(resource)
        civCircleImage?.visibility = View.VISIBLE
    }


    fun enableRingView() {
        sqView?.setBackgroundResource(R.drawable.tjmedia_myfollow_bg_circle_layerlist)
    }

    fun disableRingView() {
        sqView?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun enableCheckBox() {
        cbSelect?.visibility = View.VISIBLE
    }

    fun disableCheckBox() {
        cbSelect?.visibility = View.GONE
    }

    fun customRingView(@DrawableRes ringBackground:Int) {
        sqView?.setBackgroundResource(ringBackground)
    }

    fun setTitle(title:String?) {
        if (title == null) {
            tvTitle?.visibility = View.GONE
        } else {
            tvTitle?.visibility = View.VISIBLE
        }

        tvTitle?.text = title
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        cbSelect?.setOnCheckedChangeListener(listener);
    }



}
