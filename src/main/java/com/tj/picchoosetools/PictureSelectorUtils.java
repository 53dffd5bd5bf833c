package com.tj.picchoosetools;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks pictures or videos through the media picker (AlbumCameraRecorder's MultiMediaSetting) and
 * hands the listener local file paths: pictures scaled down and saved as JPEG, videos copied as
 * they are. The pick runs in PictureSelectorActivity; one pick at a time.
 */
public class PictureSelectorUtils {

    private static final PictureSelectorUtils instance = new PictureSelectorUtils();

    private ImageSelectResutStringListListener pendingListener;

    private PictureSelectorUtils() {
    }

    public static PictureSelectorUtils getInstance() {
        return instance;
    }

    /** At most maxCount pictures. */
    public void seletImageWithCompress(Activity activity, int maxCount, ImageSelectResutStringListListener listener) {
        start(activity, PictureSelectorActivity.TYPE_IMAGE, maxCount, listener);
    }

    /** At most maxCount videos. */
    public void seletVideoWithCompress(Activity activity, int maxCount, ImageSelectResutStringListListener listener) {
        start(activity, PictureSelectorActivity.TYPE_VIDEO, maxCount, listener);
    }

    private void start(Activity activity, int type, int maxCount, ImageSelectResutStringListListener listener) {
        pendingListener = listener;
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_TYPE, type);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX_COUNT, maxCount);
        activity.startActivity(intent);
    }

    /** Hands the result to the waiting listener once; null or empty paths mean cancelled. */
    void deliver(java.util.List<String> paths) {
        ImageSelectResutStringListListener listener = pendingListener;
        pendingListener = null;
        if (listener == null) {
            return;
        }
        if (paths == null || paths.isEmpty()) {
            listener.onCancel();
        } else {
            listener.callBack(paths);
        }
    }
}
