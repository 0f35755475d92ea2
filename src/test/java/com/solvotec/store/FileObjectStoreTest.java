/*
 * Checks a file-backed object store built on the disk cache factory. A small subclass keys items
 * by id and fetches a new item with count 7 on demand, counting each fetch. The tests show that
 * fetched and put values are written to disk, so a second store on the same folder reads them
 * without fetching. They also show that removing an entry forces a new fetch, that a new cache
 * version starts empty, and that null values are refused.
 */
package com.solvotec.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.functions.Func0;

// OkHttp's disk cache looks up Android's platform classes, so this runs under Robolectric.
@RunWith(RobolectricTestRunner.class)
public class FileObjectStoreTest {

  @Rule public TemporaryFolder folder = new TemporaryFolder();

  static class Item {
    String id;
    int count;

    Item(String id, int count) {
      this.id = id;
      this.count = count;
    }
  }

  static class ItemStore extends FileObjectStore<Item> {
    final AtomicInteger fetches = new AtomicInteger();

    ItemStore(DiskCacheFactory factory) {
      super("item", Item.class, factory);
    }

    @Override protected String key(Item item) {
      return item.id;
    }

    // Like a request, the fetch happens only when subscribed.
    @Override public Observable<Item> fetch(final String key) {
      // Each subscription increments the counter and yields a new Item with the requested key and
      // count 7.
      return Observable.defer(new Func0<Observable<Item>>() {
        @Override public Observable<Item> call() {
          fetches.incrementAndGet();
          return Observable.just(new Item(key, 7));
        }
      });
    }
  }

  private DiskCacheFactory factory(File dir, int version) {
    return new DiskCacheFactory(version, dir, new Gson());
  }

  @Test public void fetchedValuesArePersistedAndReadBackFromDisk() throws Exception {
    File dir = folder.newFolder();
    ItemStore first = new ItemStore(factory(dir, 1));
    // A miss on a fresh cache fetches once and yields count 7.
    assertEquals(7, first.get("a").toBlocking().single().count);
    assertEquals(1, first.fetches.get());

    first.put(new Item("b", 3));
    // A second store on the same folder and version reads both entries from disk, b from put and a
    // from the earlier fetch, with no fetch at all.
    ItemStore second = new ItemStore(factory(dir, 1));
    assertEquals(3, second.get("b").toBlocking().single().count);
    assertEquals(7, second.get("a").toBlocking().single().count);
    assertEquals(0, second.fetches.get());

    // Once b is removed, it is fetched again, now with count 7 instead of 3.
    assertTrue(second.removeFromCache("b"));
    assertEquals(7, second.get("b").toBlocking().single().count);
    assertEquals(1, second.fetches.get());
  }

  @Test public void aNewAppVersionStartsWithAnEmptyCache() throws Exception {
    File dir = folder.newFolder();
    new ItemStore(factory(dir, 1)).put(new Item("a", 3));
    // Version 2 on the folder written by version 1 finds nothing stored for a.
    ItemStore upgraded = new ItemStore(factory(dir, 2));
    assertNull(upgraded.loadFromPersistentCache("a").toBlocking().singleOrDefault(null));
  }

  @Test(expected = IllegalArgumentException.class)
  public void nullValuesAreRejected() throws Exception {
    new ItemStore(factory(folder.newFolder(), 1)).put(null);
  }
}
