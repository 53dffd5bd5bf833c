/*
 * Scales both axes and the alpha linearly with distance from the centre, capped at one page:
 * position 0.5 gives scale 0.95 and alpha 0.8, and anything at or beyond ±1 stays at 0.9 and 0.6.
 */
package com.tj.tjbase.utils.banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Carousel style 2: pages leaving the centre shrink to 90% and fade to 60% opacity.
 */
public class PageStyleTwoTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
