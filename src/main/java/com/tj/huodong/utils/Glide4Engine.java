package com.tj.huodong.utils;

import gaode.zhongjh.com.common.engine.ImageEngine;

/**
 * The image engine handed to the media picker (MultiMediaSetting ... imageEngine). The picker
 * (see the AlbumCameraRecorder stand-in) draws its own thumbnails and asks nothing of it.
 */
public class Glide4Engine implements ImageEngine {
}
