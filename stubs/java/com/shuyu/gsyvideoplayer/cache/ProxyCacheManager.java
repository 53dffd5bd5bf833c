package com.shuyu.gsyvideoplayer.cache;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Stand-in for GSYVideoPlayer's ProxyCacheManager (GSYVideoPlayer is not served; the stand-in
 * decodes nothing). doCacheLogic only records which url was to be cached into which folder;
 * nothing is fetched or written.
 */
public class ProxyCacheManager {

    private static ProxyCacheManager proxyCacheManager;

    /** url -> cache folder, in the order asked. */
    private final Map<String, File> cacheRequests = new LinkedHashMap<>();

    public static synchronized ProxyCacheManager instance() {
        if (proxyCacheManager == null) {
            proxyCacheManager = new ProxyCacheManager();
        }
        return proxyCacheManager;
    }

    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath) {
        synchronized (cacheRequests) {
            cacheRequests.put(url, cachePath);
        }
    }
}
