/*
 * Horizontal divider for vertical lists: each line is a strip of the paint's size just below its
 * item, spanning the list's padded width minus per-position margins, with the same height reserved
 * under the item.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal line under each item of a vertical list, inset on the left and right by what the
 * MarginProvider gives for that position (none without one).
 */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final MarginProvider mMarginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mMarginProvider = builder.mMarginProvider;
    }

    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child, int size) {
        // Span example: width 1080, no padding and margins of 30 and 30 give a line from x 30 to
        // 1050. Margins narrow only the drawn line, not the reserved gap.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        if (mMarginProvider != null) {
            left += mMarginProvider.dividerLeftMargin(position, parent);
            right -= mMarginProvider.dividerRightMargin(position, parent);
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Adding the child's bottom margin and translationY keeps the line attached to the item
        // while it moves in an animation; a bottom of 200 with size 1 fills y 200 to 201.
        int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
        return new Rect(left, top, right, top + size);
    }

    @Override
    protected void setItemOffsets(Rect outRect, int position, int size) {
        outRect.set(0, 0, 0, size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private MarginProvider mMarginProvider;

        public Builder(Context context) {
            super(context);
        }

        public Builder marginProvider(MarginProvider provider) {
            mMarginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
