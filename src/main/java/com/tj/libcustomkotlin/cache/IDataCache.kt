package com.tj.libcustomkotlin.cache

/**
 * function:数据缓存接口
 */

interface IDataCache<T> {

    /**
     * 保存模块的数据
     *
     * @param key  缓存保存的唯一标识
     * @param data 数据
     */
    fun putData(key: String, data: T): T

    /**
     * 获取对应模块的数据
     *
     * @param key 要获取的数据标识
     * @return 数据
     */
    fun getData(key: String): T?

    fun clear()
}
