/*
 * Glide transformation that turns a bitmap into a circle. transform hands the work to the shared
 * circleCrop without a ring, and the red subclass reuses circleCrop with a ring paint. equals,
 * hashCode and updateDiskCacheKey fix the cache identity, so Glide shares cached results only
 * among instances of the same class.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Crops the middle square of a bitmap and cuts it to a circle (round avatars).
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.tj.tjbase.utils.GlideCircleTransform";

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform, null, 0);
    }

    /**
     * Draws the circle and, when ringPaint is given, a ring of ringWidth px along its edge.
     */
    static Bitmap circleCrop(BitmapPool pool, Bitmap source, Paint ringPaint, float ringWidth) {
        int size = Math.min(source.getWidth(), source.getHeight());
        // These are the offsets that centre the square: for 300x200 the size is 200, x = 50 and y
        // = 0, so the output is 200x200.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (ringPaint != null && ringWidth > 0) {
            // The radius shrinks by half the stroke so a centred stroke stays inside the bitmap:
            // with size 200 and width 4 the radius is 98 and the stroke covers 96 to 100.
            canvas.drawCircle(r, r, r - ringWidth / 2f, ringPaint);
        }
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Excludes the red subclass, which is also an instance of this class, so the two never
        // share a cache entry.
        return o instanceof GlideCircleTransform && !(o instanceof GlideCircleTransformRed);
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
