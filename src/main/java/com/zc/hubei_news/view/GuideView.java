package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Function-guide overlay: dims what lies under it, holds the guide pictures put into it, takes
 * the touches meant for the screen below, and goes away with the first tap.
 */
public class GuideView extends FrameLayout {

    private static final int DIM = 0x99000000;

    public GuideView(Context context) {
        this(context, null);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(DIM);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(GuideView.this);
                }
            }
        });
    }
}
