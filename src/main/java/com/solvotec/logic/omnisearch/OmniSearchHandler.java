/*
 * Drives the search scene: it shows the top bar's search field, turns each text change into a
 * server search, and converts the results into person and topic cards for the scene adapter. The
 * scene lifecycle sets the order of calls: onCreateScene must store the scene adapter before any
 * text arrives, onStartScene registers this object as the search listener, and onStopScene and
 * onDestroyScene tear the search down. At most one search subscription is kept, in
 * searchSubscription, and it is replaced on every text change. Cards ask getCardHandler for their
 * handlers, and those handlers call back onDismiss so that opening a profile or topic closes the
 * search first.
 */
package com.solvotec.logic.omnisearch;

import android.os.Bundle;
import android.util.Log;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.uifactory.SimpleListItemFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.search.OmniSearchManager;
import com.solvotec.service.model.search.SearchResult;
import com.solvotec.service.model.search.SearchResults;
import com.solvotec.ui.R;
import com.solvotec.ui.card.discover.TopicListCard;
import com.solvotec.ui.card.people.PersonCard;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.omnisearch.OmniSearchSceneAdapter;
import com.solvotec.ui.omnisearch.OmniSearchSceneHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.SearchBarManager;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OmniSearchHandler implements PersonCardHandler.CardActionListener, BaseCardHandlerProvider, OmniSearchSceneHandler, SearchBarManager.SearchListener {

    private static final String logTag = OmniSearchHandler.class.getName();
    protected final TopBarWidgetAdapter topBar;
    protected OmniSearchSceneAdapter sceneAdapter;
    /**
     * Set to the Android main thread in the constructor; because it is protected and not final, a
     * subclass can swap in another scheduler.
     */
    protected Scheduler observeScheduler;
    private final Provider<PersonCardHandler> personCardHandlerProvider;
    private final TopicResultCardHandler topicResultCardHandler;
    private final OmniSearchManager omniSearchManager;
    private final PlayerManager playerManager;
    private final SolvoTecErrorHandler errorHandler;
    private final Router router;
    private final SimpleListItemFactory listItemFactory;
    private final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Subscription of the most recent search; it stays null until the first non-empty query.
     */
    private Subscription searchSubscription;
    private final TranslationHandler translationHandler;

    @Inject
    public OmniSearchHandler(Provider<PersonCardHandler> personCardHandlerProvider, TopicResultCardHandler topicResultCardHandler, OmniSearchManager omniSearchManager, PlayerManager playerManager, SolvoTecErrorHandler errorHandler, Router router, SimpleListItemFactory internalHandlerFactory, TopBarWidgetAdapter topBar,
            TranslationHandler translationHandler) {
        this.personCardHandlerProvider = personCardHandlerProvider;
        this.topicResultCardHandler = topicResultCardHandler;
        this.omniSearchManager = omniSearchManager;
        this.playerManager = playerManager;
        this.errorHandler = errorHandler;
        this.router = router;
        listItemFactory = internalHandlerFactory;
        this.topBar = topBar;
        this.translationHandler = translationHandler;

        observeScheduler = AndroidSchedulers.mainThread();

        // The topic card handler is one shared instance, so its dismiss listener is wired once
        // here, whereas person card handlers are wired per card in getCardHandler.
        topicResultCardHandler.setActionListener(this);
    }

    @Override
    public void onCreateScene(Object sceneAdapter, Bundle state) {
        // The cast requires the scene to pass an OmniSearchSceneAdapter; any other type fails with
        // a ClassCastException.
        bindScene((OmniSearchSceneAdapter) sceneAdapter, state);
    }

    @Override
    public void onStopScene() {
        topBar.hideSearchLoadingIndicator();
        topBar.hideAndClearSearchBar();
        topBar.hideKeyboard();
        topBar.cancelSearch();
        router.showNavigator();
    }

    @Override
    public void onDestroyScene() {
        // Stops a pending search so its results are not delivered after the scene is destroyed.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
    }

    public void bindScene(OmniSearchSceneAdapter sceneAdapter, Bundle state) {
        // The saved state bundle is ignored and only the adapter is kept; onTextChanged and the
        // result observer both depend on it being set.
        this.sceneAdapter = sceneAdapter;
    }

    @Override
    public void onStartScene() {
        topBar.showSearchBar(this);
        // The keyboard is opened after a delay rather than at once; see showKeyboardDelayed.
        showKeyboardDelayed();
    }

    @Override
    public void onSetTopBar() {
        topBar.showSearchBar(this);
    }

    // Opens the search keyboard after a short delay on the main thread.
    protected void showKeyboardDelayed() {
        // The timer fires on a background scheduler, so observeOn moves the callback to the main
        // thread before it touches the keyboard. The subscription is not kept, so stopping the
        // scene within 600 ms does not cancel it.
        Observable.timer(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                topBar.showKeyboardForSearch();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                logger.error("Error showing keyboard", throwable);
            }
        });
    }

    @Override
    public void onTextChanged(String query) {
        // Whitespace-only input counts as empty: "  " trims to "" and clears the cards, while " ab
        // " searches for "ab".
        query = query.trim();
        // Cancelling the previous search first means an older, slower reply cannot overwrite the
        // cards of a newer query.
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        if (query.isEmpty()) {
            sceneAdapter.clearCards();
            topBar.hideSearchLoadingIndicator();
        } else {
            search(query);
            // The indicator stays on until this search's onCompleted hides it or a later empty
            // query does.
            topBar.showSearchLoadingIndicator();
        }
    }

    protected void search(final String query) {
        // Searches across every kind of item on behalf of the current player's id.
        Observable<SearchResults> searchResultsObservable = omniSearchManager
                .searchForEverything(playerManager.getMyId(), query);
        Observer<SearchResults> subscriber = new Observer<SearchResults>() {

            @Override
            public void onCompleted() {
                topBar.hideSearchLoadingIndicator();
            }

            @Override
            public void onError(Throwable e) {
                // The error handler is asked first; only errors it does not handle are printed and
                // shown as a generic error dialog tagged with this class and "searchForItems".
                if (!errorHandler.handleError(e)) {
                    e.printStackTrace();
                    router.showSolvoTecDialog(
                            ErrorDialog.build().setText(R.string.solvotec_dialog_text_error)
                                    .setTracker(OmniSearchHandler.class, "searchForItems", e));

                }
            }

            @Override
            public void onNext(SearchResults searchResults) {
                // Each onNext replaces the whole card list. For example, a reply of three results
                // where one is neither a player nor a topic yields two cards plus one error dialog
                // for the odd result.
                List baseListItems = new ArrayList<>();
                for (SearchResult searchResult : searchResults.items) {
                    // Player results become person cards and topic results become topic cards;
                    // both receive this handler as listener so that tapping them can dismiss the
                    // search.
                    if (searchResult.isPlayer()) {
                        baseListItems.add(listItemFactory
                                .createPersonCard(searchResult.player, playerManager,
                                        OmniSearchHandler.this,
                                        translationHandler));
                    } else if (searchResult.isTopic()) {
                        baseListItems.add(listItemFactory
                                .createTopicCard(searchResult.topic, playerManager,
                                        translationHandler,
                                        OmniSearchHandler.this));
                    } else {
                        Log.e(logTag, "Malformed reply from server missing correct type. Query: "
                                + query);
                        router.showSolvoTecDialog(ErrorDialog.build()
                                .setText(R.string.solvotec_dialog_text_error).setTracker(
                                        OmniSearchHandler.class, "searchForItems",
                                        "Malformed reply from server missing correct type. Query: "
                                                + query));
                    }
                }
                sceneAdapter.setCards(baseListItems);
            }
        };
        // Results are observed on observeScheduler so that card and top-bar updates happen on that
        // thread; the subscription is kept so the next text change or onDestroyScene can cancel
        // it.
        searchSubscription = searchResultsObservable.observeOn(observeScheduler).subscribe(subscriber);
    }

    @Override
    public void onSearchCancelled() {
        // Cancelling shuts the keyboard and the search, then leaves the scene by popping it from
        // the router stack.
        topBar.hideKeyboard();
        topBar.cancelSearch();
        router.popFromStack();
    }

    @Override
    public void onDismiss() {
        // Called by card handlers before they open another scene; it pops this scene first and
        // then clears the search bar and keyboard.
        router.popFromStack();
        topBar.hideAndClearSearchBar();
        topBar.hideKeyboard();
        topBar.cancelSearch();

    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView cardView) {
        // Each person card gets its own handler from the provider, with this object set as its
        // listener; topic cards share the one injected handler; any other card view gets null.
        if (cardView instanceof PersonCard) {
            PersonCardHandler cardHandler = personCardHandlerProvider.get();
            cardHandler.setActionListener(this);
            return cardHandler;
        } else if (cardView instanceof TopicListCard) {
            return topicResultCardHandler;
        }
        return null;
    }
}
