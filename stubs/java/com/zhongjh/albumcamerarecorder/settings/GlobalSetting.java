/*
 * Collects picker options and opens Android's system document picker, not the library's own album
 * and camera screens; camera, save-strategy and image-engine settings are stored but never read.
 * Example: choosing JPEG, PNG and MP4 with an album limited to JPEG and PNG gives those two types.
 */
package com.zhongjh.albumcamerarecorder.settings;

import android.content.Intent;

import java.util.LinkedHashSet;
import java.util.Set;

import gaode.zhongjh.com.common.engine.ImageEngine;
import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

/**
 * Stand-in for AlbumCameraRecorder's options (com.zhongjh.albumcamerarecorder.settings.GlobalSetting,
 * not served by any registry). forResult opens the system picker (ACTION_OPEN_DOCUMENT) for the
 * chosen MIME types, narrowed to the album's types when it names some, allowing several items when
 * more than one may be chosen; the answer comes back to the activity's onActivityResult.
 */
public class GlobalSetting {
    private final MultiMediaSetting multiMediaSetting;
    private final Set<MimeType> mimeTypes;
    private AlbumSetting albumSetting;
    private CameraSetting cameraSetting;
    private SaveStrategy pictureStrategy;
    private SaveStrategy videoStrategy;
    private ImageEngine imageEngine;
    private int maxImageSelectable = 1;
    private int maxVideoSelectable = 1;
    private int maxAudioSelectable = 1;

    GlobalSetting(MultiMediaSetting multiMediaSetting, Set<MimeType> mimeTypes) {
        this.multiMediaSetting = multiMediaSetting;
        this.mimeTypes = mimeTypes;
    }

    public GlobalSetting albumSetting(AlbumSetting albumSetting) {
        this.albumSetting = albumSetting;
        return this;
    }

    public GlobalSetting cameraSetting(CameraSetting cameraSetting) {
        this.cameraSetting = cameraSetting;
        return this;
    }

    public GlobalSetting pictureStrategy(SaveStrategy saveStrategy) {
        this.pictureStrategy = saveStrategy;
        return this;
    }

    public GlobalSetting videoStrategy(SaveStrategy saveStrategy) {
        this.videoStrategy = saveStrategy;
        return this;
    }

    public GlobalSetting imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public GlobalSetting maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable, int maxAudioSelectable) {
        this.maxImageSelectable = maxImageSelectable;
        this.maxVideoSelectable = maxVideoSelectable;
        this.maxAudioSelectable = maxAudioSelectable;
        return this;
    }

    public void forResult(int requestCode) {
        Set<MimeType> types = new LinkedHashSet<>(mimeTypes);
        if (albumSetting != null && albumSetting.mimeTypes != null) {
            types.retainAll(albumSetting.mimeTypes);
            if (types.isEmpty()) {
                types.addAll(albumSetting.mimeTypes);
            }
        }
        String[] names = new String[types.size()];
        int maxSelectable = 0;
        boolean anyImage = false, anyVideo = false;
        int i = 0;
        for (MimeType type : types) {
            names[i++] = type.getMimeTypeName();
            anyImage |= type.getMimeTypeName().startsWith("image/");
            anyVideo |= type.getMimeTypeName().startsWith("video/");
        }
        // The limits only decide EXTRA_ALLOW_MULTIPLE, which the system picker does not cap.
        // Limits 3 and 1 give 4, so several items may be picked but the count is not held to 4.
        // maxAudioSelectable is never added, since this MimeType has no audio type.
        if (anyImage) {
            maxSelectable += maxImageSelectable;
        }
        if (anyVideo) {
            maxSelectable += maxVideoSelectable;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(names.length == 1 ? names[0] : "*/*");
        if (names.length > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, names);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        multiMediaSetting.activity.startActivityForResult(intent, requestCode);
    }
}
