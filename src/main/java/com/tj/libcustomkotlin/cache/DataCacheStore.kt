/*
 * Maps string keys to cache objects. clear empties each stored cache before dropping all entries.
 */
package com.tj.libcustomkotlin.cache

import java.util.HashMap

/**
 * function:数据缓存存储类
 */

class DataCacheStore {

    private val mMap: HashMap<String, IDataCache<*>> = HashMap()

    fun put(key: String, cache: IDataCache<*>) {
        mMap[key] = cache
    }

    operator fun <T : IDataCache<*>> get(key: String, clazz: Class<T>): T? {
        // clazz only fixes T. The cast is unchecked, and an absent key gives null.
        return mMap[key] as T?
    }

    fun clear() {
        for (cache in mMap.values) {
            cache.clear()
        }
        mMap.clear()
    }
}
