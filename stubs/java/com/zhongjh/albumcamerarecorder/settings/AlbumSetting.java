package com.zhongjh.albumcamerarecorder.settings;

import java.util.Set;

import gaode.zhongjh.com.common.enums.MimeType;

/**
 * Stand-in for AlbumCameraRecorder's album options
 * (com.zhongjh.albumcamerarecorder.settings.AlbumSetting, not served by any registry). The system
 * picker takes only the MIME types; the other options are kept as given.
 */
public class AlbumSetting {
    private final boolean mediaTypeExclusive;
    Set<MimeType> mimeTypes;
    private boolean countable;
    private boolean originalEnable;
    private int maxOriginalSize;
    private boolean showSingleMediaType;

    public AlbumSetting(boolean mediaTypeExclusive) {
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public AlbumSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    public AlbumSetting countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public AlbumSetting originalEnable(boolean originalEnable) {
        this.originalEnable = originalEnable;
        return this;
    }

    /** In MB. */
    public AlbumSetting maxOriginalSize(int maxOriginalSize) {
        this.maxOriginalSize = maxOriginalSize;
        return this;
    }

    public AlbumSetting showSingleMediaType(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }
}
