package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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
 * Stand-in for AlbumCameraRecorder's entry point
 * (com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting, not served by any registry). The
 * choice is made in the system picker (see GlobalSetting.forResult); obtainPathResult reads the
 * picker's answer and, as the library hands its callers file paths, copies each picked item into
 * the app's cache and gives that file's path.
 */
public class MultiMediaSetting {
    final Activity activity;
    private static Context appContext;

    private MultiMediaSetting(Activity activity) {
        this.activity = activity;
    }

    public static MultiMediaSetting from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new MultiMediaSetting(activity);
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting(this, mimeTypes);
    }

    /** The chosen items' file paths (content copied into the cache), in the order picked; empty when there is no answer. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    paths.add(path(uri));
                }
            }
        }
        if (paths.isEmpty() && data.getData() != null) {
            paths.add(path(data.getData()));
        }
        return paths;
    }

    /** A file uri's path; a content uri's content copied to a cache file (named after the uri's last part), whose path it gives. */
    private static String path(Uri uri) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(appContext.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + "_" + uri.getLastPathSegment().replaceAll("[^\\w.-]", "_"));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            return uri.toString();
        }
        return file.getAbsolutePath();
    }
}
