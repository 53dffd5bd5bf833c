/*
 * Edit text that applies the app-wide typeface from TJBase, when one is set, and turns off extra
 * font padding; every constructor runs the same setup, and attrs are not read.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.tj.tjbase.TJBase;

public class JEditText extends AppCompatEditText {

    private  boolean supportChangeFront=true;

    public JEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public JEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }


    private void initView(Context mContext, AttributeSet attrs) {
        setsupportChangeFront(supportChangeFront);
        // 去除padding，可通过代码或布局实现
        this.setIncludeFontPadding(false);
    }


    /**
     * A null typeface is skipped, so the platform default font stays.
     */
    private void setsupportChangeFront(boolean supportChangeFront) {
        if(supportChangeFront){
            Typeface typeface=TJBase.getInstance().getFontType();
            if(typeface!=null){
                this.setTypeface(typeface);
            }

        }
    }

}
