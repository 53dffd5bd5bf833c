/*
 * Keeps cached values in a ConcurrentHashMap by key. putData returns the previous value, or null
 * if there was none.
 */
package com.tj.libcustomkotlin.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * function:内存数据缓存
 */

open class MemoryDataCache<T : Any?> : IDataCache<T?> {

    private val dataMap: ConcurrentHashMap<String, T> = ConcurrentHashMap()

    override fun putData(key: String, data: T?): T? {
        // Null data throws at !!, because the map cannot hold nulls.
        return dataMap.put(key, data!!)
    }

    override fun getData(key: String): T? {
        return dataMap[key]
    }

    override fun clear() {
        dataMap.clear()
    }

}
