package app.events;

import rx.Observable;

/**
 * Generic class to fetch objects and compare their keys
 */
public interface CacheFetcher<T> {
  /**
   * Loads the value for key. Used by stores built in CacheStoreFactory.
   */
  Observable<T> fetch(String key);

  String getValueKey(T value);
}
