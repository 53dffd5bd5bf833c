/*
 * A pick flows through the class in order. PictureSelectorUtils starts this activity with the type
 * and count extras, and onCreate opens the picker once. onActivityResult then converts every
 * returned item on a background thread and posts the resulting paths back to the main thread for
 * delivery before closing. The type read in onCreate is the only state the worker thread shares
 * with the activity. Output files go to the app's cache folder under timestamped names.
 */
package com.tj.picchoosetools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import gaode.zhongjh.com.common.enums.MimeType;

/**
 * Window-less screen that runs one pick for PictureSelectorUtils: opens the media picker, turns
 * what comes back into files in the cache folder (pictures at most 1280 px on their longest side,
 * JPEG 80; videos copied) on a worker thread, hands the paths over and closes.
 */
public class PictureSelectorActivity extends Activity {
    static final String EXTRA_TYPE = "type";
    static final String EXTRA_MAX_COUNT = "maxCount";
    static final int TYPE_IMAGE = 1;
    static final int TYPE_VIDEO = 2;
    private static final int REQUEST_PICK = 301;
    /**
     * Longest side allowed after sampling; compress doubles the sample size until the image fits
     * within it.
     */
    private static final int MAX_SIDE = 1280;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_IMAGE);
        // The count is clamped to at least 1, so a missing extra, 0 or a negative value still
        // allows one item.
        int maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1));
        // The picker is opened only on first creation; after a recreation it is already open, and
        // its result still comes back to onActivityResult.
        if (savedInstanceState == null) {
            Set<MimeType> mimeTypes = type == TYPE_VIDEO ? MimeType.ofVideo() : MimeType.ofImage();
            MultiMediaSetting.from(this)
                    .choose(mimeTypes)
                    .albumSetting(new AlbumSetting(false).mimeTypeSet(mimeTypes))
                    .maxSelectablePerMediaType(type == TYPE_IMAGE ? maxCount : 0, type == TYPE_VIDEO ? maxCount : 0, 0)
                    .forResult(REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        // A cancelled or failed pick delivers null, which deliver turns into onCancel on the
        // listener.
        if (resultCode != RESULT_OK) {
            PictureSelectorUtils.getInstance().deliver(null);
            finish();
            return;
        }
        List<String> picked = MultiMediaSetting.obtainPathResult(data);
        Handler main = new Handler(Looper.getMainLooper());
        // Each item is handled on its own, so an IOException or a null path from one item drops
        // only that item. If every item fails, the list is empty and deliver reports a cancel.
        new Thread(() -> {
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < picked.size(); i++) {
                try {
                    String path = type == TYPE_VIDEO ? copy(picked.get(i), i) : compress(picked.get(i), i);
                    if (path != null) {
                        paths.add(path);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Delivery and finish are posted to the main looper, so the listener runs on the main
            // thread even though the work ran on the worker thread.
            main.post(() -> {
                PictureSelectorUtils.getInstance().deliver(paths);
                finish();
            });
        }).start();
    }

    /**
     * Takes either a URI with a scheme or a bare file path, which is turned into a file URI. A
     * null stream becomes an IOException, so callers only have to handle that.
     */
    private InputStream open(String uriOrPath) throws IOException {
        Uri uri = Uri.parse(uriOrPath);
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new File(uriOrPath));
        }
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uriOrPath);
        }
        return in;
    }

    /**
     * The timestamp plus the index keeps names apart within one batch, whose items can share the
     * same millisecond.
     */
    private File outFile(int index, String suffix) {
        return new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index + suffix);
    }

    /**
     * Works in two passes. The first decodes only the bounds to pick a sample size, and the second
     * decodes the bitmap. It returns null when the source does not decode as an image. The stream
     * is opened twice because the first decode consumes it.
     */
    String compress(String source, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // With integer division, 4000×3000 gives 4000/1 = 4000, then 4000/2 = 2000, then 4000/4 =
        // 1000, which is not over 1280, so the sample size is 4.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        File out = outFile(index, ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } finally {
            // The bitmap is recycled in finally, so its memory is freed even when writing the JPEG
            // throws.
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * Copies the source byte for byte through an 8 KB buffer into a file that always has an .mp4
     * suffix, whatever the source's format. The loop ends when read returns 0 or -1.
     */
    String copy(String source, int index) throws IOException {
        File out = outFile(index, ".mp4");
        try (InputStream in = open(source); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        }
        return out.getAbsolutePath();
    }
}
