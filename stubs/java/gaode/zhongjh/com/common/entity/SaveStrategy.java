package gaode.zhongjh.com.common.entity;

/**
 * Stand-in for AlbumCameraRecorder's save options (gaode.zhongjh.com.common.entity.SaveStrategy):
 * whether files go to public storage, the FileProvider authority and the folder for them.
 */
public class SaveStrategy {
    private final boolean isPublic;
    private final String authority;
    private final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
