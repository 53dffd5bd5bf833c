/*
 * Subclasses tjbase's RatioImageView under this package; the code and XML-inflation constructors
 * both hand their arguments to the base unchanged.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for tjbase's RatioImageView.
 */
public class RatioImageView extends com.tj.tjbase.customview.RatioImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
