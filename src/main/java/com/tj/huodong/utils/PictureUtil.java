package com.tj.huodong.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers of the upload screen: size check, compression before upload and small bitmaps
 * for the picked-file rows.
 */
public class PictureUtil {
    /** Pictures up to this size are uploaded as they are. */
    static final long MAX_UPLOAD_BYTES = 500 * 1024;
    /** Longest side of a compressed picture. */
    static final int MAX_SIDE = 1280;
    /** Longest side of a row thumbnail. */
    static final int THUMB_SIDE = 300;

    private PictureUtil() {
    }

    /** True when the file is small enough (at most 500 KB) to be uploaded without compressing. */
    public static boolean getFileLengh(String path) {
        File file = new File(path);
        return file.exists() && file.length() <= MAX_UPLOAD_BYTES;
    }

    /**
     * Writes a JPEG copy of the picture, scaled down to at most 1280 px on its longest side, into
     * the temporary folder (the app cache on a device) and returns its path; the original path when the
     * picture cannot be decoded.
     */
    public static String compressImage(String path) throws IOException {
        Bitmap bitmap = decodeSampled(path, MAX_SIDE);
        if (bitmap == null) {
            return path;
        }
        File source = new File(path);
        File out = new File(System.getProperty("java.io.tmpdir"), "compress_" + System.currentTimeMillis() + "_" + source.getName() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /** A bitmap of the picture at most 300 px on its longest side, or null when it cannot be decoded. */
    public static Bitmap fitSizeImg(String path) {
        return decodeSampled(path, THUMB_SIDE);
    }

    static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
