/*
 * One TextView per adapter page goes into a horizontal LinearLayout, which is the only child of
 * this scroll view, and onDraw paints the indicator under the current tab. setupWithViewPager
 * registers a page-change listener on the pager and a DataSetObserver on its adapter. Swipes
 * update mCurrentTab and mCurrentPositionOffset, which set both the scroll position and where the
 * indicator sits between two tabs. onPageSelected recolours the tabs. notifyDataSetChanged
 * rebuilds every tab and moves the observer to a new adapter if the pager's adapter was swapped.
 */
package com.tj.tjbase.customview.flycotab;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.R;

/**
 * Scrollable row of text tabs over a ViewPager: one tab per page with the adapter's page title, an
 * indicator line under the current tab, taps switch pages and the row follows swipes. Call
 * notifyDataSetChanged after the adapter's pages change.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Tabs are added in page order, so a child's index is its page position.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;

    /**
     * During a swipe this is the left page of the two that are visible, so it can differ from the
     * selected page until onPageSelected runs.
     */
    private int mCurrentTab;
    /**
     * Fraction from 0 to 1 of the way toward the tab at mCurrentTab + 1.
     */
    private float mCurrentPositionOffset;

    private float mTextSize;
    private int mTextSelectColor;
    private int mTextUnselectColor;
    private int mIndicatorColor;
    private float mIndicatorHeight;
    private float mIndicatorWidth;
    private float mTabPadding;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Only scroll and indicator follow the swipe here; tab colours change in
            // onPageSelected.
            mCurrentTab = position;
            mCurrentPositionOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentTab = position;
            updateTabSelection();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to at least the width of this view.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this line the indicator would never be
        // drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        // Defaults are 15sp text, a 2dp by 16dp indicator and 12dp side padding, turned into
        // pixels; at density 3 the indicator is 6px high and 48px wide.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        mTextSize = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        mTextSelectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#333333"));
        mTextUnselectColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#999999"));
        mIndicatorColor = a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#D32F2F"));
        mIndicatorHeight = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, 2 * density);
        mIndicatorWidth = a.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, 16 * density);
        mTabPadding = a.getDimension(R.styleable.SlidingTabLayout_tl_tab_padding, 12 * density);
        a.recycle();
        mIndicatorPaint.setColor(mIndicatorColor);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // The old pager and adapter are detached first, so a second call leaves no stale listener
        // that would keep driving this view.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mViewPager = viewPager;
        // A null pager clears everything, and notifyDataSetChanged then leaves the row empty.
        mAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
        }
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter and selects the pager's current page.
     */
    public void notifyDataSetChanged() {
        // Tabs are cleared before the pager check, so with no pager the row is empty.
        mTabsContainer.removeAllViews();
        if (mViewPager == null) {
            return;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        // The pager's adapter may have changed since setup; the observer moves so that only the
        // current adapter triggers rebuilds.
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                mAdapter.unregisterDataSetObserver(mObserver);
            }
            mAdapter = adapter;
            if (mAdapter != null) {
                mAdapter.registerDataSetObserver(mObserver);
            }
        }
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A page with a null title gets an empty tab.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            // mTextSize is already in pixels from getDimension, so unit PX keeps it from being
            // scaled a second time.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab that is already current does nothing.
                    if (mViewPager != null && mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clamps the pager's current item to the new page count: item 5 with 3 pages gives 2. With
        // 0 pages it gives 0, which has no child, so scrolling and drawing skip.
        mCurrentTab = Math.min(mViewPager.getCurrentItem(), Math.max(count - 1, 0));
        // Places the indicator squarely under the current tab until the next scroll event.
        mCurrentPositionOffset = 0;
        updateTabSelection();
    }

    public void setTextSelectColor(int color) {
        this.mTextSelectColor = color;
        updateTabSelection();
    }

    public void setTextUnselectColor(int color) {
        this.mTextUnselectColor = color;
        updateTabSelection();
    }

    public void setIndicatorColor(int color) {
        this.mIndicatorColor = color;
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // setSelected also lets state-list drawables inside a tab follow the selection.
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // Centres the tab in the view, shifted by the swipe fraction of its width. Example: tab
        // left 300, width 100, view width 400, offset 0.5 gives 300 + 50 - 150 = 200. Negative
        // targets become 0.
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(target, 0), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // Nothing is drawn when there are no tabs, or in the layout editor preview.
        if (tab == null || isInEditMode()) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        // Moves both edges toward the next tab by the offset. Example: current tab 0–100, next tab
        // 100–260, offset 0.5 gives edges 50–180 and a centre of 115.
        if (next != null && mCurrentPositionOffset > 0) {
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2;
        // The bar has a fixed width, is centred under the tab, and is drawn flush with the bottom
        // edge of the view.
        float half = mIndicatorWidth / 2;
        float bottom = getHeight();
        canvas.drawRect(center - half, bottom - mIndicatorHeight, center + half, bottom, mIndicatorPaint);
    }
}
