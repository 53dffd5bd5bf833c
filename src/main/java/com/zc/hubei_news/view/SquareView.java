/*
 * Subclasses tjbase's SquareView in this package, adding no behaviour: each constructor forwards
 * its arguments to the base class.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for tjbase's SquareView.
 */
public class SquareView extends com.tj.tjbase.customview.SquareView {

    public SquareView(Context context) {
        super(context);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
