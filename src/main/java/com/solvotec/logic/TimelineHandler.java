/*
 * Loads a paged timeline of posts, turns each post into a feed card and pushes the accumulated
 * card list to a scene adapter. loadInitialPage and reloadTimeline go through loadIfNeeded, which
 * lazily creates the subscription set, starts listening for feed block changes and fetches the
 * first page. loadNextPage fetches later pages only after a page has completed. Every fetch passes
 * through toCards, which turns a 403 response into an empty result and drops posts whose card
 * cannot be built. TimelineObserver appends the cards to pendingCards and republishes them. An
 * adapter must be set before results arrive, and onDestroyScene cancels all work and resets the
 * load state.
 */
package com.solvotec.logic;

import android.os.Bundle;

import app.events.FeedItemAction.PostsSortOrder;
import app.events.Post;

import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.logic.feed.FeedException;
import com.solvotec.logic.feed.FeedItemFactory;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.store.DataStore;
import com.solvotec.ui.ads.AdHandler;
import com.solvotec.ui.card.feed.BaseFeedCard;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.scene.BaseSceneHandler;
import com.solvotec.ui.profile.TimelineAdapter;
import com.solvotec.ui.router.Router;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * V is a keyed store reloaded by timeline id; W is the adapter that receives the cards.
 */
public abstract class TimelineHandler<V extends DataStore<String, ?>, W extends TimelineAdapter> implements BaseSceneHandler {
    /**
     * NOTHING_LOADED lets loadIfNeeded fetch, LOADING blocks both loaders, and PAGE_LOADED permits
     * loadNextPage.
     */
    public enum LoadState {
        NOTHING_LOADED, LOADING, PAGE_LOADED
    }

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Cards always published ahead of pendingCards; this class only reads this list.
     */
    protected final List<BaseCardView> cards = new ArrayList<>();
    /**
     * Cards loaded since the last reload; null until the first batch arrives, and reset to null by
     * each reload.
     */
    public List<BaseCardView> pendingCards = null;

    public W adapter;

    protected final V store;
    protected final FeedStore feedManager;
    private final FeedItemFactory itemFactory;
    protected final Router router;
    protected final ErrorHandler exceptionHandler;
    private final AdvertisementManager advertisementManager;
    /**
     * Created lazily by loadIfNeeded and set to null on destroy or on a store-less reload; it
     * holds both the fetch subscriptions and the reload-listener subscription.
     */
    private CompositeSubscription subscriptions;
    private Subscription adSubscription;
    /**
     * Consumed by the next loadIfNeeded fetch and then cleared, so only one fetch receives the
     * force flag.
     */
    private boolean forceRefresh = false;
    /**
     * Passed to every fetch and to store.reload; it is not assigned in this class.
     */
    protected String timelineId;
    protected LoadState loadState = LoadState.NOTHING_LOADED;

    protected Scheduler scheduler;

    public TimelineHandler(final FeedStore feedManager,
                           FeedItemFactory itemFactory,
                           ErrorHandler exceptionHandler,
                           V store,
                           Router router,
                           AdvertisementManager advertisementManager,
                           Scheduler scheduler) {
        this.feedManager = feedManager;
        this.itemFactory = itemFactory;
        this.exceptionHandler = exceptionHandler;
        this.store = store;
        this.router = router;
        this.advertisementManager = advertisementManager;
        this.scheduler = scheduler;
    }

    public void subscribeToReloads() {
        // Each feed block change triggers a non-forced reload; an error is logged and ends the
        // stream, so no further changes are heard.
        subscriptions.add(feedManager.observeBlockChanges().subscribeOn(scheduler).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
                reload(false);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logger.error("Error observing feer manager reload requests");
            }
        }));
    }

    /**
     * With a store, only store.reload runs here and onCompleted is never called; without one, all
     * subscriptions are dropped, including the reload listener, so loadIfNeeded recreates them and
     * fetches again.
     */
    public void reloadTimeline(Boolean force, final Action0 onCompleted) {
        pendingCards = null;
        forceRefresh = force;
        // Resetting to NOTHING_LOADED is what allows loadIfNeeded to fetch again.
        loadState = LoadState.NOTHING_LOADED;
        if (store != null) {
            store.reload(timelineId);
        } else {
            if (subscriptions != null) {
                subscriptions.unsubscribe();
                subscriptions = null;
            }
            loadIfNeeded(onCompleted);
        }
    }

    public void reload(Boolean force) {
        reloadTimeline(force, new Action0() {
            @Override
            public void call() {
            }
        });
    }

    /**
     * Synchronized so two triggers cannot both see PAGE_LOADED and start duplicate fetches.
     */
    protected synchronized void loadNextPage() {
        // Skipped while a load is running, before the first page completes, or when hasMorePages
        // is false.
        if (loadState == LoadState.PAGE_LOADED && hasMorePages(timelineId)) {
            loadState = LoadState.LOADING;
            subscriptions.add(toCards(fetchNextPage(timelineId)).observeOn(scheduler).subscribe(new TimelineObserver()));
        }
    }

    public void loadInitialPage() {
        loadIfNeeded(new Action0() {
            @Override
            public void call() {

            }
        });
    }

    /**
     * Does nothing unless nothing is loaded; the first call also creates the subscription set and
     * registers the reload listener.
     */
    protected void loadIfNeeded(final Action0 onCompleted) {
        if (loadState == LoadState.NOTHING_LOADED) {
            if (subscriptions == null) {
                subscriptions = new CompositeSubscription();
                subscribeToReloads();
            }

            loadState = LoadState.LOADING;

            // Clearing pendingCards makes the first page replace earlier results instead of
            // appending to them.
            pendingCards = null;
            // onCompleted runs only when the fetch completes, not when it fails.
            subscriptions.add(toCards(fetchPage(timelineId, forceRefresh)).observeOn(scheduler).doOnCompleted(onCompleted).subscribe(new TimelineObserver()));
            forceRefresh = false;
        }
    }

    @Override
    public void onCreateScene(Object scene, @Nullable Bundle savedInstance) {
        // The scene must be a TimelineAdapter; the cast is checked only against that bound.
        setAdapter((W) scene, savedInstance);
    }

    public void setAdapter(W adapter, @Nullable Bundle savedInstance) {
        this.adapter = adapter;
    }

    @Override
    public void onDestroyScene() {
        // A result arriving after this would reach a null adapter, so the subscriptions are
        // cancelled right after.
        adapter = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        loadState = LoadState.NOTHING_LOADED;
        if (adSubscription != null) {
            adSubscription.unsubscribe();
            adSubscription = null;
        }
    }

    /**
     * Receives mapped card lists on the scheduler; a new instance is created for each fetch.
     */
    private class TimelineObserver implements Observer<List<? extends BaseCardView>> {
        @Override
        public void onNext(List<? extends BaseCardView> newCards) {
            addCards(newCards);
        }

        @Override
        public void onCompleted() {
            // Marks the page as done so loadNextPage may run, and shows the loading-more indicator
            // only if more pages remain.
            loadState = LoadState.PAGE_LOADED;
            adapter.setIsLoadingMore(hasMorePages(timelineId));
        }

        @Override
        public void onError(Throwable error) {
            if (adapter != null) {
                adapter.setIsLoadingMore(false);
            }
            logger.error("Error loading timeline", error);
            // Shows a tracked error dialog when the ErrorHandler does not take the error;
            // loadState stays LOADING, so no further pages load until a reload.
            if (!exceptionHandler.handleError(error)) {
                router.showSolvoTecDialog(ErrorDialog.build().setTracker(TimelineHandler.class, "TimelineObserver", "Error loading timeline", error));
            }
        }

        public void addCards(List<? extends BaseCardView> newCards) {
            // Lazily creates pendingCards under the handler's lock, the same lock loadNextPage
            // holds.
            synchronized (TimelineHandler.this) {
                if (pendingCards == null) {
                    pendingCards = new ArrayList<>();
                }
            }
            // Empty batches neither grow the list nor republish.
            if (!newCards.isEmpty()) {
                pendingCards.addAll(newCards);
                publishCards();
            }
        }
    }

    /**
     * Rebuilds the full list on each call, cards first and then pendingCards; for example, 2 base
     * cards and 5 pending cards give 7 items in that order.
     */
    protected void publishCards() {
        List<BaseCardView> items = new ArrayList<>();
        items.addAll(cards);
        // Reads the field once into a local, so a concurrent reset to null cannot land between the
        // null check and addAll.
        List<BaseCardView> pendingCards = TimelineHandler.this.pendingCards;
        if (pendingCards != null) {
            items.addAll(pendingCards);
        }
        adapter.replaceCards(items);
    }

    /**
     * forceRefresh is true only for the first fetch after a forced reload.
     */
    protected abstract Observable<List<Post>> fetchPage(String timelineId, boolean forceRefresh);

    /**
     * Checked before each next-page load and after each completed page.
     */
    protected abstract boolean hasMorePages(String timelineId);

    protected abstract Observable<List<Post>> fetchNextPage(String timelineId);

    /**
     * Both this and getFeedMode are passed to the card factory for every post.
     */
    protected abstract BaseFeedCard.Origin getOrigin();

    protected abstract PostsSortOrder getFeedMode();

    /**
     * Only a non-network RetrofitError with HTTP status 403 becomes an empty, completing result.
     * Any other error is rethrown, as is a non-Retrofit throwable, whose failed cast is caught,
     * and an error with a null response, whose NullPointerException is caught too.
     */
    protected final Func1<Throwable, Observable<List<Post>>> errorRecovery = new Func1<Throwable, Observable<List<Post>>>() {
        @Override
        public Observable<List<Post>> call(Throwable e) {
            try {
                RetrofitError error = (RetrofitError) e;
                if (error.getKind() == RetrofitError.Kind.NETWORK || error.getResponse().getStatus() != 403) {
                    return Observable.error(e);
                }

                // We were not allowed to see some timeline.
                // Simply silently return an empty timeline instead of showing an error;
                logger.debug("Not allowed to view this timeline. Falling back to an empty result");
                return Observable.<List<Post>>empty();
            } catch (Exception ignore) {
                return Observable.error(e);
            }
        }
    };

    /**
     * Errors pass through errorRecovery before mapping, so a 403 emits no list and the observer
     * simply completes.
     */
    private Observable<List<BaseFeedCard>> toCards(Observable<List<Post>> listObservable) {
        return listObservable.onErrorResumeNext(errorRecovery).map(new Func1<List<Post>, List<BaseFeedCard>>() {
            @Override
            public List<BaseFeedCard> call(List<Post> feedList) {
                List<BaseFeedCard> createdCards = new ArrayList<>();
                for (Post post : feedList) {
                    BaseFeedCard card = null;
                    try {
                        card = itemFactory.createCard(post, getOrigin(), getFeedMode());
                    } catch (FeedException feedException) {
                        // A FeedException means the factory produced no card for this post type;
                        // the post is logged at warn level and skipped.
                        logger.warn("Skipped story of type: " + post.type);
                    } catch (Exception e) {
                        // Report the broken story and go on with the remaining ones
                        logger.error("Error processing story with id=" + post.getId() + ", type=" + post.type, e);
                        router.showSolvoTecDialog(ErrorDialog.build().setText(com.solvotec.ui.R.string.solvotec_dialog_text_error_with_parameter).setParams("Error processing story of type " + post.type).setTracker(TimelineHandler.class, "createTimeLineCards", "Error processing story with id=" + post.getId() + ", type=" + post.type, e));
                    }
                    // Posts from either failure path leave card null and are dropped, so the
                    // result can be shorter than feedList.
                    if (card != null) {
                        createdCards.add(card);
                    }
                }
                return createdCards;
            }

        });
    }

    /**
     * A null context skips ad loading; otherwise the subscription is stored so onDestroyScene can
     * cancel it.
     */
    protected void loadAds(AdContext context) {
        if (context == null) {
            return;
        }
        adSubscription = advertisementManager.getNativeAd(context).observeOn(scheduler).subscribe(new Action1<AdHandler>() {
            @Override
            public void call(AdHandler adHandler) {
                // Hands each received ad handler to the current adapter.
                adapter.loadAds(adHandler);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logger.error("Error loading feed ads", throwable);
            }
        });
    }
}
