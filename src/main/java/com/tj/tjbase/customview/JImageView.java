/*
 * Applies a zero-saturation colour filter at construction when AppThemeManager reports the gray
 * theme.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tj.tjbase.config.apptheme.AppThemeManager;

/**
 * ImageView that shows its picture in grayscale while the app runs the gray theme, like JTextView
 * does for text.
 */
public class JImageView extends AppCompatImageView {

    public JImageView(Context context) {
        super(context);
        initView();
    }

    public JImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Checked once per view, so views already built keep their look if the theme changes
        // later; a later setColorFilter call replaces this filter.
        if (AppThemeManager.getInstance().isGrayTheme()) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            setColorFilter(new ColorMatrixColorFilter(cm));
        }
    }
}
