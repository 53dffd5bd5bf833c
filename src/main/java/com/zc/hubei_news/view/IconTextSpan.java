package com.zc.hubei_news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * Draws the characters it covers as a badge: the given text on a (rounded) coloured box,
 * vertically centred on the line, e.g. a "广告" or "专题" tag before a title.
 * Sizes are in dp (box height, right margin, corner radius) and sp (text size).
 */
public class IconTextSpan extends ReplacementSpan {

    private static final float PADDING_DP = 3;

    private final int mBgColor;
    private final int mTextColor;
    private final String mText;
    private final float mBgHeight;
    private final float mTextSize;
    private final float mRightMargin;
    private final float mRadius;
    private final float mPadding;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * @param bgColorResId   colour resource of the box
     * @param textColorResId colour resource of the text
     * @param bgHeightDp     height of the box
     * @param textSizeSp     size of the text
     * @param rightMarginDp  room left after the box
     * @param radiusDp       corner radius of the box
     */
    public IconTextSpan(Context context, int bgColorResId, int textColorResId, String text,
                        int bgHeightDp, int textSizeSp, int rightMarginDp, int radiusDp) {
        mBgColor = context.getResources().getColor(bgColorResId);
        mTextColor = context.getResources().getColor(textColorResId);
        mText = text == null ? "" : text;
        mBgHeight = dp(context, bgHeightDp);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics());
        mRightMargin = dp(context, rightMarginDp);
        mRadius = dp(context, radiusDp);
        mPadding = dp(context, PADDING_DP);
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private float bgWidth() {
        return mTextPaint.measureText(mText) + 2 * mPadding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return (int) Math.ceil(bgWidth() + mRightMargin);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        // The box is centred on the middle of the surrounding text's glyphs.
        Paint.FontMetrics lineMetrics = paint.getFontMetrics();
        float centerY = y + (lineMetrics.ascent + lineMetrics.descent) / 2;
        RectF box = new RectF(x, centerY - mBgHeight / 2, x + bgWidth(), centerY + mBgHeight / 2);
        canvas.drawRoundRect(box, mRadius, mRadius, mBgPaint);

        Paint.FontMetrics badgeMetrics = mTextPaint.getFontMetrics();
        float baseline = centerY - (badgeMetrics.ascent + badgeMetrics.descent) / 2;
        canvas.drawText(mText, box.centerX(), baseline, mTextPaint);
    }
}
