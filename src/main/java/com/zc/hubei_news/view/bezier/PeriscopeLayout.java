/*
 * Floats praise hearts over its content. Every addHeart call builds a fresh ImageView with a
 * randomly coloured HeartDrawable, adds it at the bottom centre, and runs a pop-in followed by a
 * float along a cubic curve. floatUp picks the curve's ends and control points from the layout's
 * current size and hands them to BezierEvaluator. The heart removes itself when its animation set
 * ends, and the Random and the heart size are shared by all hearts.
 */
package com.zc.hubei_news.view.bezier;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * Layer over the live room where praise floats up: each addHeart pops a coloured heart in at the
 * bottom centre, then sends it up along a random Bézier curve, fading out, and takes it away.
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final int[] COLORS = {0xFFFF5A7E, 0xFFFFB300, 0xFF42A5F5, 0xFF66BB6A, 0xFFAB47BC};
    /**
     * Milliseconds of the upward float; with the 300 ms pop-in, a heart lives about 3.3 seconds.
     */
    private static final long FLOAT_DURATION = 3000;

    private final Random mRandom = new Random();
    /**
     * Heart side in pixels: 30 dp times the screen density, so 90 px at density 3.
     */
    private final int mHeartSize;

    public PeriscopeLayout(Context context) {
        this(context, null);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeartSize = (int) (30 * getResources().getDisplayMetrics().density);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(new HeartDrawable(COLORS[mRandom.nextInt(COLORS.length)]));
        LayoutParams lp = new LayoutParams(mHeartSize, mHeartSize);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, lp);

        AnimatorSet popIn = new AnimatorSet();
        popIn.playTogether(
                ObjectAnimator.ofFloat(heart, View.ALPHA, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_X, 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, View.SCALE_Y, 0.2f, 1f));
        popIn.setDuration(300);
        popIn.setInterpolator(new LinearInterpolator());

        AnimatorSet all = new AnimatorSet();
        // floatUp is called here, so the path is fixed from the layout size at the moment of the
        // call, not when the float begins.
        all.playSequentially(popIn, floatUp(heart));
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // AnimatorSet calls this on cancel as well as on a normal end, so the heart view
                // does not outlive its animation.
                removeView(heart);
            }
        });
        all.start();
    }

    private ValueAnimator floatUp(final View heart) {
        // Before layout the size is 0; the floor keeps the nextInt bounds below at least 1,
        // because nextInt throws for a bound of 0.
        int width = Math.max(getWidth(), mHeartSize);
        int height = Math.max(getHeight(), mHeartSize);
        // Top-left corner for a heart at the bottom centre; with width 1080 and a 90 px heart,
        // that is x = 495, y = height - 90.
        PointF start = new PointF((width - mHeartSize) / 2f, height - mHeartSize);
        PointF end = new PointF(mRandom.nextInt(width - mHeartSize + 1), 0);
        // The first control point lies in the lower half and the second in the upper half, so the
        // curve's shape changes with every heart.
        PointF control1 = new PointF(mRandom.nextInt(width), mRandom.nextInt(Math.max(height / 2, 1)) + height / 2f);
        PointF control2 = new PointF(mRandom.nextInt(width), mRandom.nextInt(Math.max(height / 2, 1)));
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                // The heart is laid out at the bottom centre; the path moves it from there.
                heart.setTranslationX(point.x - heart.getLeft());
                // Translation is an offset from the laid-out position, so the curve's absolute
                // point becomes a delta on each frame.
                heart.setTranslationY(point.y - heart.getTop());
                // Fades from 1 to 0 over the float, replacing the alpha of 1 that the pop-in left.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(FLOAT_DURATION);
        return animator;
    }

    /**
     * Cubic Bézier from the start value to the end value through the two control points.
     */
    static class BezierEvaluator implements TypeEvaluator<PointF> {
        private final PointF mControl1;
        private final PointF mControl2;

        BezierEvaluator(PointF control1, PointF control2) {
            mControl1 = control1;
            mControl2 = control2;
        }

        @Override
        public PointF evaluate(float t, PointF start, PointF end) {
            float u = 1 - t;
            // Cubic Bézier weights u³, 3u²t, 3ut², t³: t = 0 gives start, t = 1 gives end, and t =
            // 0.5 weighs the four points 0.125, 0.375, 0.375, 0.125.
            float x = u * u * u * start.x + 3 * u * u * t * mControl1.x + 3 * u * t * t * mControl2.x + t * t * t * end.x;
            float y = u * u * u * start.y + 3 * u * u * t * mControl1.y + 3 * u * t * t * mControl2.y + t * t * t * end.y;
            return new PointF(x, y);
        }
    }

    /**
     * A filled heart in one colour, fitted to its bounds.
     */
    static class HeartDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        HeartDrawable(int color) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float l = getBounds().left;
            float t = getBounds().top;
            mPath.reset();
            // Starts at the dip between the lobes, 30% down, draws the left lobe down to the tip
            // at the bottom centre, then the right lobe back up; control points outside the bounds
            // round the lobes.
            mPath.moveTo(l + w / 2, t + h * 0.3f);
            mPath.cubicTo(l + w * 0.15f, t - h * 0.1f, l - w * 0.25f, t + h * 0.6f, l + w / 2, t + h);
            mPath.cubicTo(l + w * 1.25f, t + h * 0.6f, l + w * 0.85f, t - h * 0.1f, l + w / 2, t + h * 0.3f);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
