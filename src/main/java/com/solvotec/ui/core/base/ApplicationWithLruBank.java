/*
 * Application base that keeps named LruCache instances in a map for app-wide lookup. Caches are
 * registered under a name and fetched later by the same name.
 */
package com.solvotec.ui.core.base;

import android.app.Application;
import android.util.LruCache;

import com.solvotec.ui.core.imgfilter.ShadowFactory;
import com.solvotec.ui.core.misc.LruCacheBank;

import java.util.HashMap;

public abstract class ApplicationWithLruBank extends Application implements LruCacheBank {


  private HashMap<String, LruCache> lruCacheHashMap;
  private ShadowFactory shadowFactory;

  @Override public void onCreate() {
    super.onCreate();
    // The map exists only after onCreate runs, so any cache call made earlier would dereference
    // null.
    lruCacheHashMap = new HashMap<String, LruCache>();
  }


  @Override public LruCache getCache(String cacheName) {
    // A name that was never registered yields null rather than a new cache.
    if (lruCacheHashMap.containsKey(cacheName)) {
      return lruCacheHashMap.get(cacheName);
    } else {
      return null;
    }
  }

  @Override public void createCache(String cacheName, LruCache lruCache) {
    // Registering a name that already exists replaces the earlier cache.
    this.lruCacheHashMap.put(cacheName, lruCache);
  }
}
