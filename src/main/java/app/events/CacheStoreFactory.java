/*
 * Creates named IronBankCache stores that share one DiskCacheFactory built from the app version,
 * cache directory and Gson, with each store handing loading and key lookup to its CacheFetcher.
 */
package app.events;

import com.google.gson.Gson;
import com.solvotec.store.DiskCacheFactory;

import java.io.File;

import rx.Observable;

public class CacheStoreFactory {
  private final DiskCacheFactory diskCacheFactory;

  public CacheStoreFactory(int appVersion, File diskCacheDir, Gson gson) {
    this.diskCacheFactory = new DiskCacheFactory(appVersion, diskCacheDir, gson);
  }

  public <T> IronBankCache<T> createStore(String name, Class<T> clazz,
                                          final CacheFetcher<T> fetcher) {
    return new IronBankCache<T>(name, clazz, diskCacheFactory) {

      // Both key and valueKey delegate to the fetcher, so a stored value's key is whatever
      // getValueKey returns.
      @Override protected String key(T value) { return valueKey(value); }

      protected String valueKey(T value) {
        return fetcher.getValueKey(value);
      }

      @Override public Observable<T> fetch(String key) { return fetcher.fetch(key); }
    };
  }
}
