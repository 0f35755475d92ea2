/*
 * Stores byte-array values in the shared DiskCache under the prefixed, hashed keys built by
 * cacheKey, and reads them back as an Observable. Subclasses supply wrapByteArray to rebuild the
 * value type from the key and the stored bytes. Write failures are only logged. Read failures,
 * like misses, complete the Observable without emitting anything.
 */
package com.solvotec.store;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscriber;

public abstract class FileBytesStore<T extends ByteArrayWithKey> extends LruDiskStore<T> {

    private final Logger log = LoggerFactory.getLogger(getClass());

    protected FileBytesStore(DiskCache diskCache, String keyPrefix) {
        super(diskCache, keyPrefix);
    }

    @Override
    public void storeInCache(String key, T file) {
        super.storeInCache(key, file);

        try {
            diskCache.storeBytes(cacheKey(key), file.getContent());
        } catch (IOException e) {
            log.error("Failed to create a file in external storage");
        }
    }

    @Override
    public Observable<T> loadFromPersistentCache(final String key) {
        // The base call only logs; the empty Observable it returns is discarded.
        super.loadFromPersistentCache(key);

        return Observable.create(new Observable.OnSubscribe<T>() {

            @Override
            public void call(Subscriber<? super T> subscriber) {
                byte[] data;

                try {
                    // The disk read runs on each subscription, not when loadFromPersistentCache is
                    // called.
                    data = diskCache.readBytes(cacheKey(key));
                } catch (IOException e) {
                    subscriber.onCompleted();
                    return;
                }

                if (data == null) {
                    subscriber.onCompleted();
                    return;
                }

                // Emits at most one value, and skips emitting if the subscriber has already
                // unsubscribed.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(wrapByteArray(key, data));
                    subscriber.onCompleted();
                }
            }
        });
    }

    protected abstract T wrapByteArray(String key, byte[] data);
}
