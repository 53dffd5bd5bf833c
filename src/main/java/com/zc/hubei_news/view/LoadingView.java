/*
 * Subclasses the tjbase loading view in this package; both constructors pass their arguments
 * straight to the base class unchanged.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for tjbase's LoadingView.
 */
public class LoadingView extends com.tj.tjbase.customview.LoadingView {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
