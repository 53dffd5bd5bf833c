/*
 * Inflates a fixed title-bar layout into itself and configures it once from XML attributes in the
 * constructor. Taps on the left image, right image and right text go to three separate optional
 * listeners. Only the title can be changed after construction; the images and right text are set
 * from attributes alone.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * Title bar: back image on the left, a centred title, and on the right either an image or a text
 * (both hidden unless set through the rightImg / rightText attributes).
 */
public class WrapToolbar extends RelativeLayout {

    private ImageView mLeftImg;
    private TextView mTitle;
    private ImageView mRightImg;
    private TextView mRightText;

    /**
     * Each listener is read when its view is tapped, so it may be set at any time; null means the
     * tap does nothing.
     */
    private leftImgClickListenter mLeftImgClickListenter;
    private rightImgClickListenter mRightImgClickListenter;
    private rightTextClickListenter mRightTextClickListenter;

    public WrapToolbar(Context context) {
        this(context, null);
    }

    public WrapToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tjbase_layout_wrap_toolbar, this, true);
        mLeftImg = findViewById(R.id.tjbase_toolbar_left_img);
        mTitle = findViewById(R.id.tjbase_toolbar_title);
        mRightImg = findViewById(R.id.tjbase_toolbar_right_img);
        mRightText = findViewById(R.id.tjbase_toolbar_right_text);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WrapToolbar);
        // A missing mainTitle gives null, which TextView shows as an empty title.
        setMainTitle(a.getString(R.styleable.WrapToolbar_mainTitle));
        int leftImg = a.getResourceId(R.styleable.WrapToolbar_leftImg, 0);
        // 0 means the attribute is absent, so the image from the inflated layout is kept.
        if (leftImg != 0) {
            mLeftImg.setImageResource(leftImg);
        }
        // showLeftImg defaults to true: the back image shows unless the XML turns it off.
        mLeftImg.setVisibility(a.getBoolean(R.styleable.WrapToolbar_showLeftImg, true) ? VISIBLE : GONE);
        int rightImg = a.getResourceId(R.styleable.WrapToolbar_rightImg, 0);
        // Each right-side view is made visible on its own condition, so giving both rightImg and
        // rightText shows both.
        if (rightImg != 0) {
            mRightImg.setImageResource(rightImg);
            mRightImg.setVisibility(VISIBLE);
        }
        String rightText = a.getString(R.styleable.WrapToolbar_rightText);
        // An empty rightText counts as absent.
        if (!TextUtils.isEmpty(rightText)) {
            mRightText.setText(rightText);
            mRightText.setVisibility(VISIBLE);
        }
        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        a.recycle();

        mLeftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLeftImgClickListenter != null) {
                    mLeftImgClickListenter.LeftImageclick();
                }
            }
        });
        mRightImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightImgClickListenter != null) {
                    mRightImgClickListenter.rightImageclick();
                }
            }
        });
        mRightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightTextClickListenter != null) {
                    mRightTextClickListenter.rightTextclick();
                }
            }
        });
    }

    /**
     * Also used by the constructor; may be called later to change the title.
     */
    public void setMainTitle(String title) {
        mTitle.setText(title);
    }

    public void setLeftImgClickListenter(leftImgClickListenter listenter) {
        this.mLeftImgClickListenter = listenter;
    }

    public void setRightImgClickListenter(rightImgClickListenter listenter) {
        this.mRightImgClickListenter = listenter;
    }

    public void setRightTextClickListenter(rightTextClickListenter listenter) {
        this.mRightTextClickListenter = listenter;
    }

    public interface leftImgClickListenter {
        void LeftImageclick();
    }

    public interface rightImgClickListenter {
        void rightImageclick();
    }

    public interface rightTextClickListenter {
        void rightTextclick();
    }
}
