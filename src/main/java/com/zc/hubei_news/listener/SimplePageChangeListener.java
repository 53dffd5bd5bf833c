/*
 * Lets a ViewPager listener be written as an anonymous subclass that overrides one method instead
 * of all three.
 */
package com.zc.hubei_news.listener;

import androidx.viewpager.widget.ViewPager;

/**
 * description：ViewPager 翻页监听的空实现，子类只重写需要的回调
 */
public class SimplePageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Called repeatedly while a page is dragged; it costs nothing unless overridden.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
