/*
 * Measures its height from its width whenever both weights are positive, and otherwise falls back
 * to ImageView measuring. The weights come from XML attributes or from the setters.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tj.tjbase.R;

/**
 * ImageView whose height follows its width in the ratio horizontalWeight : verticalWeight, e.g.
 * 16:9 on a 1080 px wide view gives 607 px. With either weight 0 it measures like an ImageView.
 */
public class RatioImageView extends AppCompatImageView {

    private int horizontalWeight;
    private int verticalWeight;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Both default to 0, which keeps plain ImageView measuring until both are set.
        horizontalWeight = a.getInt(R.styleable.RatioImageView_riv_horizontalWeight, 0);
        verticalWeight = a.getInt(R.styleable.RatioImageView_riv_verticalWeight, 0);
        a.recycle();
    }

    public void setHorizontalWeight(int horizontalWeight) {
        this.horizontalWeight = horizontalWeight;
        // requestLayout makes the new ratio apply on the next measure pass.
        requestLayout();
    }

    public void setVerticalWeight(int verticalWeight) {
        this.verticalWeight = verticalWeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (horizontalWeight > 0 && verticalWeight > 0) {
            // The width is the spec size whatever the mode, and the height spec is ignored, so the
            // drawable never affects the size.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Multiplying before dividing means integer division truncates only once: 1000 * 3 / 4
            // = 750.
            int height = width * verticalWeight / horizontalWeight;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
