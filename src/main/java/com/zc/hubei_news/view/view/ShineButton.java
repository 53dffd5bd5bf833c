/*
 * Image button that tints its image by checked state and plays a short bounce with radiating rays
 * when switched on. setChecked updates the flag and the tint, and starts shine only on an
 * off-to-on change. The animator's update listener writes the scale and mShineProgress and then
 * invalidates. onDraw reads that progress to draw the rays over the image; a value of -1 means no
 * rays.
 */
package com.zc.hubei_news.view.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zc.hubei_news.R;

/**
 * Praise / collect button: its image is tinted with the checked colour when checked and the
 * normal colour when not. Turning it on (setChecked(true) from off) plays a shine: the icon bounces
 * and short rays flash around it. The state changes only through setChecked, so a screen sets it
 * from the server's answer to the click.
 */
public class ShineButton extends AppCompatImageView {

    private static final int RAYS = 8;

    private final Paint mRayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCheckedColor;
    private int mNormalColor;
    private boolean mChecked;
    private ValueAnimator mShine;
    private float mShineProgress = -1;

    public ShineButton(Context context) {
        this(context, null);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShineButton);
        mCheckedColor = a.getColor(R.styleable.ShineButton_sb_checked_color, Color.parseColor("#D32F2F"));
        mNormalColor = a.getColor(R.styleable.ShineButton_sb_normal_color, Color.GRAY);
        a.recycle();
        mRayPaint.setStyle(Paint.Style.STROKE);
        mRayPaint.setStrokeCap(Paint.Cap.ROUND);
        mRayPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        applyTint();
    }

    public void setChecked(boolean checked) {
        // Calling setChecked(true) while already checked only reapplies the tint, and unchecking
        // never plays the shine.
        boolean turnedOn = checked && !mChecked;
        mChecked = checked;
        applyTint();
        if (turnedOn) {
            shine();
        }
    }

    private void applyTint() {
        // SRC_IN keeps the image's shape and alpha but replaces its colours with the tint.
        setColorFilter(mChecked ? mCheckedColor : mNormalColor, PorterDuff.Mode.SRC_IN);
    }

    private void shine() {
        // If the old animator is still running, cancelling it fires its end listener, which resets
        // scale and progress before the new run starts.
        if (mShine != null) {
            mShine.cancel();
        }
        mShine = ValueAnimator.ofFloat(0f, 1f);
        mShine.setDuration(500);
        mShine.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = animation.getAnimatedFraction();
                // Shrinks to 0.8 and grows back while the rays run outwards and fade.
                float scale = p < 0.5f ? 1 - 0.4f * p : 0.6f + 0.4f * p;
                // Both branches give 0.8 at p = 0.5, and the second reaches 1 at p = 1, so the
                // bounce has no jump.
                setScaleX(scale);
                setScaleY(scale);
                mShineProgress = p;
                invalidate();
            }
        });
        mShine.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This also runs on cancel, so the view is not left shrunk.
                setScaleX(1f);
                setScaleY(1f);
                mShineProgress = -1;
                invalidate();
            }
        });
        mShine.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShineProgress < 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // Rays slide outward: at p = 0 they span 0.55r to 0.75r, and at p = 1 they span 0.9r to r,
        // since outer is capped at half the smaller side.
        float inner = radius * (0.55f + 0.35f * mShineProgress);
        float outer = Math.min(radius, inner + radius * 0.2f);
        mRayPaint.setColor(mCheckedColor);
        // setColor also resets the alpha, so the fade alpha is set after it; it falls from 255 to
        // 0.
        mRayPaint.setAlpha((int) (255 * (1 - mShineProgress)));
        for (int i = 0; i < RAYS; i++) {
            // Eight rays, 45 degrees apart, starting to the right of centre.
            double angle = 2 * Math.PI * i / RAYS;
            float dx = (float) Math.cos(angle);
            float dy = (float) Math.sin(angle);
            canvas.drawLine(cx + dx * inner, cy + dy * inner, cx + dx * outer, cy + dy * outer, mRayPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer scales or redraws a detached view.
        if (mShine != null) {
            mShine.cancel();
        }
        super.onDetachedFromWindow();
    }
}
