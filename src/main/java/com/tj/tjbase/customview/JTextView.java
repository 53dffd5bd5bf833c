/*
 * Text view that, driven by layout attributes, can switch to the app-wide typeface from TJBase and
 * force black text while the gray theme is active. Every constructor reads the attributes through
 * initView, which then applies the typeface and the gray color, in that order.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.AppThemeManager;

public class JTextView extends AppCompatTextView {

    boolean supportChangeFront;
    boolean isBold;
    private boolean supportGray = false;

    public JTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public JTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * With attrs present the supportChangeFront attribute is read from the layout, defaulting
     * to true.
     */
    private void initView(Context mContext, AttributeSet attrs) {
        // Both branches read the same three attributes; with null attrs the values come from the
        // theme or the defaults given here, so the typeface swap is on and gray support off.
        TypedArray typedArray;
        if (attrs == null) {
            typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.JTextView);
            supportChangeFront = typedArray.getBoolean(R.styleable.JTextView_supportChangeFront, true);
            isBold = typedArray.getBoolean(R.styleable.JTextView_isBold, false);
            supportGray = typedArray.getBoolean(R.styleable.JTextView_isSupportGray, false);
        } else {
            typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.JTextView);
            supportChangeFront = typedArray.getBoolean(R.styleable.JTextView_supportChangeFront, true);
            isBold = typedArray.getBoolean(R.styleable.JTextView_isBold, false);
            supportGray = typedArray.getBoolean(R.styleable.JTextView_isSupportGray, false);
        }
        // The needed values were already copied into fields, so the TypedArray can be returned
        // here.
        typedArray.recycle();
        setsupportChangeFront(supportChangeFront);
        //去除padding，可通过代码或布局实现
        this.setIncludeFontPadding(false);
        setsupportGray(supportGray);
    }


    private void setsupportChangeFront(boolean supportChangeFront) {
        if (supportChangeFront) {
            Typeface typeface = TJBase.getInstance().getFontType();
            this.setTypeface(typeface);
        }
    }


    /**
     * Public so callers can reapply it later; it forces black only when both the flag and the gray
     * theme are on, and never restores the earlier color when called with false.
     */
    public void setsupportGray(boolean supportGray) {
        boolean isGray = AppThemeManager.getInstance().isGrayTheme();
        if (supportGray && isGray) {
            setTextColor(getResources().getColor(R.color.black));
        }
    }
}
