/*
 * Same circle crop with a red ring. transform builds a stroke paint whose width equals ringWidth
 * and passes both to circleCrop, which insets the ring by half its width so it lies along the
 * edge. Its own ID, hashCode and equals keep its cache entries apart from the parent's.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * Circle crop like GlideCircleTransform, with a 2dp red ring round the edge.
 */
public class GlideCircleTransformRed extends GlideCircleTransform {

    private static final String ID = "com.tj.tjbase.utils.GlideCircleTransformRed";

    /**
     * 2dp converted to pixels with the system display density, e.g. density 3 gives 6px. The width
     * is fixed per instance and does not depend on the output size.
     */
    private final float ringWidth = 2 * Resources.getSystem().getDisplayMetrics().density;

    public GlideCircleTransformRed(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(Color.RED);
        ring.setStrokeWidth(ringWidth);
        return circleCrop(pool, toTransform, ring, ringWidth);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransformRed;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
