/*
 * Checks how CacheManager hands out caches, MediaCache's put and get rules, and what
 * DataCacheStore.clear does.
 */
package com.tj.libcustomkotlin.cache;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.tj.tjbase.rainbow.bean.MediaBean;

import org.junit.Test;

public class CacheTest {

    @Test
    public void defaultManagerSharesOneCachePerClassAndPlainFactoryDoesNot() throws Exception {
        MediaCache cache = new CacheManager().get(MediaCache.class);
        // Two separate default managers return the same MediaCache, so the default factory keeps
        // one instance per class.
        assertSame(cache, new CacheManager().get(MediaCache.class));

        CacheManager plain = new CacheManager(new CacheManager.DefCacheFactory());
        // DefCacheFactory builds a fresh cache on each get.
        assertNotSame(plain.get(MediaCache.class), plain.get(MediaCache.class));
    }

    @Test
    public void putReturnsPreviousNullIsRejectedAndStoreClearEmptiesCaches() {
        MediaCache cache = new MediaCache();
        MediaBean first = new MediaBean();
        MediaBean second = new MediaBean();
        // putData returns the previous value: null for a new key, then first.
        assertNull(cache.putData("k", first));
        assertSame(first, cache.putData("k", second));
        assertSame(second, cache.getData("k"));
        // A null value is refused with NullPointerException.
        assertThrows(NullPointerException.class, () -> cache.putData("n", null));

        DataCacheStore store = new DataCacheStore();
        store.put("media", cache);
        assertSame(cache, store.get("media", MediaCache.class));
        // clear empties the held caches and also drops them from the store.
        store.clear();
        assertNull(cache.getData("k"));
        assertNull(store.get("media", MediaCache.class));
    }
}
