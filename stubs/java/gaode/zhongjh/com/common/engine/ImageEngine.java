package gaode.zhongjh.com.common.engine;

/**
 * Stand-in for AlbumCameraRecorder's image loader (the type GlobalSetting.imageEngine takes). The
 * stand-in album is the system picker, which draws its own thumbnails, so it asks nothing of the
 * engine.
 */
public interface ImageEngine {
}
