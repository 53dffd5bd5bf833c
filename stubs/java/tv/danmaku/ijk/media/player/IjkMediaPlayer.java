package tv.danmaku.ijk.media.player;

/**
 * Stand-in for IJK's IjkMediaPlayer (ijkplayer-java is not served). It decodes nothing and loads
 * no native library; the app only constructs it.
 */
public class IjkMediaPlayer implements IMediaPlayer {
}
