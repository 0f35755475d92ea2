/*
 * Adds a disk copy to LruDiskStore's caching: every stored value is also written through the
 * shared DiskCache, and loads read it back only when the returned Observable is subscribed.
 */
package com.solvotec.store;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;

/**
 * Store whose values are written to the disk cache as JSON and read back as the given class.
 */
public abstract class FileObjectStore<V> extends LruDiskStore<V> {

    private final Logger log = LoggerFactory.getLogger(getClass());
    /**
     * Kept because the generic type is erased at runtime, and diskCache.read needs the class to
     * rebuild a V from JSON.
     */
    private final Class<V> valueClass;

    protected FileObjectStore(String name, Class<V> valueClass, DiskCacheFactory diskCacheFactory) {
        super(diskCacheFactory.getDiskCache(), name);
        this.valueClass = valueClass;
    }

    @Override
    public void storeInCache(String key, V value) {
        super.storeInCache(key, value);

        // A failed disk write is only logged, so storeInCache still returns normally after super
        // has stored the value.
        try {
            diskCache.store(cacheKey(key), value);
        } catch (IOException e) {
            log.error("Failed to store {} in the disk cache", key, e);
        }
    }

    @Override
    public Observable<V> loadFromPersistentCache(final String key) {
        super.loadFromPersistentCache(key);

        // The disk read runs again on each subscription, not when this method is called.
        return Observable.create(new Observable.OnSubscribe<V>() {

            @Override
            public void call(Subscriber<? super V> subscriber) {
                V value;

                try {
                    value = diskCache.read(cacheKey(key), valueClass);
                } catch (IOException e) {
                    // A read error ends the stream empty instead of calling onError.
                    subscriber.onCompleted();
                    return;
                }

                // A null value emits nothing, and onCompleted is sent even to an unsubscribed
                // subscriber.
                if (value != null && !subscriber.isUnsubscribed()) {
                    subscriber.onNext(value);
                }
                subscriber.onCompleted();
            }
        });
    }
}
