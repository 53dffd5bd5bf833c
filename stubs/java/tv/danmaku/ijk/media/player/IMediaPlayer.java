package tv.danmaku.ijk.media.player;

/**
 * Stand-in for IJK's IMediaPlayer (ijkplayer-java is not served). It decodes nothing: the app
 * only creates an IjkMediaPlayer to hand to ProxyCacheManager.doCacheLogic, so no member is
 * needed.
 */
public interface IMediaPlayer {
}
