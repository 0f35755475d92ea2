/*
 * Exercises the home feed store against a reflective proxy of the feed service. The tests check
 * four behaviours: posts by blocked player ids come back flagged hidden in the feed but not on
 * that player's own timeline; blocking is persisted and announced only when the blocked set
 * changes; a delete evicts a cached post only when the server accepts it; and paging follows the
 * next link once and drops repeated posts. Each store built by store() shares the same
 * preferences. Its proxy reads the fields deleteStatus, firstPageLinks and pagesAsked at call
 * time, so a test must set them before the call they are meant to affect.
 */
package com.solvotec.logic.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solvotec.service.model.feed.api.FeedService;
import com.solvotec.service.model.feed.api.response.FeedResponse;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.ui.core.prefs.BooleanPreference;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.events.BasePlayer;
import app.events.CommentPost;
import app.events.PageLinks;
import app.events.Post;
import retrofit.client.Header;
import retrofit.client.Response;
import rx.Observable;
import rx.functions.Action1;

// The home feed's store: blocked authors, deletes. Rx's merging operators need Android's classes.
@RunWith(RobolectricTestRunner.class)
public class FeedStoreTest {

  /**
   * Each test gets a fresh directory for the disk cache, so pages cached in one test cannot leak
   * into the next.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private SharedPreferences prefs;
  /**
   * The status code that the proxy's deleteEvent answers with, read on every call; it stays 0
   * until a test sets it.
   */
  private int deleteStatus;
  /**
   * The paging links attached to the first feed page; while this is null the first page has no
   * next link.
   */
  private PageLinks firstPageLinks;
  /**
   * Records the argument of each pagedFeed call, so a test can check which link was fetched and
   * how often.
   */
  private final List<String> pagesAsked = new ArrayList<>();

  /**
   * Only the id and the author id matter here: blocking matches on the author id, and deletes
   * match on the post id.
   */
  private static Post post(String id, String authorId) {
    CommentPost post = new CommentPost();
    post.id = id;
    post.author = new BasePlayer();
    post.author.id = authorId;
    return post;
  }

  /**
   * The posts are copied into an ArrayList so the stories list accepts adds and removes, which the
   * fixed-size Arrays.asList view would refuse.
   */
  private static FeedResponse page(Post... posts) {
    FeedResponse response = new FeedResponse();
    response.stories = new ArrayList<>(Arrays.asList(posts));
    return response;
  }

  // The game server answers the feed, a player's timeline and deletes.
  private FeedStore store() throws Exception {
    // Dispatches by method name. feed returns posts 1 by a and 2 by b, with the current
    // firstPageLinks. pagedFeed logs its link and returns posts 2 by b and 3 by c, so post 2
    // repeats across the two pages. playerTimeline returns post 3 written by the asked player. Any
    // unexpected method throws, which fails the test.
    FeedService service = (FeedService) Proxy.newProxyInstance(FeedService.class.getClassLoader(),
        new Class<?>[] {FeedService.class}, new InvocationHandler() {
          @Override public Object invoke(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
              case "feed":
                FeedResponse first = page(post("1", "a"), post("2", "b"));
                first.paging = firstPageLinks;
                return Observable.just(first);
              case "pagedFeed":
                pagesAsked.add((String) args[0]);
                return Observable.just(page(post("2", "b"), post("3", "c")));
              case "playerTimeline": return Observable.just(page(post("3", (String) args[0])));
              case "deleteEvent": return Observable.just(new Response("http://x", deleteStatus, "", Collections.<Header>emptyList(), null));
              default: throw new UnsupportedOperationException(method.getName());
            }
          }
        });
    // The same preferences back both the sample flag and the blocked-id set, so a second store()
    // sees whatever the first one saved.
    return new FeedStore(service, new BooleanPreference(prefs, "sample"), prefs,
        new DiskCacheFactory(1, folder.newFolder(), new Gson()), new TimestampTracker());
  }

  @Before public void setUp() {
    prefs = RuntimeEnvironment.getApplication().getSharedPreferences("feed", Context.MODE_PRIVATE);
    // Seeds the blocked set with player b before each test; apply writes asynchronously, but the
    // in-memory preferences show the value at once.
    prefs.edit().putStringSet("blocked player ids", new HashSet<>(Collections.singleton("b"))).apply();
  }

  @Test public void blockedAuthorsAreHiddenExceptOnTheirOwnTimeline() throws Exception {
    FeedStore store = store();
    List<Post> feed = store.loadFeed(null, false).toBlocking().first();
    // Post 1 is by a, who is not blocked, so it stays visible; post 2 is by b and comes back
    // hidden.
    assertFalse(feed.get(0).hidden);
    assertTrue(feed.get(1).hidden);
    // On b's own timeline, b's post 3 is not hidden even though b is blocked.
    assertFalse(store.loadPlayerTimeline("b", false).toBlocking().first().get(0).hidden);
  }

  @Test public void blockingPersistsAndNotifiesOnlyOnChange() throws Exception {
    FeedStore store = store();
    // A one-element array, so that the anonymous subscriber can increment a captured local.
    final int[] changes = {0};
    store.observeBlockChanges().subscribe(new Action1<Void>() {
      @Override public void call(Void v) {
        changes[0]++;
      }
    });
    store.blockPlayer("a");
    store.blockPlayer("a");
    store.unblockPlayer("b");
    // Blocking a twice counts once, and unblocking b counts once, so the total is 2: repeating a
    // block emits nothing.
    assertEquals(2, changes[0]);
    assertEquals(Collections.singleton("a"), prefs.getStringSet("blocked player ids", null));
    // A new store reads the saved set {a}, so post 1 by a is now hidden.
    assertTrue(store().loadFeed(null, false).toBlocking().first().get(0).hidden);
  }

  @Test public void deleteEvictsThePostOnlyWhenTheServerAccepts() throws Exception {
    FeedStore store = store();
    // The feed is loaded first so that post 1 sits in the cache before the delete tries to evict
    // it.
    store.loadFeed(null, false).toBlocking().first();
    final List<String> removed = new ArrayList<>();
    store.observeItemRemovalsFromCache().subscribe(new Action1<String>() {
      @Override public void call(String id) {
        removed.add(id);
      }
    });
    deleteStatus = 404;
    // A 404 answer yields false and emits no removal.
    assertFalse(store.deletePost("1").toBlocking().first());
    assertTrue(removed.isEmpty());
    deleteStatus = 204;
    // A 204 answer yields true and emits the id "1" exactly once.
    assertTrue(store.deletePost("1").toBlocking().first());
    assertEquals(Collections.singletonList("1"), removed);
  }

  @Test public void theNextPageIsFetchedOnceWithoutRepeatsAndTheLastPageEndsTheFeed() throws Exception {
    FeedStore store = store();
    // Set before loadFeed, because the proxy attaches the links when feed is called.
    firstPageLinks = new PageLinks("/feed?page=2", null);
    store.loadFeed("me", false).toBlocking().first();
    assertTrue(store.hasCachedFeed("me"));
    List<Post> next = store.getCachedFeed("me").toBlocking().first();
    // The link "/feed?page=2" reaches the service as "feed?page=2", without its leading slash, and
    // only once.
    assertEquals(Collections.singletonList("feed?page=2"), pagesAsked);
    // The next page holds posts 2 and 3; post 2 already came in the first page, so only post 3
    // remains.
    assertEquals(1, next.size());
    assertEquals("3", next.get(0).id);
    // The second page carries no links, so no further page is cached for "me", and the cached feed
    // then completes without emitting anything.
    assertFalse(store.hasCachedFeed("me"));
    assertTrue(store.getCachedFeed("me").toList().toBlocking().first().isEmpty());
  }
}
