/*
 * Drives the profile scene for one player: it takes the player id from the scene arguments or the
 * own id from PlayerManager, subscribes to that player in the store, rebuilds the profile cards on
 * each emission, and pages the player's timeline posts through the inherited TimelineHandler
 * hooks. bindScene must run first, since it creates subscriptions2 and sets timelineId, which
 * subscribePlayer and the paging hooks rely on. Subscriptions made here live in subscriptions2 and
 * are released in onDestroyScene, while onStartScene, onStopScene and onRotation forward lifecycle
 * events to the RotationSceneHandler.
 */
package com.solvotec.logic.profile;

import android.os.Bundle;
import android.util.Log;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.TimelineHandler;
import com.solvotec.logic.ads.AdvertisementManager;
import com.solvotec.logic.feed.FeedItemFactory;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.xplat.PluginManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.PlayerStore;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.DividerCard;
import com.solvotec.ui.card.feed.BaseFeedCard;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.dialog.SimpleDialog;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.profile.ProfileSceneAdapter;
import com.solvotec.ui.profile.ProfileSceneHandler;
import com.solvotec.ui.profile.TimelineAdapter;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.events.BasePlayer;
import app.events.FeedItemAction;
import app.events.Player;
import app.events.Post;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ProfileHandler extends TimelineHandler implements ProfileSceneHandler {
    private static final String TAG = ProfileHandler.class.getName();

    /**
     * SLF4J logs the feed-removal error, while the player observer logs through android.util.Log
     * under TAG.
     */
    private final Logger logger2 = LoggerFactory.getLogger(getClass());
    private final PlayerManager playerManager;
    private final ProfileCardFactory profileCardFactory;
    private final TopBarWidgetAdapter topBarWidgetAdapter;
    private final RotationSceneHandler rotationSceneHandler;
    /**
     * Created afresh in each bindScene call and cleared in onDestroyScene; holds the player and
     * feed-removal subscriptions.
     */
    private CompositeSubscription subscriptions2;
    /**
     * Set from the first loaded player's name and not overwritten afterwards, so later name
     * changes do not reach the top bar.
     */
    private String playerName;
    private final TranslationHandler translationHandler;
    /**
     * Receives player emissions on the main scheduler; each emission replaces the whole card list,
     * and an error turns off the refresh indicator before anything else.
     */
    private Observer<BasePlayer> playerObserver = new Observer<BasePlayer>() {

        @Override
        public void onNext(BasePlayer basePlayer) {
            onPlayerLoaded(basePlayer);
        }

        @Override
        public void onCompleted() {
            Log.i(TAG, "Player observer completed, no further updates will be applied");
        }

        @Override
        public void onError(Throwable e) {
            ((ProfileSceneAdapter) adapter).setRefreshing(false);
            // handleError returning false means the shared handler did not deal with the error, so
            // an error dialog is shown and the failure is logged.
            if (!exceptionHandler.handleError(e)) {
                router.showSolvoTecDialog(ErrorDialog.build().setTracker(ProfileHandler.class, "playerObserver", "Error loading player", e));
                Log.e(TAG, "Error loading player", e);
            }
        }

        public void onPlayerLoaded(BasePlayer basePlayer) {
            ((ProfileSceneAdapter) adapter).setRefreshing(false);
            // The list is cleared even for a minimal player, so such an emission leaves no profile
            // cards.
            cards.clear();
            if (basePlayer instanceof Player) {
                Player player = (Player)basePlayer;

                // One divider instance fills every gap in the list.
                DividerCard divider = profileCardFactory.createDividerCard();
                // Profile head piece
                cards.add(profileCardFactory.createHeadPieceCard(player, isOwnProfile()));

                // My quizzes
                cards.add(profileCardFactory.createMyQuizziesCard(player));

                // Statistics
                cards.add(profileCardFactory.createStatisticsCard(player));

                // Top topics
                cards.add(profileCardFactory.createTopicWheelCard(player.topTopics, player.id));

                // Tally
                cards.add(profileCardFactory.createTallyCard(player));

                // Mutual interests
                cards.add(profileCardFactory.createMutualTopicsCard(player.mutualTopics, player.id));

                // Mutual following
                cards.add(profileCardFactory.createMutualFollowingCard(player.mutualFollows, player.id));

                // Achievements
                cards.add(profileCardFactory.createAchievementsCard(player.latestAchievements, player.id));

                // Drop the cards the factory did not create
                cards.removeAll(Collections.singleton((BaseCardView) null));

                // Puts the divider after every card. With cards A, B, C: i=1 gives A,D,B,C; i=3
                // gives A,D,B,D,C; i=5 gives A,D,B,D,C,D; i=7 exceeds the grown size 6 and stops.
                // The size grows with each insert so the loop walks the growing list; with no
                // cards it never runs.
                int currentCardsSize = cards.size();
                //inserts the dividers in the feed
                for(int i = 1; i <= currentCardsSize; i = i + 2) {
                    cards.add(i, divider);
                    currentCardsSize++;
                }
            } else {
                Log.w(TAG, "Got a minimal player object. Doing nothing. Should show what we can");
            }

            // Cards are published before the first timeline page is requested, on every emission
            // including minimal players.
            publishCards();
            loadInitialPage();
        }
    };

    @Inject
    public ProfileHandler(Router router,
                          TopBarWidgetAdapter topBarWidgetAdapter,
                          SolvoTecErrorHandler errorHandler,
                          PlayerManager playerManager,
                          ProfileCardFactory profileCardFactory,
                          FeedStore feedStore,
                          FeedItemFactory feedItemFactory,
                          PlayerStore playerStore,
                          @MainScheduler Scheduler scheduler,
                          RotationSceneHandler rotationSceneHandler,
                          AdvertisementManager advertisementManager,
                          TranslationHandler translationHandler) {
        // The base class receives the feed, store, router and scheduler collaborators; the store
        // here is the PlayerStore that subscribePlayer casts back.
        super(feedStore, feedItemFactory, errorHandler, playerStore, router, advertisementManager, scheduler);
        this.topBarWidgetAdapter = topBarWidgetAdapter;
        this.playerManager = playerManager;
        this.profileCardFactory = profileCardFactory;
        this.rotationSceneHandler = rotationSceneHandler;
        this.translationHandler = translationHandler;
    }

    @Override
    public void setAdapter(TimelineAdapter adapter, Bundle opts) {
        bindScene((ProfileSceneAdapter)adapter, opts);
    }

    @Override
    public void onCreateScene(Object o, Bundle opts) {
        // Any scene object other than a ProfileSceneAdapter fails this cast with a
        // ClassCastException.
        bindScene((ProfileSceneAdapter)o, opts);
    }

    /**
     * This is reached from both setAdapter and onCreateScene.
     */
    public void bindScene(ProfileSceneAdapter profileSceneAdapter, Bundle opts) {
        // The base binding runs first, and the new CompositeSubscription must exist before
        // subscribePlayer and the removal listener add to it.
        super.setAdapter(profileSceneAdapter, opts);
        subscriptions2 = new CompositeSubscription();

        // Undoes the lock taken in onStopScene.
        rotationSceneHandler.releaseOrientationLock();

        if (opts != null) {
            // getBoolean yields false when the key is missing, so only bundles that set
            // is_deep_linking show the navigator.
            if (opts.getBoolean("is_deep_linking")) {
                router.showNavigator();
            }

            // A missing PLAYER_ID leaves timelineId null, which isOwnProfile treats as the own
            // profile.
            timelineId = opts.getString("PLAYER_ID");
            // This local shadows the playerName field, which stays unset here; a bundle from
            // createArguments carries no PLAYER_NAME, so the title is blank until the player
            // loads.
            String playerName = opts.getString("PLAYER_NAME");
            topBarWidgetAdapter.setTitle(playerName == null ? "" : playerName);
        } else {
            // Your own profile
            timelineId = playerManager.getMyId();
        }

        // Subscribe to the player
        subscribePlayer();

        // Set up split feed
        rotationSceneHandler.setUpSplitFeed(profileSceneAdapter);

        // Hint the user that there is a rotation possibility
        rotationSceneHandler.hintRotation();

        // Any item removed from the feed cache reloads the timeline with false; the removed id
        // itself is not used. Errors show a translated dialog, are logged, and end this
        // subscription.
        subscriptions2.add(feedManager.observeItemRemovalsFromCache()
                .observeOn(scheduler)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String id) {
                        onItemRemovalObserved(id);
                    }

                    private void onItemRemovalObserved(String id) {
                        reload(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onItemRemovalError(throwable);
                    }

                    private void onItemRemovalError(Throwable throwable) {
                        router.showSolvoTecDialog(SimpleDialog.build(translationHandler.translate("[[generic.error-auto-refresh-failed]]").toString()));
                        logger2.error("Error while observing feed item removals from cache", throwable);
                    }
                }));
    }

    @Override
    public void onStartScene() {
        // A change reported by consumeChanged triggers a full reload; otherwise the adapter just
        // refreshes its current view.
        if(feedManager.consumeChanged()) {
            reload(false);
        } else {
            ((ProfileSceneAdapter) adapter).refresh();
        }
        rotationSceneHandler.onStartFeed();
    }

    protected void subscribePlayer() {
        // Show the refresh indicator while the player loads
        ((ProfileSceneAdapter) adapter).setRefreshing(true);

        // The refresh indicator turned on above is turned off by playerObserver on both success
        // and error.
        Action1<Player> playerAction = new Action1<Player>() {
            @Override
            public void call(Player player) {
                onPlayerReceived(player);
            }

            public void onPlayerReceived(Player player) {
                // Only the first player emission sets the name and title; later emissions skip
                // this block.
                if (playerName == null) {
                    playerName = player.name;

                    // Check if its your profile
                    if (isOwnProfile()) {
                        // On the own profile, a positive Helpshift notification count routes the
                        // name through setPlayerName instead of setTitle.
                        if(PluginManager.getInstance().getHelpshiftSupport().getNotificationCount() > 0){
                            topBarWidgetAdapter.setPlayerName(playerName);
                        } else {
                            topBarWidgetAdapter.setTitle(playerName);
                        }
                    } else {
                        topBarWidgetAdapter.setTitle(playerName);
                    }
                }
            }
        };

        // The store may emit a full player object or its minimal form
        subscriptions2.add(((PlayerStore)store).getAndListen(timelineId)
                .observeOn(scheduler)
                .doOnNext(playerAction)
                .subscribe(playerObserver));
    }

    protected boolean isOwnProfile() {
        // A null timelineId counts as the own profile; otherwise PlayerManager decides whether the
        // id is the current player's.
        return this.timelineId == null || playerManager.isMe(this.timelineId);
    }

    @Override
    public void onSetTopBar() {
        // Set title
        if(playerName != null) {
            topBarWidgetAdapter.setTitle(playerName);
        }
        topBarWidgetAdapter.setNormalTopBar();

        // Set button icon
        if(isOwnProfile()) {
            // The settings icon shows only on the own profile; other profiles hide the functional
            // button.
            topBarWidgetAdapter.setFunctionalButtonIcon(com.solvotec.ui.R.drawable.icon_top_bar_settings);
        }
        else {
            topBarWidgetAdapter.hideFunctionalButton();
        }
    }

    @Override
    public void onStopScene() {
        rotationSceneHandler.lockOrientation();
    }

    @Override
    public void onDestroyScene() {
        // The base teardown runs first; nulling the field afterwards makes a repeated call a no-op
        // here.
        super.onDestroyScene();
        if (subscriptions2 != null) {
            subscriptions2.unsubscribe();
            subscriptions2 = null;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with true, unlike the cache-driven and start-scene reloads,
        // which pass false.
        reload(true);
    }

    @Override
    protected Observable<List<Post>> fetchPage(String id, boolean reset) {
        // First page of the player's timeline; reset is passed through to the feed manager.
        return this.feedManager.loadPlayerTimeline(id, reset);
    }

    @Override
    protected Observable<List<Post>> fetchNextPage(String id) {
        // Later pages come from the feed manager's cache for this player, and hasMorePages asks
        // that same cache whether any remain.
        return this.feedManager.getCachedPlayerTimeline(id);
    }

    @Override
    protected boolean hasMorePages(String id) {
        return this.feedManager.hasCachedPlayerTimeline(id);
    }

    @Override
    public void endOfListReached() {
        loadNextPage();
    }

    @Override
    protected BaseFeedCard.Origin getOrigin() {
        return BaseFeedCard.Origin.PROFILE;
    }

    @Override
    protected FeedItemAction.PostsSortOrder getFeedMode() {
        return FeedItemAction.PostsSortOrder.NOT_APPLICABLE;
    }

    @Override
    public void onRotation() {
        rotationSceneHandler.onRotationInFeed();
    }

    /**
     * Builds scene arguments holding only PLAYER_ID, so bindScene shows an empty title until the
     * player's name arrives and does not show the navigator.
     */
    public static Bundle createArguments(String playerId) {
        Bundle opts = new Bundle();
        opts.putString("PLAYER_ID", playerId);
        return opts;
    }
}
