/*
 * Shows a paged list of person cards for one player: followers, followings, mutual people, last
 * active followings or blocked players. loadScene reads the list type and player id from a Bundle
 * shaped like createArguments' output and picks a title. It then starts a first-page request
 * through fellowsFirstPage or fetchFirstPage. Every request passes through playersMapper, which
 * records the next-page token, and ends in the shared fellowsObserver, which hands each batch to
 * showFellows. The replacing flag decides whether a batch replaces the cards or is appended, and
 * subscription holds the latest request so onDestroyScene can cancel it.
 */
package com.solvotec.logic.fellow;

import android.os.Bundle;
import android.util.Log;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.omnisearch.PersonCardHandler;
import com.solvotec.logic.uifactory.SimpleListItemFactory;
import com.solvotec.service.model.player.FellowsStore;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.response.PlayersResponse;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.people.PersonCard;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.fellow.FellowSceneAdapter;
import com.solvotec.ui.fellow.FellowSceneHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import app.events.BasePlayer;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Func1;

public class FellowHandler implements BaseCardHandlerProvider, FellowSceneHandler {

    private static final String logTag = FellowHandler.class.getSimpleName();
    protected final Router router;
    protected final PlayerManager playerManager;
    protected final FellowsStore fellowsStore;
    protected final SolvoTecErrorHandler errorHandler;
    protected final TopBarWidgetAdapter topBar;
    protected final SimpleListItemFactory listItemFactory;
    protected final Provider<PersonCardHandler> personCardHandlerProvider;
    protected final TranslationHandler translationHandler;
    private final Scheduler mainScheduler;
    protected FellowSceneAdapter sceneAdapter;
    protected Subscription subscription;
    /**
     * A null value means there is no further page: loadMoreFellows then does nothing, and
     * onCompleted switches the load-more indicator off.
     */
    protected String nextPage = null;
    protected FellowsStore.FellowType fellowType;
    protected int titleRes;
    protected String playerId;
    // we need a new fellows list
    protected boolean replacing;


    @Override
    public void onCreateScene(Object sceneAdapter, Bundle arguments) {
        // The adapter passed in must be a FellowSceneAdapter, otherwise this cast throws
        // ClassCastException.
        loadScene((FellowSceneAdapter) sceneAdapter, arguments);
    }

    @Override
    public void onStartScene() {
    }

    @Override
    public void onStopScene() {

    }

    /**
     * Only the most recent request can be cancelled, because each request overwrites the
     * subscription field.
     */
    @Override
    public void onDestroyScene() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Inject
    public FellowHandler(PlayerManager playerManager,
                         FellowsStore fellowsStore,
                         SolvoTecErrorHandler errorHandler,
                         Router router,
                         SimpleListItemFactory listItemFactory,
                         TopBarWidgetAdapter topBar,
                         Provider<PersonCardHandler> personCardHandlerProvider,
                         @MainScheduler Scheduler mainScheduler,
                         TranslationHandler translationHandler) {

        this.playerManager = playerManager;
        this.fellowsStore = fellowsStore;
        this.errorHandler = errorHandler;
        this.router = router;
        this.listItemFactory = listItemFactory;
        this.topBar = topBar;
        this.personCardHandlerProvider = personCardHandlerProvider;
        this.mainScheduler = mainScheduler;
        this.translationHandler = translationHandler;
    }


    public void loadScene(FellowSceneAdapter sceneAdapter, Bundle arguments) {
        this.sceneAdapter = sceneAdapter;
        // A Bundle without "type" yields null, and switching on a null enum throws
        // NullPointerException.
        fellowType = (FellowsStore.FellowType) arguments.getSerializable("type");
        playerId = arguments.getString("player_id");

        // Any type without a case here leaves titleRes unchanged, which on a first load is 0.
        switch (fellowType) {
            case FOLLOWERS:
                titleRes = R.string.followers_scene_name;
                break;
            case FOLLOWING:
                titleRes = R.string.following_scene_name;

                break;
            case MUTUAL_PEOPLE:
                titleRes = R.string.mutual_people_scene_name;

                break;
            case LAST_ACTIVE_FOLLOWING:
                titleRes = R.string.last_scene_people_scene_name;

                break;
            case BLOCKING:
                titleRes = R.string.settings_account_blocking;
                break;
        }

        // The blocking list, and any list after followings have changed, go through onRefresh and
        // fetchFirstPage. Every other case uses fellowsFirstPage.
        if (playerManager.didFollowingsChange() || fellowType == FellowsStore.FellowType.BLOCKING) {
            onRefresh();
        } else {
            requestFirstPage();
        }
    }

    private void requestFirstPage() {
        // Setting replacing before the request makes the first batch replace whatever cards the
        // scene already shows.
        replacing = true;

        Observable<List<BasePlayer>> fellowsRequest = fellowsStore
                .fellowsFirstPage(playerId, fellowType)
                .map(playersMapper);
        // The refreshing indicator stays on until fellowsObserver's onCompleted or onError clears
        // it.
        sceneAdapter.setRefreshing(replacing);

        // map is applied before observeOn, so playersMapper (and its write to nextPage) runs on
        // the upstream thread, and only the observer callbacks run on mainScheduler.
        subscription = fellowsRequest
                .observeOn(mainScheduler)
                .subscribe(fellowsObserver);
    }


    /**
     * In replace mode an empty result becomes a single empty-state card. For example, a first page
     * with 0 players shows one empty card, while a later page with 0 players adds nothing.
     */
    protected void showFellows(List<BasePlayer> fellows) {
        List<BaseCardView> persons = listItemFactory.createPersonCards(fellows, playerManager, this, translationHandler);
        if (replacing) {
            if (persons.isEmpty()) {
                persons.add(listItemFactory.createEmptyCard("[[empty-scene.default-message]]"));
            }
            sceneAdapter.replaceCards(persons);
        } else {
            sceneAdapter.addCards(persons);
        }

        replacing = false;
    }

    /**
     * A single observer serves first-page, refresh and load-more requests alike, so all of them
     * share the same completion and error handling.
     */
    protected final Observer<List<BasePlayer>> fellowsObserver = new Observer<List<BasePlayer>>() {
        @Override
        public void onNext(List<BasePlayer> players) {
            onPlayers(players);
        }

        @Override
        public void onCompleted() {
            sceneAdapter.setRefreshing(false);
            // The load-more state is on exactly when playersMapper last saw a non-null next-page
            // token.
            sceneAdapter.setIsLoadingMore(nextPage != null);
        }

        @Override
        public void onError(Throwable throwable) {
            Log.e(logTag, "Error when grabbing Fellows for player", throwable);
            sceneAdapter.setRefreshing(false);
            // The shared error handler gets the first chance at the error, and the generic error
            // dialog is shown only if handleError returns false.
            if (!errorHandler.handleError(throwable)) {
                router.showSolvoTecDialog(ErrorDialog.build()
                        .setText(R.string.solvotec_dialog_text_error)
                        .setTracker(FellowHandler.class, "observer", "Error when grabbing Fellows for player", throwable));
            }
        }

        public void onPlayers(List<BasePlayer> players) {
            showFellows(players);
        }
    };

    @Override
    public void onSetTopBar() {
        topBar.setNormalTopBar();
        topBar.hideFunctionalButton();
        topBar.setTitle(titleRes);
    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView card) {
        // Each PersonCard gets a new handler from the provider. Any other card, such as the
        // empty-state card, gets null.
        if (card instanceof PersonCard) {
            return personCardHandlerProvider.get();
        } else {
            return null;
        }
    }

    /**
     * The mapper has a side effect: it stores the response's next-page token in nextPage before
     * passing the players on, so pagination state always follows the latest response that was
     * mapped.
     */
    private Func1<PlayersResponse, List<BasePlayer>> playersMapper = new Func1<PlayersResponse, List<BasePlayer>>() {
        @Override
        public List<BasePlayer> call(PlayersResponse response) {
            // set next page
            nextPage = response.getNextPage();
            return response.players;
        }
    };


    @Override
    public void onRefresh() {
        replacing = true;
        // Here observeOn comes before both maps, so unwrapping playersResponse and running
        // playersMapper happen on mainScheduler. Unlike requestFirstPage, this path does not call
        // setRefreshing(true) itself.
        subscription = fellowsStore.fetchFirstPage(playerId, fellowType)
                .observeOn(mainScheduler)
                .map(new Func1<FellowsStore.PlayerFellows, PlayersResponse>() {
                    @Override
                    public PlayersResponse call(FellowsStore.PlayerFellows playerFellows) {
                        return playerFellows.playersResponse;
                    }
                }).map(playersMapper)
                .subscribe(fellowsObserver);
    }


    @Override
    public void loadMoreFellows() {
        // replacing is left unchanged here, so once a first batch has been shown it is false and
        // the next page is appended to the existing cards.
        if (nextPage != null) {
            subscription = fellowsStore
                    .playersPage(nextPage)
                    .map(playersMapper)
                    .observeOn(mainScheduler)
                    .subscribe(fellowsObserver);
        }
    }

    /**
     * The keys "player_id" and "type" must match the ones loadScene reads.
     */
    public static Bundle createArguments(String playerId, FellowsStore.FellowType fellowType) {
        Bundle bundle = new Bundle();
        bundle.putString("player_id", playerId);
        bundle.putSerializable("type", fellowType);

        return bundle;
    }
}
