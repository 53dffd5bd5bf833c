/*
 * Builds one FrameLayout per adapter page inside a horizontal LinearLayout and keeps its own
 * position state in step with the ViewPager. setupWithViewPager attaches the page listener and
 * calls notifyDataSetChanged, which (re)registers the adapter observer and rebuilds the tabs;
 * later adapter changes come back through the same method. Swipes update the current tab and
 * offset, so the row scrolls and the indicator slides, while a page selection recolours the text
 * tabs. onDraw paints the dividers and the indicator on top of the row.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zc.hubei_news.R;

import java.lang.reflect.Method;

/**
 * Scrollable row of column tabs over a ViewPager, one per page. A page whose adapter says so (the
 * column adapters' getPageTitleImageIsShow(position) == 1 with a getPageTitleImage(position) URL)
 * gets its picture as the tab; the others get the page title as text. An indicator line runs under
 * the current tab, taps switch pages, the row follows swipes, and optional vertical dividers stand
 * between tabs (setDividerColor / setDividerWidth). The tabs are rebuilt when the adapter's data
 * changes.
 */
public class ImageTextSlidingTabLayout extends HorizontalScrollView {

    /**
     * Holds only the tab views, in page order, so child index i is page i everywhere in this
     * class.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private PagerAdapter mAdapter;

    /**
     * mCurrentTab is the page the indicator starts from, and mCurrentPositionOffset is how far (0
     * to 1) it has moved toward the next one; both come from ViewPager scroll callbacks.
     */
    private int mCurrentTab;
    private float mCurrentPositionOffset;

    private float mTextSize;
    private int mTextSelectColor;
    private int mTextUnselectColor;
    private float mIndicatorHeight;
    private float mIndicatorWidth;
    private float mTabPadding;
    private float mImageHeight;
    private float mDividerWidth;
    private float mDividerPadding;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // During a swipe, position is the left page of the pair in view, so swiping back from
            // page 2 gives position 1 with an offset falling from near 1 to 0.
            mCurrentTab = position;
            mCurrentPositionOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Only selection recolours the tabs; scrolling alone moves the indicator and the row
            // but leaves text colours as they are.
            mCurrentTab = position;
            updateTabSelection();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public ImageTextSlidingTabLayout(Context context) {
        this(context, null);
    }

    public ImageTextSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab row to at least this view's width. setWillNotDraw(false)
        // is needed because a ViewGroup skips onDraw by default, and the indicator and dividers
        // are drawn there.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        float density = getResources().getDisplayMetrics().density;
        // All sizes are read as px with getDimension; the defaults are the dp or sp values shown,
        // scaled by the display.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextSlidingTabLayout);
        mTextSize = a.getDimension(R.styleable.ImageTextSlidingTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        mTextSelectColor = a.getColor(R.styleable.ImageTextSlidingTabLayout_tl_textSelectColor, Color.parseColor("#333333"));
        mTextUnselectColor = a.getColor(R.styleable.ImageTextSlidingTabLayout_tl_textUnselectColor, Color.parseColor("#999999"));
        mIndicatorPaint.setColor(a.getColor(R.styleable.ImageTextSlidingTabLayout_tl_indicator_color, Color.parseColor("#D32F2F")));
        mIndicatorHeight = a.getDimension(R.styleable.ImageTextSlidingTabLayout_tl_indicator_height, 2 * density);
        mIndicatorWidth = a.getDimension(R.styleable.ImageTextSlidingTabLayout_tl_indicator_width, 16 * density);
        mTabPadding = a.getDimension(R.styleable.ImageTextSlidingTabLayout_tl_tab_padding, 12 * density);
        mImageHeight = a.getDimension(R.styleable.ImageTextSlidingTabLayout_tl_image_height, 20 * density);
        mDividerPaint.setColor(a.getColor(R.styleable.ImageTextSlidingTabLayout_tl_divider_color, Color.TRANSPARENT));
        // Dividers are off by default: width 0 and a transparent colour.
        mDividerWidth = a.getDimension(R.styleable.ImageTextSlidingTabLayout_tl_divider_width, 0);
        mDividerPadding = a.getDimension(R.styleable.ImageTextSlidingTabLayout_tl_divider_padding, 12 * density);
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Moving to another pager detaches the listener from the previous one, so its swipes no
        // longer drive this row.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter and selects the pager's current page.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        // The observer follows the adapter, so replacing the pager's adapter and calling this
        // again stops updates from the old one.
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
            mTabsContainer.addView(createTab(adapter, i), new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clamped so that a current item beyond the rebuilt tabs selects the last tab. With no
        // pages it is 0 and getChildAt(0) returns null, so scrolling and drawing do nothing.
        mCurrentTab = Math.min(mViewPager.getCurrentItem(), Math.max(count - 1, 0));
        mCurrentPositionOffset = 0;
        updateTabSelection();
    }

    private View createTab(PagerAdapter adapter, final int position) {
        FrameLayout tab = new FrameLayout(getContext());
        // The padding goes on the tab itself, so both the tap area and the indicator's centring
        // include it.
        tab.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
        String image = pageImage(adapter, position);
        if (image != null) {
            ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The picture keeps a fixed height and, with adjustViewBounds, takes the width its
            // aspect ratio gives once Glide has loaded it.
            tab.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    (int) mImageHeight, Gravity.CENTER));
            Glide.with(getContext()).load(image).into(imageView);
        } else {
            CharSequence title = adapter.getPageTitle(position);
            TextView textView = new TextView(getContext());
            textView.setText(title == null ? "" : title);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            // mTextSize already holds pixels, so the unit must be PX, not the default SP.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.addView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab already shown does nothing; for other taps the pager switches
                // pages, and its callbacks update this row.
                if (mViewPager != null && mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position);
                }
            }
        });
        return tab;
    }

    /**
     * The picture URL of the page's tab, or null when the page shows its title.
     */
    private static String pageImage(PagerAdapter adapter, int position) {
        try {
            // Looked up by reflection because PagerAdapter declares no such methods, and getMethod
            // finds only public methods of the adapter's class. An adapter without them, a value
            // of another type, or a call that throws all fall back to the title.
            Method isShow = adapter.getClass().getMethod("getPageTitleImageIsShow", int.class);
            if (((Integer) isShow.invoke(adapter, position)) != 1) {
                return null;
            }
            Method image = adapter.getClass().getMethod("getPageTitleImage", int.class);
            String url = (String) image.invoke(adapter, position);
            // An empty URL also falls back to the title.
            return TextUtils.isEmpty(url) ? null : url;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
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
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    /**
     * Width of the dividers between tabs, in px; 0 draws none.
     */
    public void setDividerWidth(float width) {
        this.mDividerWidth = width;
        invalidate();
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            FrameLayout tab = (FrameLayout) mTabsContainer.getChildAt(i);
            boolean selected = i == mCurrentTab;
            tab.setSelected(selected);
            // Each tab holds one child, its ImageView or TextView. Only text tabs have a colour to
            // change; picture tabs only get the selected state.
            View content = tab.getChildAt(0);
            if (content instanceof TextView) {
                ((TextView) content).setTextColor(selected ? mTextSelectColor : mTextUnselectColor);
            }
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        // Centres the tab being swiped toward: left 300, width 100, offset 0.5 and view width 400
        // give 300 + 50 - 150 = 200. A negative target near the start becomes 0.
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(Math.max(target, 0), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }
        float bottom = getHeight();
        if (mDividerWidth > 0) {
            // Draws one divider at each boundary between neighbouring tabs, centred on the left
            // tab's right edge and inset by mDividerPadding at top and bottom; n tabs get n - 1
            // dividers.
            for (int i = 0; i < mTabsContainer.getChildCount() - 1; i++) {
                float x = mTabsContainer.getChildAt(i).getRight();
                canvas.drawRect(x - mDividerWidth / 2, mDividerPadding, x + mDividerWidth / 2,
                        bottom - mDividerPadding, mDividerPaint);
            }
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        // While swiping, both edges slide linearly toward the next tab's edges: a tab at 0..100
        // and the next at 100..180, at offset 0.25, give 25..120, so the indicator's centre is
        // 72.5.
        if (next != null && mCurrentPositionOffset > 0) {
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2;
        float half = mIndicatorWidth / 2;
        // The indicator has a fixed width centred under the tab, not the tab's own width, and sits
        // on the view's bottom edge.
        canvas.drawRect(center - half, bottom - mIndicatorHeight, center + half, bottom, mIndicatorPaint);
    }
}
