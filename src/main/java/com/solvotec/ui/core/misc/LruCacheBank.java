package com.solvotec.ui.core.misc;

import android.util.LruCache;

/**
 * Caches are looked up by name. The raw LruCache type leaves callers to cast the values.
 */
public interface LruCacheBank {

    LruCache getCache(String name);

    void createCache(String name, LruCache newLruCache);

}
