package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import gaode.zhongjh.com.common.enums.MimeType;

/**
 * Stand-in for AlbumCameraRecorder's entry point
 * (com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting, not served by any registry). The
 * choice is made in the system picker (see GlobalSetting.forResult); obtainPathResult reads the
 * picker's answer.
 */
public class MultiMediaSetting {
    final Activity activity;

    private MultiMediaSetting(Activity activity) {
        this.activity = activity;
    }

    public static MultiMediaSetting from(Activity activity) {
        return new MultiMediaSetting(activity);
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting(this, mimeTypes);
    }

    /** The chosen items' content uris as strings, in the order picked; empty when there is no answer. */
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
                    paths.add(uri.toString());
                }
            }
        }
        if (paths.isEmpty() && data.getData() != null) {
            paths.add(data.getData().toString());
        }
        return paths;
    }
}
