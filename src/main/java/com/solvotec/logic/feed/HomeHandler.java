/*
 * Drives the home news feed scene on top of TimelineHandler's paging and reload logic. Setting up
 * the scene binds the adapter, fixes the timeline to the current player's id and starts an initial
 * load with the refresh indicator shown. It also loads news-feed ads, prepares split-feed rotation
 * and subscribes to cache removals. Lifecycle callbacks reload or refresh on start, lock
 * orientation on stop and drop subscriptions on destroy, while the page hooks read the feed from
 * FeedStore.
 */
package com.solvotec.logic.feed;

import android.os.Bundle;

import com.solvotec.logic.LifecycleMonitor;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.TimelineHandler;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.ads.entities.AdContext;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.feed.BaseFeedCard;
import com.solvotec.ui.core.dialog.SimpleDialog;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.home.HomeSceneAdapter;
import com.solvotec.ui.home.HomeSceneHandler;
import com.solvotec.ui.profile.TimelineAdapter;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.List;

import javax.inject.Inject;

import app.events.FeedItemAction;
import app.events.Post;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class HomeHandler extends TimelineHandler implements HomeSceneHandler {

    private final String myId;
    private final FeedStore feedManager;
    private final TranslationHandler translationHandler;

    private static final Logger LOG = LoggerFactory.getLogger(HomeHandler.class);

    private LifecycleMonitor lifecycleMonitor;

    private final RotationSceneHandler rotationHandler;

    /**
     * Sets the launch flag on first entry, then shows the refresh indicator for the initial load
     * in every case. The action handed to loadIfNeeded hides the indicator again.
     */
    protected void refreshOnLaunch() {
        if (!lifecycleMonitor.isLaunchedFromMemory()) {
            LOG.debug("App is **NOT** launched from memory");
            lifecycleMonitor.setLaunchedFromMemory(true);
        }
        ((HomeSceneAdapter) adapter).setRefreshing(true);
        loadIfNeeded(new Action0() {
            @Override
            public void call() {
                ((HomeSceneAdapter) adapter).setRefreshing(false);
            }
        });
    }

    /**
     * Both this method and onCreateScene route through setUpScene, whose cast throws
     * ClassCastException for any adapter that is not a HomeSceneAdapter.
     */
    @Override public void setAdapter(TimelineAdapter adapter, Bundle arguments) {
        setUpScene((HomeSceneAdapter) adapter, arguments);
    }

    @Override public void onFeedRefreshAction() {
        // Passes true to reloadTimeline, unlike the reload(false) calls elsewhere, and clears the
        // refresh indicator in the completion action.
        reloadTimeline(true, new Action0() {
            @Override
            public void call() {
                ((HomeSceneAdapter)adapter).setRefreshing(false);
            }
        });
    }

    @Override public void getMoreFeedData() {
        loadNextPage();
    }

    @Override public void onStopScene() {
        rotationHandler.lockOrientation();
    }

    @Override
    public void onDestroyScene() {
        // Superclass cleanup runs first. Each subscription is then unsubscribed and nulled, so a
        // second destroy call does nothing further here.
        super.onDestroyScene();
        if (feedRemovalSubscription != null) {
            feedRemovalSubscription.unsubscribe();
            feedRemovalSubscription = null;
        }
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
            refreshSubscription = null;
        }
    }

    private Subscription feedRemovalSubscription;
    private Subscription refreshSubscription;

    @Override
    public void onCreateScene(Object scene, Bundle arguments) {
        setUpScene((HomeSceneAdapter)scene, arguments);
    }

    public void setUpScene(HomeSceneAdapter scene, Bundle arguments) {
        super.setAdapter(scene, arguments);

        // The home timeline always belongs to the current player, whatever the arguments hold. It
        // is set before refreshOnLaunch so the load that follows runs with it.
        timelineId = myId;
        refreshOnLaunch();

        // Bind Advertisements
        loadAds(AdContext.contextForNewsFeed());

        rotationHandler.setUpSplitFeed(scene);

        rotationHandler.hintRotation();
        subscribeToRemovals();
    }

    @Inject public HomeHandler(SolvoTecErrorHandler errorHandler, TopBarWidgetAdapter topBar, FeedStore feedManager, FeedItemFactory feedItemFactory, Router router,
        LifecycleMonitor lifecycleMonitor, PlayerManager playerManager, @MainScheduler Scheduler scheduler, RotationSceneHandler rotationHandler, AdvertisementManager advertisementManager, TranslationHandler translationHandler) {
        super(feedManager, feedItemFactory, errorHandler, null, router,advertisementManager, scheduler);
        this.topBarAdapter = topBar;
        this.feedManager = feedManager;
        this.lifecycleMonitor = lifecycleMonitor;
        this.translationHandler = translationHandler;
        // The player id is read once here, so later changes to PlayerManager's id are not seen by
        // this handler.
        myId = playerManager.getMyId();
        this.rotationHandler = rotationHandler;
    }


    private TopBarWidgetAdapter topBarAdapter;

    public static Bundle createArguments(){
        return new Bundle();
    }

    protected void subscribeToRemovals() {
        // Any removal from the cache triggers a reload(false), whichever item id was removed.
        // Results are delivered on the main scheduler.
        feedRemovalSubscription = feedManager.observeItemRemovalsFromCache().observeOn(scheduler).subscribe(new Action1<String>() {
            @Override public void call(String removedItemId) {
                onItemRemoved(removedItemId);
            }

            public void onItemRemoved(String itemId) {
                reload(false);
            }
        }, new Action1<Throwable>() {
            // After an error the stream ends, so automatic reloads on removal stop until the scene
            // is set up again. The user sees a translated error dialog, and the throwable is
            // logged.
            @Override public void call(Throwable throwable) {
                handleRemovalError(throwable);
            }

            public void handleRemovalError(Throwable throwable) {
                router.showSolvoTecDialog(SimpleDialog.build(translationHandler.translate("[[generic.error-auto-refresh-failed]]").toString()));
                LOG.error("Error processing feed item removal from cache", throwable);
            }
        });
    }

    @Override
    public void onStartScene() {
        // When consumeChanged returns true, the timeline is reloaded. Otherwise the adapter is
        // only asked to refresh what it already shows.
        if (feedManager.consumeChanged()) {
            reload(false);
        } else {
            ((HomeSceneAdapter) adapter).refresh();
        }
        rotationHandler.onStartFeed();
    }

    @Override
    public void onSetTopBar() {
        topBarAdapter.setTitle(R.string.home_scene_name);
        topBarAdapter.setNormalTopBar();
        topBarAdapter.setFunctionalButtonIcon(R.drawable.icon_top_bar_compose);
        topBarAdapter.hideCalendarIcon();
    }

     @Override
     protected Observable<List<Post>> fetchPage(String timelineId, boolean forceRefresh) {
         // The timelineId argument is ignored: the first page is always loaded for myId, with
         // forceRefresh passed through.
         return feedManager.loadFeed(myId, forceRefresh);
     }

     @Override
     protected Observable<List<Post>> fetchNextPage(final String timelineId) {
         // Later pages and the hasMorePages check both read FeedStore's cached feed for the given
         // timeline id.
         return feedManager.getCachedFeed(timelineId);
     }

     @Override
     protected boolean hasMorePages(final String timelineId) {
         return feedManager.hasCachedFeed(timelineId);
     }

    @Override
    protected BaseFeedCard.Origin getOrigin() {
        return BaseFeedCard.Origin.HOME;
    }

    @Override
    protected FeedItemAction.PostsSortOrder getFeedMode() {
        // The home feed offers no selectable sort order.
        return FeedItemAction.PostsSortOrder.NOT_APPLICABLE;
    }

    @Override
    public void onRotation() {
        rotationHandler.onRotationInFeed();
    }
}
