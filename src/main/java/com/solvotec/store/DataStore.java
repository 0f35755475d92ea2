package com.solvotec.store;

import java.util.LinkedHashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public abstract class DataStore<K, V> {

    /**
     * This is an access-ordered map capped at 200 entries. Each get() moves its key to the newest
     * end, and a put() that makes the size 201 evicts the least recently used entry.
     */
    public static class LruCache<K, V> extends LinkedHashMap<K, V> {
        public LruCache() {
            super(200, 0.75f, true);
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            return size() > 200;
        }

        /**
         * Only put() and get() are synchronized. With access order, get() also changes the map's
         * structure, so it needs the lock as well.
         */
        @Override
        public synchronized V put(K key, V value) {
            return super.put(key, value);
        }

        @Override
        public synchronized V get(Object key) {
            return super.get(key);
        }

    }

    protected DataStore.LruCache<K, V> memoryCache = new DataStore.LruCache<K, V>();
	private final Logger log = LoggerFactory.getLogger(getClass());
    private PublishSubject<V> updateSubject = PublishSubject.create();
    protected PublishSubject<String> removeSubject;
	
	protected DataStore() {
	}
	
	/**
	 * Subclasses return the network or remote source for a key. Every value it emits is stored
	 * through put().
	 */
	public abstract Observable<V> fetch(K key);


    /**
     * This must give the same key for a value that get() and updates() were called with, or cache
     * lookups and update filtering miss it.
     */
    protected abstract K key(V v);
	
	/**
	 * concatWith only moves on to the next source after the current one completes empty, and
	 * take(1) cuts off the rest after the first item. The persistent cache and fetch are therefore
	 * subscribed only when the earlier sources emit nothing. They are still created when the chain
	 * is built.
	 */
	protected abstract Observable<V> loadFromPersistentCache(K key);
	
	/**
	 * Return an observable that emits the item from the memory cache, the persistent cache or a fetch,
	 * whichever delivers first, and then completes.
	 */
	public Observable<V> get(K key) {
		// try to load from memory cache, persistent cache, then reloadAndStore.
		return loadFromMemoryCache(key)
                .concatWith(loadFromPersistentCache(key))
                .concatWith(reloadAndStore(key))
                .take(1);
	}

	/**
	 * Return an observable that emits the item from the memory cache, the persistent cache or a fetch,
	 * whichever delivers first. It then emits again whenever new values for the key are published
	 * through the put() method.
	 */
	public Observable<V> getAndListen(K key) {
		// try to load from memory cache, persistent cache, then reloadAndStore and finally updates.
		return loadFromMemoryCache(key)
                .concatWith(loadFromPersistentCache(key))
                .concatWith(reloadAndStore(key))
                .take(1).concatWith(updates(key));
	}

	/**
	 * Like getAndListen, but always reloads after the cached item.
	 */
	public Observable<V> getReloadAndListen(K key) {
		// try to load from memory cache or persistent cache, then reloadAndStore and finally updates.
		return loadFromMemoryCache(key)
                .concatWith(loadFromPersistentCache(key))
                .take(1)
                .concatWith(reloadAndStore(key))
                .concatWith(updates(key));
	}
	
	/**
	 * Reload and store the item in this store.
	 */
	public void reload(K key) {
		// A no-op success callback, so callers who only want the side effect of storing need not
		// pass one.
		reload(key, new Action0() {
            @Override
            public void call() {
            }
        });
	}
	
	/**
	 * Reload and store the item in this store.
	 */
	public void reload(final K key, Action0 onSuccess) {
		// onSuccess runs only on completion, never on error. Errors are logged here and not passed
		// back to the caller.
		this.reloadAndStore(key).doOnCompleted(onSuccess).subscribe(
                new Action1<V>() {
                    @Override
                    public void call(V v) {
                        log.debug("Reloaded item with key={}",
                                key);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        logError(throwable);
                    }

                    public void logError(Throwable throwable) {
                        log.error(
                                "Error reloading key={} to store={}",
                                key, DataStore.this.getClass().getName(), throwable);

                    }
                });
	}
	
	/**
	 * Fetch the item and store every emitted value.
	 */
	public Observable<V> reloadAndStore(K key) {
		// Every value the fetch emits goes through put(). That caches it and publishes it to
		// getAndListen subscribers for the same key.
		return fetch(key).doOnNext(new Action1<V>() {
            @Override
            public void call(V v) {
                put(v);
            }
        });
	}
	

	/**
	 * All updates to the entry. These are triggered on calls to the put() method.
	 */
	private Observable<V> updates(final K key) {
		// updateSubject is a PublishSubject, so a subscriber only sees values put after it
		// subscribes; earlier values are never replayed.
		return updateSubject.filter(new Func1<V, Boolean>() {
            @Override
            public Boolean call(V v) {
                return matchesKey(v);
            }

            public Boolean matchesKey(V v) {
                return key.equals(key(v));
            }
        });
	}
	
	/**
	 * Save the entry in the cache and publish it to listeners.
	 */
	public void put(V v) {
        // Null is rejected because key(v) needs a value, and the cache lookup uses null to mean
        // "absent".
        if (v == null) {
            throw new IllegalArgumentException("Can not put a null value");
        }
		K key = key(v);
		// The value is cached before it is published, so a listener that reads the memory cache
		// while handling the update sees the new value.
		storeInCache(key, v);
        updateSubject.onNext(v);
	}

    public void storeInCache(K key, V v) {
        memoryCache.put(key, v);
        log.debug("Storing " + key);
    }

	public Observable<V> loadFromMemoryCache(K key) {
		// The cache is read when this observable is created, not when it is subscribed. A later
		// subscription still emits the value captured then, or nothing if the entry was absent.
		return Observable.just(memoryCache.get(key)).filter(new Func1<V, Boolean>() {
            @Override
            public Boolean call(V v) {
                return isNotNull(v);
            }

            public Boolean isNotNull(V v) {
                return v != null;
            }
        });
	}

	public boolean removeFromCache(K key) {
		// Returns true only if an entry existed. Nothing is published on removal here.
		synchronized (memoryCache) {
			if (null != memoryCache.remove(key)) {
				return true;
			}
		}
        return false;
	}

	public Observable<String> observeItemRemovalsFromCache() {
		return removeSubject;
	}
}
