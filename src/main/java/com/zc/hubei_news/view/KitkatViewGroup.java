package com.zc.hubei_news.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Header container for screens drawn under a translucent status bar (KitKat on): its content is
 * pushed down by the status bar's height, so the bar covers only its background.
 */
public class KitkatViewGroup extends FrameLayout {

    public KitkatViewGroup(Context context) {
        this(context, null);
    }

    public KitkatViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight(context),
                    getPaddingRight(), getPaddingBottom());
        }
    }

    private static int statusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
