package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for tjbase's EmptyLayout; a status outside its constants (the app passes 1001)
 * takes the whole overlay away.
 */
public class EmptyLayout extends com.tj.tjbase.customview.EmptyLayout {

    public EmptyLayout(Context context) {
        super(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
