/*
 * Base of list dividers that draw one divider per visible child and reserve the same space for it.
 * For each adapter position, getItemOffsets and onDraw both ask the visibility provider first.
 * They then take the paint from the paint provider or the default, turn its stroke width into a
 * pixel size, and hand that size to the subclass. The subclass reserves room (setItemOffsets) and
 * gives the rectangle that is filled with the paint (getDividerBound). Providers are fixed at
 * construction from a Builder.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List divider whose look is asked per position: a PaintProvider gives the paint of the divider
 * after each item (null: the default 1 px light-grey line) and a VisibilityProvider may hide it.
 * Subclasses place the divider (getDividerBound) and make room for it (setItemOffsets).
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    public interface VisibilityProvider {
        boolean shouldHideDivider(int position, RecyclerView parent);
    }

    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    protected final PaintProvider mPaintProvider;
    protected final VisibilityProvider mVisibilityProvider;
    private final Paint mDefaultPaint = new Paint();

    protected FlexibleDividerDecoration(Builder<?> builder) {
        mPaintProvider = builder.mPaintProvider;
        mVisibilityProvider = builder.mVisibilityProvider;
        mDefaultPaint.setColor(DEFAULT_COLOR);
        mDefaultPaint.setStrokeWidth(1);
    }

    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child, int size);

    protected abstract void setItemOffsets(Rect outRect, int position, int size);

    /**
     * A provider that returns null for a position falls back to the default paint, so every
     * position gets a paint.
     */
    private Paint paintAt(int position, RecyclerView parent) {
        Paint paint = mPaintProvider == null ? null : mPaintProvider.dividerPaint(position, parent);
        return paint == null ? mDefaultPaint : paint;
    }

    private boolean hiddenAt(int position, RecyclerView parent) {
        return mVisibilityProvider != null && mVisibilityProvider.shouldHideDivider(position, parent);
    }

    /**
     * The stroke width is cut to whole pixels, with a floor of 1: 0.5 gives 1, 2.7 gives 2, and
     * the default paint gives 1. The same size is used for offsets and for drawing, so the gap
     * matches the line.
     */
    private static int sizeOf(Paint paint) {
        return Math.max(1, (int) paint.getStrokeWidth());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children with no adapter position (for example while changes are pending) and hidden
            // positions get no line, matching the empty offsets that getItemOffsets gives them.
            if (position == RecyclerView.NO_POSITION || hiddenAt(position, parent)) {
                continue;
            }
            Paint paint = paintAt(position, parent);
            Rect bound = getDividerBound(position, parent, child, sizeOf(paint));
            c.drawRect(bound, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || hiddenAt(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, position, sizeOf(paintAt(position, parent)));
    }

    /**
     * Self-typed builder: T is the subclass's own builder, so paintProvider and visibilityProvider
     * return it and subclass setters such as marginProvider can follow in one chain.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        private PaintProvider mPaintProvider;
        private VisibilityProvider mVisibilityProvider;

        public Builder(Context context) {
        }

        public T paintProvider(PaintProvider provider) {
            mPaintProvider = provider;
            return (T) this;
        }

        public T visibilityProvider(VisibilityProvider provider) {
            mVisibilityProvider = provider;
            return (T) this;
        }
    }
}
