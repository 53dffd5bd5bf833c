/*
 * Each setData call stops flipping and replaces all children with one single-line, end-ellipsized
 * TextView per string, in list order. start flips only when there are at least two children. One
 * click listener on the flipper reports getDisplayedChild, which equals the list index because
 * children follow the list order.
 */
package com.tj.tjbase.customview.marqueview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical marquee of single-line texts, one at a time. A tap reports the index of the text on
 * show, or -1 when there is none.
 */
public class MarqueeLayout2 extends ViewFlipper {

    private OnItemClickListener mItemClickListener;

    public MarqueeLayout2(Context context) {
        this(context, null);
    }

    public MarqueeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fixed 3-second interval, using MarqueeLayout's 500 ms slides: in from below, out upward.
        setFlipInterval(3000);
        setInAnimation(MarqueeLayout.slide(1f, 0f));
        setOutAnimation(MarqueeLayout.slide(0f, -1f));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // With no children the listener gets a null view and -1.
                    int position = getChildCount() == 0 ? -1 : getDisplayedChild();
                    mItemClickListener.onClick(getCurrentView(), position);
                }
            }
        });
    }

    public void setData(List<String> data) {
        // Flipping stays stopped after new data is set; call start again.
        stopFlipping();
        removeAllViews();
        // A null list leaves the marquee empty.
        if (data == null) {
            return;
        }
        for (String text : data) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
