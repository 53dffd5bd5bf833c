package com.tj.libcustomkotlin.cache

import com.tj.tjbase.rainbow.bean.MediaBean

/**
 * 音视频模块缓存类
 */

class MediaCache : MemoryDataCache<MediaBean?>()
