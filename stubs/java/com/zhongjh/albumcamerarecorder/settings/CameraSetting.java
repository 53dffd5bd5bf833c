package com.zhongjh.albumcamerarecorder.settings;

import java.util.Set;

import gaode.zhongjh.com.common.enums.MimeType;

/**
 * Stand-in for AlbumCameraRecorder's camera options
 * (com.zhongjh.albumcamerarecorder.settings.CameraSetting, not served by any registry). The system
 * picker used by the stand-in has no camera, so the types are only kept.
 */
public class CameraSetting {
    private Set<MimeType> mimeTypes;

    public CameraSetting mimeTypeSet(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }
}
