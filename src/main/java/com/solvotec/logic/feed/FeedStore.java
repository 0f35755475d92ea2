/*
 * Keeps a disk-backed cache of posts, keyed by post id, alongside a second store of per-feed
 * indexes that record, for each feed key, which post ids the feed holds and the URL of its next
 * page. A load fetches a fresh index and pulls a page from the feed service, or from the sample
 * feed when that preference is on. It drops stories already indexed, marks posts by blocked
 * authors hidden, and caches each post with its children. It then appends index entries and saves
 * the index when the page completes. Later pages go through the saved next-page pointer, which
 * hasStoredFeed also reads. Likes, deletes and local posts update the same caches, while a changed
 * flag and a block-event subject tell observers to refresh.
 */
package com.solvotec.logic.feed;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.solvotec.service.model.feed.api.FeedService;
import com.solvotec.service.model.feed.api.requests.FeedPostRequest;
import com.solvotec.service.model.feed.api.requests.LinkRequest;
import com.solvotec.service.model.feed.api.requests.ReSharePostRequest;
import com.solvotec.service.model.feed.api.response.FeedItemResponse;
import com.solvotec.service.model.feed.api.response.FeedResponse;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.store.FileObjectStore;
import com.solvotec.ui.core.prefs.BooleanPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.events.LinkData;
import app.events.PictureData;
import app.events.Post;

import retrofit.client.Response;
import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.BlockingObservable;
import rx.subjects.PublishSubject;

public class FeedStore extends FileObjectStore<Post> {

    private static final String TAG = "c";

    private static final String BLOCKED_PLAYER_IDS_PREF_KEY = "blocked player ids";

    private final FeedService feedService;
    /**
     * When this preference reads true, loadFeedData replaces the first-page request of each load
     * with feedService.sample().
     */
    private final BooleanPreference sampleFeedPref;
    private final SharedPreferences prefs;
    /**
     * Receives the feed key each time loadFeedData starts a load.
     */
    private final TimestampTracker feedRefresher;
    /**
     * Index of the personal feed, set by createFeedMapper when a key begins with "my_feed:"; while
     * it is null, addToMyFeed and removeFromMyFeed do nothing.
     */
    private FeedIndex myFeed;
    /**
     * Second store holding one FeedIndex per feed key (my feed, player timelines and topic feeds);
     * post bodies live in this class's own store.
     */
    private FeedListStore topicFeeds;
    /**
     * Unwraps the post from a single-item response, shared by the like and unlike calls.
     */
    private static final Func1<FeedItemResponse, Post> STORY_MAPPER = new Func1<FeedItemResponse, Post>() {
        @Override
        public Post call(FeedItemResponse feedItemResponse) {
            return feedItemResponse.story;
        }
    };
    /**
     * Set when prependToFeed or removeFromMyFeed edits an index; consumeChanged reads and clears
     * it.
     */
    private boolean changed;

    public FeedStore(FeedService feedService, BooleanPreference sampleFeedPref, SharedPreferences prefs,
                     DiskCacheFactory diskCacheFactory, TimestampTracker feedRefresher) {
        super("feed", Post.class, diskCacheFactory);
        this.feedService = feedService;
        this.sampleFeedPref = sampleFeedPref;
        this.prefs = prefs;
        this.feedRefresher = feedRefresher;
        // The stored set is copied into a new HashSet so block and unblock can change it without
        // touching the instance getStringSet returned; a missing key gives an empty set.
        blockedPlayerIds = new HashSet<>(
                prefs.getStringSet(BLOCKED_PLAYER_IDS_PREF_KEY, Collections.<String>emptySet()));
        // Indexes use their own store name, "feeds", separate from the "feed" store that holds the
        // posts.
        topicFeeds = new FeedListStore("feeds", FeedIndex.class, diskCacheFactory);
    }

    public Observable<FeedResponse> getLikes(String id) {
        return feedService.getLikes(id);
    }

    public Observable<FeedResponse> getPagedLikes(String path) {
        return feedService.pagedLikes(path);
    }

    /**
     * Emits null once per actual block or unblock; as a PublishSubject it has no replay, so only
     * current subscribers see an event.
     */
    private PublishSubject<Void> blockChanges = PublishSubject.create();
    /**
     * Caches a post and, recursively, its children before it is emitted downstream.
     */
    private Action1<Post> cacheAction = new Action1<Post>() {
        @Override
        public void call(Post story) {
            cacheItemTree(story);
        }
    };

    /**
     * The server returns the updated post, which is cached with its children before subscribers
     * receive it.
     */
    public Observable<Post> likePost(String postId) {
        return feedService.likeEvent(postId)
                .map(STORY_MAPPER)
                .doOnNext(cacheAction);
    }

    public Observable<Post> unlikePost(String postId) {
        return feedService.unlikeEvent(postId)
                .map(STORY_MAPPER)
                .doOnNext(cacheAction);
    }

    /**
     * The cache key is "my_feed:" plus nextPage, the prefix that makes createFeedMapper remember
     * the index as myFeed.
     */
    public Observable<List<Post>> loadFeed(String nextPage, boolean isBackgroundUpdate) {
        return loadFromFeedSource(myFeedKey(nextPage), isBackgroundUpdate, feedService.feed(null));
    }

    /**
     * Emits the next page of the stored my-feed index, or completes with nothing when the index
     * has no next-page pointer.
     */
    public Observable<List<Post>> getCachedFeed(String nextPage) {
        return loadNextFeedPage(myFeedKey(nextPage));
    }

    /**
     * True only when a stored index exists for this key and still has a next-page pointer; the
     * player and topic variants work the same way.
     */
    public boolean hasCachedFeed(String nextPage) {
        return hasStoredFeed(myFeedKey(nextPage));
    }

    public Observable<Boolean> deletePost(final String postId) {
        return feedService.deleteEvent(postId)
                .map(new Func1<Response, Boolean>() {
                    @Override
                    public Boolean call(Response response) {
                        // Any 2xx status counts as deleted: 204 / 100 is 2, while 404 / 100 is 4;
                        // a null response gives false.
                        return response != null && response.getStatus() / 100 == 2;
                    }
                })
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean deleted) {
                        // Only a confirmed delete removes the post from the local cache; a failed
                        // one leaves it in place.
                        if (deleted) {
                            removeFromCache(postId, true);
                        }
                    }
                });
    }

    public Observable<List<Post>> loadPlayerTimeline(final String playerId, boolean isBackgroundUpdate) {
        Log.i(TAG, "Getting timeline for playerId=" + playerId + ", reload=" + isBackgroundUpdate);
        // Player timelines are indexed under "player:" plus the id, the same key prepareItem
        // compares against to keep a blocked player's own timeline visible.
        return loadFromFeedSource(playerKey(playerId), isBackgroundUpdate, feedService.playerTimeline(playerId));
    }

    public Observable<List<Post>> getCachedPlayerTimeline(String playerId) {
        return loadNextFeedPage(playerKey(playerId));
    }

    public boolean hasCachedPlayerTimeline(String playerId) {
        return hasStoredFeed(playerKey(playerId));
    }

    public Observable<List<Post>> loadTopicFeed(String topicSlug, boolean isBackgroundUpdate, FeedType type) {

        // A null type is rejected up front, since both the switch and topicKey need it.
        if (type == null) {
            throw new IllegalArgumentException("You must specify a feed type");
        }
        // TIMELINE and FEED call different endpoints and keep separate indexes, for example
        // "topic:news:timeline" versus "topic:news:feed".
        switch (type) {
            case TIMELINE:
                return loadFromFeedSource(topicKey(topicSlug, type), isBackgroundUpdate, feedService.topicTimeline(topicSlug));
            case FEED:
            default:
                return loadFromFeedSource(topicKey(topicSlug, type), isBackgroundUpdate, feedService.topicFeed(topicSlug));
        }
    }

    public boolean hasCachedTopicFeed(String topicSlug, FeedType type) {
        return hasStoredFeed(topicKey(topicSlug, type));
    }

    public Observable<List<Post>> getCachedTopicFeed(String topicSlug, FeedType type) {
        return loadNextFeedPage(topicKey(topicSlug, type));
    }

    public static enum FeedType {
        FEED("feed"),
        TIMELINE("timeline");
        /**
         * Becomes the last segment of a topic feed key.
         */
        private final String value;

        FeedType(String value) {

            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }

    /**
     * Sends the post only; the returned item is neither cached nor indexed here, which addToMyFeed
     * or addToTopicFeeds does once a caller has a Post.
     */
    public Observable<FeedItemResponse> postToFeed(String userId, final String text, final FeedPostRequest.PostRequestAttachment attachment) {
        FeedPostRequest feedPost = new FeedPostRequest(text, attachment);
        return feedService.postPostEvent(userId, feedPost);
    }
    public Observable<FeedItemResponse> reshareToFeed(String userId, final String text, final ReSharePostRequest.PostRequestEvent reshare) {
        ReSharePostRequest sharePost = new ReSharePostRequest(text, reshare);
        return feedService.reSharePostEvent(userId, sharePost);
    }


    /**
     * Same request shape as postToFeed but addressed to a topic slug; nothing is cached here
     * either.
     */
    public Observable<FeedItemResponse> postToTopic(String topicSlug, final String text, final FeedPostRequest.PostRequestAttachment attachment) {
        FeedPostRequest feedPost = new FeedPostRequest(text, attachment);
        return feedService.postTopicPostEvent(topicSlug, feedPost);
    }
    public Observable<FeedItemResponse> reshareToTopic(String topicSlug, final String text,  final ReSharePostRequest.PostRequestEvent reshare) {
        ReSharePostRequest feedReshare = new ReSharePostRequest(text, reshare);
        return feedService.reShareTopicPostEvent(topicSlug, feedReshare);
    }

    public Observable<PictureData> uploadPicture(TypedFile image) {
        return feedService.postPicture(image);
    }

    /**
     * Does nothing until a my-feed load has set myFeed.
     */
    public void addToMyFeed(final Post post) {
        if (myFeed != null) {
            prependToFeed(post, myFeed);
        }
    }

    /**
     * Puts the post at the top of both the FEED and TIMELINE index of the topic, using topicId as
     * the slug; a failed index lookup is only logged, and each successful prepend caches the post
     * again and sets changed.
     */
    public void addToTopicFeeds(final Post post, String topicId) {
        for (final FeedType feedType : FeedType.values()) {
            topicFeeds.get(topicKey(topicId, feedType))
                    .subscribe(new Action1<FeedIndex>() {
                        @Override
                        public void call(FeedIndex index) {
                            prependToFeed(post, index);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, "Error adding feed item to topic");
                        }
                    });
        }

    }

    /**
     * Inserts at position 0 so the newest local post comes first, saves the whole index under its
     * feed key, caches the post tree and flags the change for consumeChanged.
     */
    private void prependToFeed(Post post, FeedIndex feed) {
        feed.entries.add(0, new FeedEntry(post));
        this.topicFeeds.put(feed);
        cacheItemTree(post);
        this.changed = true;
    }

    private static class FeedEntry {
        @SerializedName("key")
        public final String key;
        @SerializedName("topic_slug")
        public final String topicSlug;

        public FeedEntry(@NonNull Post post) {
            this.key = post.getId();
            // A post without a topic gets an empty slug rather than null, so removeFromMyFeed can
            // call equals on it without a null check.
            this.topicSlug = (post.getTopic() == null ? "" : post.getTopic().slug);
        }
    }

    /**
     * Drops every my-feed entry whose topic slug equals the argument; the posts stay in the post
     * cache, and the index is saved and changed is set even when nothing matched.
     */
    public void removeFromMyFeed(String topicId) {
        if (myFeed != null) {
            // Iterator.remove is used because removing from the list inside a for-each loop would
            // throw ConcurrentModificationException.
            for (Iterator<FeedEntry> iterator = myFeed.entries.iterator(); iterator.hasNext(); ) {
                FeedEntry entry = iterator.next();
                if (entry.topicSlug.equals(topicId)) {
                    iterator.remove();
                }
            }
            topicFeeds.saveFeed(myFeed);
            changed = true;
        }
    }


    /**
     * Persists FeedIndex objects keyed by their feedKey.
     */
    static class FeedListStore extends FileObjectStore<FeedIndex> {
        protected FeedListStore(String name, Class<FeedIndex> queueType, DiskCacheFactory diskCacheFactory) {
            super(name, queueType, diskCacheFactory);
        }

        @Override
        protected String key(FeedIndex entry) {
            return getFeedKey(entry);
        }

        protected String getFeedKey(FeedIndex entry) {
            return entry.feedKey;
        }

        @Override
        public Observable<FeedIndex> fetch(final String key) {
            // Never contacts the server: it emits a new, empty FeedIndex for the key and
            // completes, checking for unsubscription before each signal.
            return Observable.create(new Observable.OnSubscribe<FeedIndex>() {
                @Override
                public void call(Subscriber<? super FeedIndex> subscriber) {
                    FeedIndex feedIndex = new FeedIndex(key);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(feedIndex);
                    }
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                }
            });
        }

        /**
         * Writes through storeInCache under the index's own key.
         */
        public void saveFeed(FeedIndex feed) {
            this.storeInCache(getFeedKey(feed), feed);
        }
    }

    /**
     * Ordered list of post ids for one feed plus the next-page URL; a null nextPage means no
     * further page is known.
     */
    static class FeedIndex {
        @SerializedName("feed_keys")
        public final String feedKey;
        @SerializedName("next_page")
        public String nextPage;
        @SerializedName("metadata")
        public List<FeedEntry> entries;

        public FeedIndex(String key) {
            this.feedKey = key;
            this.entries = new ArrayList<>();
        }

        /**
         * Resets the index: it removes each listed post from the given post store, then empties
         * the list and drops the next-page pointer. A null list is replaced first so that the loop
         * and clear do not throw.
         */
        public void clearEntries(FileObjectStore<Post> postStore) {
            if (entries == null) {
                entries = new ArrayList<>();
            }
            for (FeedEntry entry : entries) {
                // Null entries are skipped.
                if (entry != null) {
                    boolean remove = postStore.removeFromCache(entry.key);
                    Log.d(TAG, "Removing feed item from cache for  key : " + entry.key + ", succeeded :" + remove);
                }
            }
            entries.clear();
            nextPage = null;
        }
    }

    /**
     * Topic keys combine slug and feed type; for example, topicKey("news", TIMELINE) gives
     * "topic:news:timeline".
     */
    protected String topicKey(String topicSlug, FeedType type) {
        return "topic:" + topicSlug + ":" + type.getValue();
    }

    protected String playerKey(String playerId) {
        return "player:" + playerId;
    }

    /**
     * Blocks on the first emission of the index lookup; no emission gives null, and null, a
     * missing next page or any exception all give false.
     */
    protected synchronized boolean hasStoredFeed(String feedKey) {
        try {
            return hasNextPage(BlockingObservable.from(topicFeeds.get(feedKey)).firstOrDefault(null));
        } catch (Exception e) {
            Log.e(TAG, "A problem getting feed data synchronously from the feed store", e);
            return false;
        }
    }

    private boolean hasNextPage(FeedIndex feed) {
        return feed != null && feed.nextPage != null;
    }

    /**
     * Turns one response into the posts new to this index. It records the response's next page,
     * filters out stories whose id is already an entry, and prepares each remaining post for this
     * feed. It then appends an entry, caches the post, and saves the index once the stream
     * completes.
     */
    private Observable<Post> loadPage(final FeedIndex feed, Observable<FeedResponse> data) {
        return data.flatMap(new Func1<FeedResponse, Observable<Post>>() {
            @Override
            public Observable<Post> call(FeedResponse feedResponse) {
                // Locks the store while the shared index's nextPage is written.
                synchronized (FeedStore.this) {
                    // No paging block means no further page, so hasStoredFeed will report false
                    // for this feed.
                    feed.nextPage = feedResponse.paging == null ? null : feedResponse.paging.getNext();
                    return Observable.from(feedResponse.stories).filter(new Func1<Post, Boolean>() {
                        @Override
                        public Boolean call(Post item) {
                            // Skip stories that are already indexed in this feed
                            String itemKey = getItemKey(item);
                            // Linear scan per story: with entries [a, b] and stories [b, c], b
                            // matches here and is dropped, so only c is appended, giving [a, b,
                            // c].
                            for (FeedEntry entry : feed.entries) {
                                if (entry != null && entry.key != null && entry.key.equals(itemKey)) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    });
                }
            }
        }).map(prepareItem(feed.feedKey)).doOnNext(new Action1<Post>() {
            @Override
            public void call(Post item) {
                // Entries are appended after the existing ones in the order posts are emitted.
                feed.entries.add(new FeedEntry(item));
                cacheItemTree(item);
            }
        }).doOnCompleted(new Action0() {
            @Override
            public void call() {
                // The index is written once per response, after all of its posts have been
                // appended.
                topicFeeds.saveFeed(feed);
            }
        });
    }

    private Set<String> blockedPlayerIds;


    /**
     * Loads the page the stored index points to; an index without a next page is filtered out, so
     * the result completes empty and no request is made.
     */
    private Observable<List<Post>> loadNextFeedPage(final String feedKey) {
        return topicFeeds.get(feedKey)
                .filter(new Func1<FeedIndex, Boolean>() {
                    @Override
                    public Boolean call(FeedIndex feed) {
                        return hasNextPage(feed);
                    }
                })
                .flatMap(new Func1<FeedIndex, Observable<List<Post>>>() {
                    @Override
                    public Observable<List<Post>> call(final FeedIndex feed) {
                        String nextPage = feed.nextPage;
                        // The pointer is cleared and saved before the request, so while it is null
                        // hasNextPage fails for this index and a repeated call finds nothing to
                        // load; loadPage sets it again from the response.
                        feed.nextPage = null;
                        topicFeeds.saveFeed(feed);
                        return loadPage(feed, feedService.pagedFeed(nextPage)).toList();
                    }
                });
    }

    private Observable<List<Post>> loadFromFeedSource(final String feedKey, boolean isForceFeedReload, Observable<FeedResponse> feedData) {
        return loadFeedData(feedKey, feedData);
    }

    private Observable<List<Post>> loadFeedData(final String feedKey, Observable<FeedResponse> feedData) {
        // The sample preference is read on each load, so toggling it affects the next load without
        // rebuilding the store.
        Observable<FeedResponse> feedDataSource = sampleFeedPref.get() ? feedService.sample() : feedData;
        feedRefresher.recordTimestamp(feedKey);
        // Starts from topicFeeds.fetch, which yields a new empty index rather than the stored one.
        return topicFeeds.fetch(feedKey).flatMap(createFeedMapper(feedKey, feedDataSource));
    }

    @NonNull
    private Func1<FeedIndex, Observable<List<Post>>> createFeedMapper(final String feedKey, final Observable<FeedResponse> feedData) {
        return new Func1<FeedIndex, Observable<List<Post>>>() {
            @Override
            public Observable<List<Post>> call(final FeedIndex feed) {
                // Only keys from myFeedKey carry this prefix; remembering the index lets
                // addToMyFeed and removeFromMyFeed edit it later.
                if (feedKey.startsWith("my_feed:")) {
                    myFeed = feed;
                }
                // An empty index is reset and filled from the network; one that already lists
                // entries is rebuilt from the persistent post cache without a feed request.
                if (feed.entries == null || feed.entries.isEmpty()) {
                    feed.clearEntries(FeedStore.this);
                    return loadPage(feed, feedData).toList();
                } else {
                    Log.i(TAG, "reloading feed with cache data");
                    return Observable.from(feed.entries)
                            .flatMap(new Func1<FeedEntry, Observable<Post>>() {
                                @Override
                                public Observable<Post> call(final FeedEntry id) {
                                    return loadFromPersistentCache(id.key);
                                }
                            }).map(prepareItem(feedKey)).toList();
                }
            }
        };
    }

    /**
     * Marks a post hidden when its author is blocked, except in that author's own timeline, and
     * caches it; posts without an author pass through unchanged and uncached. Example: with p1
     * blocked, feedKey "player:p1" gives hidden false and "my_feed:x" gives hidden true.
     */
    @NonNull
    private Func1<Post, Post> prepareItem(final String feedKey) {
        return new Func1<Post, Post>() {
            @Override
            public Post call(Post item) {
                if (item.author != null) {
                    item.hidden = blockedPlayerIds.contains(item.author.id) && !feedKey.equals(playerKey(item.author.id));
                    storeInCache(item.getId(), item);
                }
                return item;
            }
        };
    }

    @Override
    protected String key(Post item) {
        return getItemKey(item);
    }

    /**
     * Posts are stored under their id, the same value FeedEntry.key holds, which lets index
     * entries find cached posts.
     */
    protected String getItemKey(Post item) {
        return item.getId();
    }

    @Override
    public void put(Post item) {
        cacheItemTree(item);
    }

    /**
     * Depth-first: each post is stored before its children, and each child's own children follow
     * it; a null child list ends that branch.
     */
    public void cacheItemTree(Post item) {
        super.put(item);
        List<Post> children = item.getChildren();
        if (children != null) {
            for (Post child : children) {
                cacheItemTree(child);
            }
        }
    }

    @Override
    public Observable<Post> fetch(final String key) {
        // Loads a single post from the server by id and unwraps it from the response.
        return feedService.getEvent(key)
                .map(new Func1<FeedItemResponse, Post>() {
                    @Override
                    public Post call(FeedItemResponse feedItemResponse) {
                        return feedItemResponse.story;
                    }
                });
    }

    public Observable<LinkData> postLink(String url) {
        return feedService.postLink(new LinkRequest(url));
    }

    /**
     * Read-and-clear: after one change, two calls return true and then false.
     */
    public boolean consumeChanged() {
        boolean changed = this.changed;
        this.changed = false;
        return changed;
    }

    /**
     * A null nextPage gives "my_feed:null", since Java string concatenation writes null as text.
     */
    public static String myFeedKey(String nextPage) {
        return "my_feed:" + nextPage;
    }

    public Observable<Void> observeBlockChanges() {
        return blockChanges;
    }

    public void blockPlayer(String playerId) {
        // Set.add returns false for an id already blocked, so duplicates cause no write and no
        // event. Posts already prepared keep their hidden value until they pass through
        // prepareItem again.
        if (blockedPlayerIds.add(playerId)) {
            prefs.edit().putStringSet(BLOCKED_PLAYER_IDS_PREF_KEY, blockedPlayerIds).apply();
            blockChanges.onNext(null);
        }
    }

    public void unblockPlayer(String playerId) {
        // Removing an id that was not blocked changes nothing and emits nothing.
        if (blockedPlayerIds.remove(playerId)) {
            prefs.edit().putStringSet(BLOCKED_PLAYER_IDS_PREF_KEY, blockedPlayerIds).apply();
            blockChanges.onNext(null);
        }
    }
}
