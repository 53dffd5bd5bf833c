/*
 * Builds its three children in code and keeps one counter, num, bounded by 1 and buyer_limit. Taps
 * go through changeNum, which drops out-of-range or unchanged values before storing and notifying,
 * while setNum and setBuyer_limit clamp directly and skip the listener. showNum runs after every
 * change so the text and the enabled state of both buttons follow num.
 */
package com.tj.tjjifeng.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: a minus button, the number and a plus button. The number stays between 1 and
 * the buyer limit; every change reports the new number to the listener.
 */
public class AddAndSubView extends LinearLayout {

    private int num = 1;
    /**
     * Integer.MAX_VALUE stands for no upper limit until setBuyer_limit is called, so the plus
     * button starts enabled.
     */
    private int buyer_limit = Integer.MAX_VALUE;
    private final Button subButton;
    private final Button addButton;
    private final TextView numText;
    private OnNumChangeListener onNumChangeListener;

    public AddAndSubView(Context context) {
        this(context, null);
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        subButton = new Button(context);
        subButton.setText("-");
        numText = new TextView(context);
        numText.setGravity(Gravity.CENTER);
        numText.setMinEms(2);
        addButton = new Button(context);
        addButton.setText("+");
        addView(subButton);
        addView(numText);
        addView(addButton);
        // The buttons only propose num - 1 or num + 1 and changeNum decides, so with num at 1 a
        // minus tap proposing 0 is dropped.
        subButton.setOnClickListener(v -> changeNum(num - 1));
        addButton.setOnClickListener(v -> changeNum(num + 1));
        showNum();
    }

    private void changeNum(int newNum) {
        // The equality test drops a repeat, so the listener only hears real changes.
        if (newNum < 1 || newNum > buyer_limit || newNum == num) {
            return;
        }
        num = newNum;
        showNum();
        if (onNumChangeListener != null) {
            onNumChangeListener.onNumChange(this, num);
        }
    }

    private void showNum() {
        numText.setText(String.valueOf(num));
        subButton.setEnabled(num > 1);
        addButton.setEnabled(num < buyer_limit);
    }

    /** Sets the number without telling the listener; it is kept within 1..buyer limit. */
    public void setNum(int num) {
        this.num = Math.max(1, Math.min(num, buyer_limit));
        showNum();
    }

    public int getNum() {
        return num;
    }

    public void setBuyer_limit(int buyer_limit) {
        // A limit below 1, such as 0, becomes 1; a num above the new limit, such as 8 with limit
        // 5, is cut to 5 without calling the listener.
        this.buyer_limit = Math.max(1, buyer_limit);
        if (num > this.buyer_limit) {
            num = this.buyer_limit;
        }
        showNum();
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    public interface OnNumChangeListener {
        void onNumChange(View view, int num);
    }
}
