/*
 * Loads feeds of stories through FeedApi and caches them on disk in two layers. This class, as a
 * store keyed by story id, holds each story and its children. The nested FeedPageStore holds one
 * FeedPage per feed key, listing that feed's story ids in order plus the URL of the next page.
 * Feed keys take three forms: my_feed:<player>, player:<player> and topic:<topic>:<feed or
 * timeline slug>. A first load goes through loadFeedFrom, which fetches a page and fills it from
 * the API; the getCached methods then read the saved page and fetch its next page. Local edits set
 * a dirty flag for consumeDirty, and blocking or unblocking a player is persisted and announced
 * through getUpdates.
 */
package com.solvotec.logic.feed;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.store.FileObjectStore;
import com.solvotec.ui.core.prefs.BooleanPreference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.solvotec.service.model.feed.api.response.FeedItemResponse;
import model.FeedListResponse;
import model.FeedStory;
import model.LinkPreview;
import com.solvotec.service.model.feed.api.requests.LinkRequest;
import model.PictureUpload;
import model.PostRequest;
import model.ReshareRequest;

import retrofit.client.Response;
import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.BlockingObservable;
import rx.subjects.PublishSubject;

import com.solvotec.service.model.feed.api.FeedApi;

public class FeedManager extends FileObjectStore<FeedStory> {
    private static final String logTag = "FeedManager";

    /**
     * Emits null each time the blocked set actually changes; a PublishSubject replays nothing, so
     * only subscribers already attached hear it.
     */
    private PublishSubject<Void> updates = PublishSubject.create();
    /**
     * Ids whose stories markHiddenStories flags as hidden; loaded once from preferences and
     * written back on every change.
     */
    private Set<String> blockedPlayerIds;

    public enum FeedType {
        FEED("feed"),
        TIMELINE("timeline");

        private final String slug;

        FeedType(String slug) {
            this.slug = slug;
        }

        public String getSlug() {
            return slug;
        }
    }

    private final FeedApi feedApi;
    private final BooleanPreference samplingPreference;
    private final SharedPreferences prefs;
    private final FeedTracker feedTracker;
    /**
     * Second disk store holding FeedPage objects keyed by feed key, separate from the story store
     * this class itself is.
     */
    private FeedPageStore feedStore;
    /**
     * Page last loaded under a my_feed: key; stays null until such a load runs, and addToFeed and
     * removeFromMyFeed do nothing while it is null.
     */
    private FeedPage myFeed;
    /**
     * Set by local changes to a page and cleared by consumeDirty.
     */
    private boolean dirty;

    /**
     * Internal representation of one cached feed page, and has reference to the keys of all the
     * items in the feed page
     */
    static class FeedPage {
        /**
         * Feed key this page is stored under, e.g. topic:42:timeline.
         */
        @SerializedName("feed_keys")
        public final String feedKeys;
        /**
         * Story refs in feed order; API loads append to the end and local additions insert at
         * index 0.
         */
        @SerializedName("metadata")
        public List<FeedItemRef> itemRefs = new ArrayList<>();
        /**
         * URL of the next API page; null means the last page was reached or loadNextPage has
         * already claimed this URL.
         */
        @SerializedName("next_page")
        public String nextPage;

        public FeedPage(String feedKeys) {
            this.feedKeys = feedKeys;
        }

        /**
         * Drops every referenced story from the story cache and resets the page to an empty
         * first-load state, so a refetch rebuilds refs and paging from scratch.
         */
        public void evictFromCache(FileObjectStore<FeedStory> cache) {
            // Prevent inconsistencies in data.
            if (itemRefs == null) {
                itemRefs = new ArrayList<>();
            }

            for (FeedItemRef itemRef : itemRefs) {
                if (itemRef != null) {
                    boolean success = cache.removeFromCache(itemRef.key);
                    Log.d(logTag, "Removing feed item from cache for " +
                            " key : " + itemRef.key + ", succeeded :" + success);
                }
            }
            itemRefs.clear();
            nextPage = null;
        }
    }

    /** Represents a reference to an item in the cache */
    private static class FeedItemRef {
        /**
         * Story id, used both as the story cache key and for de-duplication in hasRef.
         */
        @SerializedName("key")
        public final String key;

        @SerializedName("topic_slug")
        public final String topicSlug;

        /**
         * A story without a topic gets an empty slug, so refs built here never hold a null slug
         * when removeFromMyFeed compares them.
         */
        public FeedItemRef(@NonNull FeedStory item) {
            key = item.getId();
            topicSlug = item.getTopic() == null ? "" : item.getTopic().slug;
        }
    }

    /**
     * Unwraps the story from an API item response; shared by onLike and onUnlike.
     */
    private static final Func1<FeedItemResponse, FeedStory> storyExtractor
            = new Func1<FeedItemResponse, FeedStory>() {
        @Override
        public FeedStory call(FeedItemResponse feedItemResponse) {
            return feedItemResponse.story;
        }
    };

    /**
     * Caches a story and its children; an instance field because cacheStoryTree writes to this
     * store.
     */
    private Action1<FeedStory> storyCacher = new Action1<FeedStory>() {
        @Override
        public void call(FeedStory story) {
            cacheStoryTree(story);
        }
    };

    public FeedManager(
            FeedApi feedApi,
            BooleanPreference samplingPreference,
            SharedPreferences preferences,
            DiskCacheFactory cacheFactory,
            FeedTracker feedTracker) {
        super("feed", FeedStory.class, cacheFactory);
        this.feedApi = feedApi;
        this.samplingPreference = samplingPreference;
        this.prefs = preferences;
        this.feedTracker = feedTracker;
        // Copies the stored set, because the set SharedPreferences returns must not be modified,
        // while blockPlayer and unblockPlayer change this one in place.
        blockedPlayerIds = new HashSet<>(preferences.getStringSet("blocked player ids", Collections.<String>emptySet()));
        feedStore = new FeedPageStore("feeds", FeedPage.class, cacheFactory);
    }

    public Observable<FeedListResponse> getLikes(String storyId) {
        return feedApi.getLikes(storyId);
    }

    public Observable<FeedListResponse> getPagedLikes(String storyId) {
        return feedApi.pagedLikes(storyId);
    }

    /**
     * The API answers with the updated story, which is cached before it reaches the subscriber, so
     * later cache reads see the server's copy.
     */
    public Observable<FeedStory> onLike(String storyId) {
        return feedApi.likeEvent(storyId).map(storyExtractor).doOnNext(storyCacher);
    }

    public Observable<FeedStory> onUnlike(String storyId) {
        return feedApi.unlikeEvent(storyId).map(storyExtractor).doOnNext(storyCacher);
    }

    /**
     * The argument becomes the suffix of a my_feed: key, e.g. p7 loads under my_feed:p7; that
     * prefix also makes pageLoader remember the page as myFeed.
     */
    public Observable<List<FeedStory>> getFeed(String feedKeys, boolean skipCache) {
        return loadFeedFrom(myFeedKey(feedKeys), skipCache, feedApi.feed(null));
    }

    /**
     * Requests the next page from the network using the URL saved in the cached page, and emits
     * nothing when no next URL is stored.
     */
    public Observable<List<FeedStory>> getCachedFeed(String feedKeys) {
        return loadNextPage(myFeedKey(feedKeys));
    }

    /**
     * True only when a page is stored and still has a next-page URL; see readCachedPage.
     */
    public boolean hasCachedFeed(String feedKeys) {
        return readCachedPage(myFeedKey(feedKeys));
    }

    /**
     * Succeeds only for a 2xx status: 204 / 100 is 2 but 404 / 100 is 4, and a null response
     * counts as failure. The story leaves the cache only on success.
     */
    public Observable<Boolean> deleteFeedItem(final String itemId) {
        return feedApi.deleteEvent(itemId)
                .map(new Func1<Response, Boolean>() {
                    @Override
                    public Boolean call(Response response) {
                        return response != null && response.getStatus() / 100 == 2;
                    }
                })
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        if (success) {
                            removeFromCache(itemId, true);
                        }
                    }
                });
    }

    public Observable<List<FeedStory>> getTimeline(String playerId, boolean skipCache) {
        Log.i(logTag, "Getting timeline for playerId=" + playerId + ", reload=" + skipCache);
        return loadFeedFrom(playerCacheKey(playerId), skipCache, feedApi.playerTimeline(playerId));
    }

    public Observable<List<FeedStory>> getCachedTimeline(String playerId) {
        return loadNextPage(playerCacheKey(playerId));
    }

    public boolean hasCachedTimeline(String playerId) {
        return readCachedPage(playerCacheKey(playerId));
    }

    /**
     * A null type is rejected because both the cache key and the endpoint depend on it; TIMELINE
     * uses the topic timeline endpoint and every other type the topic feed.
     */
    public Observable<List<FeedStory>> loadFeed(String topicId, boolean skipCache, FeedType feedType) {
        if (feedType == null) {
            throw new IllegalArgumentException("You must specify a feed type");
        }
        switch (feedType) {
            case TIMELINE:
                return loadFeedFrom(topicCacheKey(topicId, feedType), skipCache, feedApi.topicTimeline(topicId));
            default:
                return loadFeedFrom(topicCacheKey(topicId, feedType), skipCache, feedApi.topicFeed(topicId));
        }
    }

    public boolean hasCachedFeedOfType(String topicId, FeedType feedType) {
        return readCachedPage(topicCacheKey(topicId, feedType));
    }

    public Observable<List<FeedStory>> getCachedFeedOfType(String topicId, FeedType feedType) {
        return loadNextPage(topicCacheKey(topicId, feedType));
    }

    /**
     * The post methods only call the API and cache nothing; this class shows a new story locally
     * only through addToFeed or addToTopicFeeds.
     */
    public Observable<FeedItemResponse> postStory(String playerId, String text, PostRequest.Audience audience) {
        PostRequest connection = new PostRequest(text, audience);
        return feedApi.postPostEvent(playerId, connection);
    }

    /**
     * Overload chosen by the audience type: a ReshareRequest audience sends a reshare of storyId
     * instead of new text.
     */
    public Observable<FeedItemResponse> postStory(String playerId, String storyId, ReshareRequest.Audience audience) {
        ReshareRequest request = new ReshareRequest(storyId, audience);
        return feedApi.reSharePostEvent(playerId, request);
    }

    public Observable<FeedItemResponse> postToTopic(String topic, String summaryText, PostRequest.Audience audience) {
        PostRequest connection = new PostRequest(summaryText, audience);
        return feedApi.postTopicPostEvent(topic, connection);
    }

    public Observable<FeedItemResponse> postToTopic(String topic, String storyTitle, ReshareRequest.Audience audience) {
        ReshareRequest reqDto = new ReshareRequest(storyTitle, audience);
        return feedApi.reShareTopicPostEvent(topic, reqDto);
    }

    public Observable<PictureUpload> uploadPicture(TypedFile file) {
        return feedApi.postPicture(file);
    }

    /** Adds a feed item locally to the front of my feed, without the backend */
    public void addToFeed(final FeedStory story) {
        if (myFeed != null) {
            addToFeedPage(story, myFeed);
        }
    }

    /** Adds a feed item locally to the front of every feed type of a topic, without the backend */
    public void addToTopicFeeds(final FeedStory story, String topicId) {
        // Runs once for FEED and once for TIMELINE, so both cached pages of the topic get the
        // story; errors are only logged.
        for (FeedType feedType : FeedType.values()) {
            feedStore.get(topicCacheKey(topicId, feedType))
                    .subscribe(new Action1<FeedPage>() {
                        @Override
                        public void call(FeedPage page) {
                            addToFeedPage(story, page);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable error) {
                            Log.e(logTag, "Error adding feed item to topic");
                        }
                    });
        }
    }

    /**
     * Prepends the ref, persists the page, caches the story and its children, and flags the change
     * for consumeDirty.
     */
    private void addToFeedPage(FeedStory story, FeedPage feedPage) {
        feedPage.itemRefs.add(0, new FeedItemRef(story));
        feedStore.put(feedPage);
        cacheStoryTree(story);
        dirty = true;
    }

    /**
     * Removes only the refs whose topic slug matches; the stories themselves stay in the story
     * cache.
     */
    public void removeFromMyFeed(String topicSlug) {
        if (myFeed != null) {
            Iterator<FeedItemRef> itr = myFeed.itemRefs.iterator();
            while (itr.hasNext()) {
                FeedItemRef ref = itr.next();
                if (ref.topicSlug.equals(topicSlug)) {
                    itr.remove();
                }
            }
            feedStore.saveFeedPage(myFeed);
            dirty = true;
        }
    }

    protected String topicCacheKey(String topicId, FeedType feedType) {
        return "topic:" + topicId + ":" + feedType.getSlug();
    }

    protected String playerCacheKey(String playerId) {
        return "player:" + playerId;
    }

    /**
     * Blocks the calling thread until the store answers, and is synchronized with the paging
     * update in fetchPage; any failure is logged and reported as false.
     */
    protected synchronized boolean readCachedPage(String key) {
        try {
            FeedPage feedPage = BlockingObservable.from(feedStore.get(key)).firstOrDefault(null);
            return hasItems(feedPage);
        } catch (Exception e) {
            Log.e(logTag, "A problem getting feed data synchronously from the feed store", e);
            return false;
        }
    }

    /**
     * Tests the next-page URL, not itemRefs, so a page holding stories but no further page counts
     * as having none.
     */
    private boolean hasItems(FeedPage feedPage) {
        return feedPage != null && feedPage.nextPage != null;
    }

    /**
     * Linear scan over refs; null refs and null keys are skipped.
     */
    private boolean hasRef(FeedPage page, String key) {
        for (FeedItemRef ref : page.itemRefs) {
            if (ref != null && ref.key != null && ref.key.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the page from one API response. It records the next-page URL, drops stories already
     * referenced, marks hidden ones, and appends a ref and caches each remaining story. The page
     * is saved once the response is fully consumed. Because refs are appended as stories pass,
     * fetching the same page twice keeps one ref per story id.
     */
    private Observable<FeedStory> fetchPage(final FeedPage page, Observable<FeedListResponse> feedRequest) {
        return feedRequest
                .flatMap(new Func1<FeedListResponse, Observable<FeedStory>>() {
                    @Override
                    public Observable<FeedStory> call(FeedListResponse response) {
                        // Locked on the manager so setting nextPage and reading itemRefs do not
                        // interleave with readCachedPage.
                        synchronized (FeedManager.this) {
                            page.nextPage = response.paging == null ? null : response.paging.getNext();
                            List<FeedStory> offline = response.stories;
                            return Observable.from(offline)
                                    .filter(new Func1<FeedStory, Boolean>() {
                                        @Override
                                        public Boolean call(FeedStory story) {
                                            return !hasRef(page, storyKey(story));
                                        }
                                    });
                        }
                    }
                })
                // Note: This map modifies story in-place.
                .map(markHiddenStories(page.feedKeys))
                .doOnNext(new Action1<FeedStory>() {
                    @Override
                    public void call(FeedStory story) {
                        // Appending here, after the filter, keeps refs in response order.
                        page.itemRefs.add(new FeedItemRef(story));
                        cacheStoryTree(story);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        feedStore.saveFeedPage(page);
                    }
                });
    }

    /**
     * Clears and saves nextPage before the request, so a second call for the same key finds no URL
     * and cannot fetch the same page twice. Pages with no next URL are filtered out, which leaves
     * the result empty.
     */
    private Observable<List<FeedStory>> loadNextPage(final String feedKeys) {
        return feedStore.get(feedKeys)
                .filter(new Func1<FeedPage, Boolean>() {
                    @Override
                    public Boolean call(FeedPage feedPage) {
                        return hasItems(feedPage);
                    }
                })
                .flatMap(new Func1<FeedPage, Observable<List<FeedStory>>>() {
                    @Override
                    public Observable<List<FeedStory>> call(final FeedPage page) {
                        final String topicPageUrl = page.nextPage;
                        page.nextPage = null;
                        feedStore.saveFeedPage(page);
                        return fetchPage(page, feedApi.pagedFeed(topicPageUrl)).toList();
                    }
                });
    }

    private Observable<List<FeedStory>> loadFeedFrom(final String key, boolean skipCache, Observable<FeedListResponse> feedRequest) {
        return loadFeedPages(key, feedRequest);
    }

    private Observable<List<FeedStory>> loadFeedPages(final String key, Observable<FeedListResponse> feedRequest) {
        // In sample mode feedApi.sample() replaces the caller's request, but the page is still
        // stored under the caller's key.
        boolean sampleMode = samplingPreference.get();
        Observable<FeedListResponse> request = sampleMode ? feedApi.sample() : feedRequest;
        feedTracker.trackFeedLoad(key);
        // feedStore.fetch, as overridden in FeedPageStore, emits a new empty page for the key,
        // which pageLoader then fills.
        return feedStore.fetch(key).flatMap(pageLoader(key, request));
    }

    /**
     * Returns the step that turns a page into stories. If the page already lists refs, the stories
     * are read from the story cache in ref order and marked again. Otherwise the page is cleared
     * and filled from feedRequest.
     */
    @NonNull
    private Func1<FeedPage, Observable<List<FeedStory>>> pageLoader(final String key, final Observable<FeedListResponse> feedRequest) {
        return new Func1<FeedPage, Observable<List<FeedStory>>>() {
            @Override
            public Observable<List<FeedStory>> call(FeedPage page) {
                // Keeps a handle to the user's own feed so addToFeed and removeFromMyFeed can edit
                // it in place.
                if (key.startsWith("my_feed:")) {
                    myFeed = page;
                }
                // Populate FeedStory list from disk cache using previously stored item refs.
                if (page.itemRefs != null && !page.itemRefs.isEmpty()) {
                    Log.i(logTag, "reloading feed with cache data");
                    return Observable.from(page.itemRefs)
                            .flatMap(new Func1<FeedItemRef, Observable<FeedStory>>() {
                                @Override
                                public Observable<FeedStory> call(FeedItemRef feedItemRef) {
                                    return loadFromPersistentCache(feedItemRef.key);
                                }
                            })
                            .map(markHiddenStories(key))
                            .toList();
                }

                // Clear stale refs and paging before refetching.
                page.evictFromCache(FeedManager.this);

                // Repopulate page from the FeedApi.
                return fetchPage(page, feedRequest).toList();
            }
        };
    }

    /**
     * Sets hidden for a blocked author unless the feed is that author's own timeline: with p1
     * blocked, a p1 story is hidden under my_feed:x but shown under player:p1. Marked stories are
     * written back to the story cache; stories without an author pass through unchanged and are
     * not stored.
     */
    @NonNull
    private Func1<FeedStory, FeedStory> markHiddenStories(final String feedKey) {
        return new Func1<FeedStory, FeedStory>() {
            @Override
            public FeedStory call(FeedStory story) {
                if (story.author != null) {
                    story.hidden = blockedPlayerIds.contains(story.author.id) && !feedKey.equals(playerCacheKey(story.author.id));
                    storeInCache(story.getId(), story);
                }
                return story;
            }
        };
    }

    @Override
    protected String key(FeedStory feedStory) {
        return storyKey(feedStory);
    }

    protected String storyKey(FeedStory feedStory) {
        return feedStory.getId();
    }

    /**
     * Routed through cacheStoryTree so any direct put also stores the children.
     */
    @Override
    public void put(FeedStory feedStory) {
        cacheStoryTree(feedStory);
    }

    /** Store a story in the cache and ensure all children are also stored */
    public void cacheStoryTree(FeedStory feedStory) {
        // Calls super.put because this class's put calls back into this method and would recurse
        // without end.
        super.put(feedStory);
        List<FeedStory> children = feedStory.getChildren();
        if (children != null) {
            for (FeedStory child : children) {
                cacheStoryTree(child);
            }
        }
    }

    /**
     * Fetches a single story by id from the API and unwraps it from the item response.
     */
    @Override
    public Observable<FeedStory> fetch(String feedItemSlug) {
        return feedApi.getEvent(feedItemSlug).map(new Func1<FeedItemResponse, FeedStory>() {
            @Override
            public FeedStory call(FeedItemResponse feedItemDto) {
                return feedItemDto.story;
            }
        });
    }

    public Observable<LinkPreview> postLink(String url) {
        return feedApi.postLink(new LinkRequest(url));
    }

    /**
     * Read-and-reset: returns true once after local changes, then false until the next change.
     */
    public boolean consumeDirty() {
        boolean result = dirty;
        dirty = false;
        return result;
    }

    public static String myFeedKey(String playerId) {
        return "my_feed:" + playerId;
    }

    public Observable<Void> getUpdates() {
        return updates;
    }

    public void blockPlayer(String playerId) {
        // Set.add returns false for an id already blocked, so a duplicate writes nothing and emits
        // no update.
        if (blockedPlayerIds.add(playerId)) {
            prefs.edit().putStringSet("blocked player ids", blockedPlayerIds).apply();
            updates.onNext(null);
        }
    }

    public void unblockPlayer(String playerId) {
        // Likewise, unblocking an id that is not blocked writes nothing and emits nothing.
        if (blockedPlayerIds.remove(playerId)) {
            prefs.edit().putStringSet("blocked player ids", blockedPlayerIds).apply();
            updates.onNext(null);
        }
    }

    /**
     * Stores FeedPage objects keyed by their feedKeys, next to the story store.
     */
    static class FeedPageStore extends FileObjectStore<FeedPage> {
        protected FeedPageStore(String folderName, Class<FeedPage> fileObjectClass, DiskCacheFactory diskCacheFactory) {
            super(folderName, fileObjectClass, diskCacheFactory);
        }

        @Override
        protected String key(FeedPage fileObject) {
            return keyOf(fileObject);
        }

        protected String keyOf(FeedPage fileObject) {
            return fileObject.feedKeys;
        }

        /**
         * Reads neither disk nor network: emits one new empty page for the key and completes,
         * checking for unsubscription before each signal.
         */
        @Override
        public Observable<FeedPage> fetch(final String key) {
            return Observable.create(new Observable.OnSubscribe<FeedPage>() {
                @Override
                public void call(Subscriber<? super FeedPage> observer) {
                    FeedPage result = new FeedPage(key);
                    if (!observer.isUnsubscribed()) {
                        observer.onNext(result);
                    }
                    if (!observer.isUnsubscribed()) {
                        observer.onCompleted();
                    }
                }
            });
        }

        /**
         * Writes the page straight into the cache under its feed key.
         */
        public void saveFeedPage(FeedPage page) {
            storeInCache(keyOf(page), page);
        }
    }
}
