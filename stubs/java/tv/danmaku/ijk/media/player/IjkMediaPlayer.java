package tv.danmaku.ijk.media.player;

/**
 * Stand-in for IJK's IjkMediaPlayer (ijkplayer-java is not served). It decodes nothing and loads
 * no native library; the app only constructs and releases it.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    /** As IJK's release(): frees the native player; the stand-in holds nothing. */
    public void release() {
    }
}
