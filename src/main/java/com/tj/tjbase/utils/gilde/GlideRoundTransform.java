/*
 * A Glide BitmapTransformation that draws the source through a rounded-rectangle path using a
 * bitmap shader onto a bitmap from Glide's pool. The radius is turned into pixels once in the
 * constructor. equals, hashCode and the disk cache key are all built from the radius and the
 * corner bits, so Glide treats two instances with the same values as the same transform in its
 * caches.
 */
package com.tj.tjbase.utils.gilde;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Rounds the corners of a bitmap; radius is in dp. The optional corner argument is a bit set:
 * 1 top-left, 2 top-right, 4 bottom-left, 8 bottom-right, so 3 rounds the top corners and 5 the
 * left ones. Without it all four corners are rounded.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final int CORNER_TOP_LEFT = 1;
    private static final int CORNER_TOP_RIGHT = 2;
    private static final int CORNER_BOTTOM_LEFT = 4;
    private static final int CORNER_BOTTOM_RIGHT = 8;
    private static final int CORNER_ALL = 15;

    /**
     * Feeds hashCode and the disk cache key so cached results of this transform are kept apart
     * from those of other transformations.
     */
    private static final String ID = "com.tj.tjbase.utils.gilde.GlideRoundTransform";

    private final float radius;
    private final int corners;

    public GlideRoundTransform(Context context, int dp) {
        this(context, dp, CORNER_ALL);
    }

    public GlideRoundTransform(Context context, int dp, int corners) {
        // Pixels from the system density, e.g. 8 dp at density 3 gives a radius of 24 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        this.corners = corners;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result has the source's size, not outWidth by outHeight. The pool may hand back a
        // reused bitmap.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Needed so the cut-off corners stay transparent instead of being filled.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example corners = 3: bits 1 and 2 are set, so tl and tr get the radius and bl and br
        // stay 0.
        float tl = (corners & CORNER_TOP_LEFT) != 0 ? radius : 0;
        float tr = (corners & CORNER_TOP_RIGHT) != 0 ? radius : 0;
        float bl = (corners & CORNER_BOTTOM_LEFT) != 0 ? radius : 0;
        float br = (corners & CORNER_BOTTOM_RIGHT) != 0 ? radius : 0;
        Path path = new Path();
        // addRoundRect takes x/y radius pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left, which is why br comes before bl.
        path.addRoundRect(new RectF(0, 0, width, height),
                new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        // Detaches the result from the canvas before it is handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            return other.radius == radius && other.corners == corners;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 17 + corners;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes: four for the float radius, then four for the int corner bits.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(corners).array());
    }
}
