package com.solvotec.store;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Base DataStore with storage utils using LRUDisk cache.
 * Extend this and implement methods for particular use in concrete stores
 */
public abstract class LruDiskStore<V> extends DataStore<String, V> {
    private final Logger log = LoggerFactory.getLogger(getClass());
    protected final DiskCache diskCache;
    private final String keyPrefix;

    /**
     *
     * @param diskCache the disk cache backing this store.
     * @param keyPrefix the prefix (should be uniq in all the stores using the diskcache) for the cache key.
     */
    protected LruDiskStore(DiskCache diskCache, String keyPrefix) {
        this.diskCache = diskCache;
        this.keyPrefix = keyPrefix;
        this.removeSubject = PublishSubject.create();
    }

    /**
     * Only the key's hashCode is stored, so keys with equal hashes share one entry. For example,
     * prefix "avatar" and key "abc" give "avatar_96354". The key must be non-null.
     */
    protected String cacheKey(String key) {
        return keyPrefix + "_" + key.hashCode();
    }

    @Override
    public void storeInCache(String key, V value) {
        if (log.isDebugEnabled()) {
            log.error("Loading {} in {}", key, this.getClass().getSimpleName());
        }
    }

    @Override
    public Observable<V> loadFromPersistentCache(String key) {
        if (log.isDebugEnabled()) {
            log.error("Loading {} from {}", key, this.getClass().getSimpleName());
        }
        // The base store holds nothing and subclasses supply the real source.
        return Observable.empty();
    }

    public boolean removeFromCache(String key) {
        return removeFromCache(key, false);
    }

    /**
     * Listeners are told only when notify is set and an entry was actually removed. The caller's
     * key is emitted, not the cache key.
     */
    public boolean removeFromCache(String key, boolean notify) {
        boolean result;
        try {
            result = diskCache.removeKey(cacheKey(key));
            if (notify && result) {
                removeSubject.onNext(key);
            }
        } catch (Exception e) {
            log.warn("Error deleting files for key: {}", key, e);
            result = false;
        }
        return result;
    }

    /**
     * PublishSubject is hot, so subscribers see only removals made after they subscribe.
     */
    public Observable<String> itemRemovedFromCache() {
        return removeSubject;
    }
}
