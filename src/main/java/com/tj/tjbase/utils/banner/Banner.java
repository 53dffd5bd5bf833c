/*
 * Setters only store settings; init applies the padding, builds a new adapter over mImages, moves
 * to the first real item and schedules mTurnTask on the main-thread handler, so setImages and the
 * width setters take effect only at the next init. Each turn moves the pager one step and reposts
 * itself. An idle scroll state then jumps off a copy page. A touch pauses turning until the finger
 * lifts, and detaching from the window cancels it. The outer page listener gets raw pager
 * positions, so it should map them with getRealPosition.
 */
package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping carousel on a ViewPager. setImages gives the items, the ImageLoaderInterface makes and
 * fills each page, and init builds it. With more than one item the pager holds a copy of the last
 * item before the first and of the first after the last, and jumps across when it settles on a
 * copy; getRealPosition turns a pager position into an index of the items (pager 0 is the last
 * item, pager 1 the first). Left/right page widths leave the neighbours in view.
 */
public class Banner extends FrameLayout {

    private final ViewPager mViewPager;
    /**
     * Runs mTurnTask on the UI thread; the same handler is used to remove it, so cancelling
     * reaches every pending post.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoaderInterface mImageLoader;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Milliseconds between turns, read at each post, so a change applies from the next scheduled
     * turn.
     */
    private int mDelayTime = 5000;
    private boolean mAutoPlay = true;
    private int mLeftPageWidth;
    private int mRightPageWidth;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            // Rechecked on every run: turning stops for good once autoplay is switched off or
            // there is one item or none. A step onto the copy at count + 1 is undone by the idle
            // jump in onPageScrollStateChanged.
            if (getCount() > 1 && mAutoPlay) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With clipping off on the frame and the pager, and clipToPadding off, the neighbour pages
        // lying in the left and right padding are drawn instead of cut away.
        setClipChildren(false);
        mViewPager = new ViewPager(context);
        mViewPager.setClipChildren(false);
        mViewPager.setClipToPadding(false);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int count = getCount();
                // Example with 3 items: the pager has positions 0 to 4. Settling on 0, the copy of
                // the last item, jumps to 3, and settling on 4, the copy of the first, jumps to 1.
                // Passing false makes the jump instant, so the copy and the real page look the
                // same.
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    int current = mViewPager.getCurrentItem();
                    if (current == 0) {
                        mViewPager.setCurrentItem(count, false);
                    } else if (current == count + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setImages(List<?> images) {
        // Copies the elements into the banner's own list. A null argument leaves it empty.
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.mImageLoader = imageLoader;
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.mDelayTime = delayTime;
        return this;
    }

    public Banner setPageMargin(int pageMargin) {
        mViewPager.setPageMargin(pageMargin);
        return this;
    }

    public Banner setLeftPageWidth(int leftPageWidth) {
        this.mLeftPageWidth = leftPageWidth;
        return this;
    }

    public Banner setRightPageWidth(int rightPageWidth) {
        this.mRightPageWidth = rightPageWidth;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.mAutoPlay = autoPlay;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.mOnPageChangeListener = listener;
        return this;
    }

    /**
     * Builds the pages and starts turning; with one item there is neither looping nor turning.
     */
    public Banner init() {
        // Clears any pending turn before the adapter is replaced.
        stopAutoPlay();
        // The padding is the strip of each neighbour page that stays visible beside the centred
        // one.
        mViewPager.setPadding(mLeftPageWidth, 0, mRightPageWidth, 0);
        mViewPager.setAdapter(new BannerPagerAdapter());
        int count = getCount();
        // Keeps the offscreen limit between 1 and 3; e.g. 0 items gives 1 and 5 items give 3.
        mViewPager.setOffscreenPageLimit(Math.max(1, Math.min(count, 3)));
        // Position 1 is the first real item when looping; with a single item the only position is
        // 0.
        mViewPager.setCurrentItem(count > 1 ? 1 : 0, false);
        startAutoPlay();
        return this;
    }

    public int getRealPosition(int position) {
        int count = getCount();
        if (count <= 1) {
            return 0;
        }
        // Example with 3 items: position 0 gives -1 % 3 = -1, plus 3 is 2, the last item; 4 gives
        // 3 % 3 = 0, the first; 2 gives 1.
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    public void startAutoPlay() {
        // Removing first means repeated calls, such as one on every ACTION_UP, never queue two
        // turns at once.
        mHandler.removeCallbacks(mTurnTask);
        if (mAutoPlay && getCount() > 1) {
            mHandler.postDelayed(mTurnTask, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mTurnTask);
    }

    private int getCount() {
        return mImages.size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Handled before the event reaches the pager, so a touch anywhere on the banner pauses
        // turning, and UP or CANCEL resumes it.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the turn so the handler does not go on posting to a pager that is off screen.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = Banner.this.getCount();
            // Two extra positions for the copy pages, but only when looping.
            return count > 1 ? count + 2 : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Without a loader each page is an empty View.
            View view = mImageLoader != null ? mImageLoader.createImageView(getContext()) : new View(getContext());
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(getRealPosition(position)), view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
