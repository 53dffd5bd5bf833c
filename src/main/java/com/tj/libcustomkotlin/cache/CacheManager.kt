/*
 * Hands out cache objects by class through a pluggable factory. By default every CacheManager uses
 * the one shared SingletonMemoryCacheFactory. That factory builds each cache class once through
 * its no-argument constructor. It stores the instance in a DataCacheStore keyed by canonical name
 * and returns that same instance on later calls. DefCacheFactory, used directly, builds a new
 * instance on every call.
 */
package com.tj.libcustomkotlin.cache

/**
 * function:缓存管理器
 */
class CacheManager(factory: CacheFactory = SingletonMemoryCacheFactory.instance) {

    private var mFactory: CacheFactory? = factory

    companion object

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun <T : IDataCache<D>, D> get(clazz: Class<T>): T? {
        return mFactory?.create(clazz)
    }

    interface CacheFactory {
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun <T : IDataCache<D>, D> create(clazz: Class<T>): T
    }

    open class DefCacheFactory : CacheFactory {
        @Throws(IllegalAccessException::class, InstantiationException::class)
        override fun <T : IDataCache<D>, D> create(clazz: Class<T>): T {
            return clazz.newInstance()
        }
    }

    class SingletonMemoryCacheFactory : DefCacheFactory() {

        /**
         * 存放多个DataCache的Map
         */
        private val dataCacheStore: DataCacheStore = DataCacheStore()

        companion object {
            val instance: SingletonMemoryCacheFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SingletonMemoryCacheFactory() }
        }

        @Throws(IllegalAccessException::class, InstantiationException::class)
        override fun <T : IDataCache<D>, D> create(clazz: Class<T>): T {
            // Anonymous and local classes have no canonical name, so they end up here and throw.
            val key = clazz.canonicalName ?: throw Exception()
            var dc = dataCacheStore.get(key, clazz)
            if (dc == null) {
                // Built only on a miss, so later calls reuse this instance.
                dc = super.create(clazz)
                dataCacheStore.put(key, dc)
            }
            return dc
        }

    }
}
