/*
 * Runs the games history scene. bindScene reads the list type, picks the title and starts a load.
 * Each type maps to a game service call whose response the factory turns into cards. The cards are
 * handed to the scene adapter on the main thread through a CardsObserver. The COLLECTION type
 * shows three short sections, each with a see-all header. A single-type list loads 20 games and
 * can page on through nextPage. bindScene, reached through onCreateScene, must run first, since
 * refresh, paging and the top bar rely on the adapter and title it sets.
 */
package com.solvotec.logic.gameshistory;

import android.os.Bundle;

import com.solvotec.service.model.game.api.GameService;
import com.solvotec.service.model.game.api.response.GameHistoryResponse;
import com.solvotec.service.model.game.api.response.MatchHistoryResponse;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.gameshistory.GamesHistorySceneAdapter;
import com.solvotec.ui.gameshistory.GamesHistorySceneHandler;
import com.solvotec.ui.gameshistory.entity.GamesHistoryType;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class GamesHistoryHandler implements GamesHistorySceneHandler {
    protected final TopBarWidgetAdapter topBarWidgetAdapter;
    private final GameService gameService;
    private final GameInfoCardFactory gameInfoCardFactory;
    private final TranslationHandler translationHandler;
    /**
     * Cards are observed on this scheduler, the Android main thread by default, because they are
     * handed straight to the scene adapter.
     */
    protected Scheduler scheduler;
    /**
     * Paging token from the last response; null means there is nothing more to load.
     */
    private String nextPage;

    private GamesHistoryType historyType;
    private String title;
    private GamesHistorySceneAdapter sceneAdapter;
    private final String tag = GamesHistoryHandler.class.getSimpleName();


    @Inject
    public GamesHistoryHandler(GameService gameService, GameInfoCardFactory gameInfoCardFactory,
                               TranslationHandler translationHandler, TopBarWidgetAdapter topBarWidgetAdapter) {
        this.gameService = gameService;
        this.gameInfoCardFactory = gameInfoCardFactory;
        this.topBarWidgetAdapter = topBarWidgetAdapter;
        scheduler = AndroidSchedulers.mainThread();
        this.translationHandler = translationHandler;
    }

    public void bindScene(GamesHistorySceneAdapter sceneAdapter, Bundle arguments) {
        this.sceneAdapter = sceneAdapter;

        // With no arguments, or no "type" key, the scene shows the combined COLLECTION view.
        if (arguments != null && arguments.containsKey("type")) {
            historyType = (GamesHistoryType)arguments.getSerializable("type");
        } else {
            historyType = GamesHistoryType.COLLECTION;
        }

        switch (historyType){
            case MY_TURN:
                title = translationHandler.translate("[[game-history-scene.my-turn]]").toString();
                break;
            case THEIR_TURN:
                title = translationHandler.translate("[[game-result-sharing.their-turn]]").toString();
                break;
            case COMPLETED:
                title = translationHandler.translate("[[game-history-scene.completed]]").toString();
                break;
            default:
                title = translationHandler.translate("[[game-history-scene.history]]").toString();
        }

        loadHistory();
    }

    private void loadHistory() {
        // The spinner is switched off again in the observer's onCompleted or onError.
        sceneAdapter.setRefreshing(true);

        createSourceObservable().observeOn(scheduler).subscribe(new CardsObserver());
    }

    private Observable<List<BaseCardView>> createSourceObservable() {
        switch (historyType){
            case MY_TURN:
                return loadMyTurnMatches(20);
            case THEIR_TURN:
                return loadTheirTurnMatches(20);
            case COMPLETED:
                return loadCompletedHistory(20);
            default:
                return createDefaultObservable();
        }
    }

    private Observable<List<BaseCardView>> createDefaultObservable() {
        // concat subscribes to these one after another, so the sections arrive in order (2 my-turn
        // games, 2 their-turn games, 5 completed games), each as its own onNext.
        return Observable.concat(loadMyTurnMatches(2), loadTheirTurnMatches(2), loadCompletedHistory(5));
    }

    private Observable<List<BaseCardView>> loadMyTurnMatches(int pageSize) {
        return gameService.pendingChallenges(pageSize, null).map(new Func1<MatchHistoryResponse, List<BaseCardView>>() {
            @Override
            public List<BaseCardView> call(MatchHistoryResponse gameHistory) {
                return toCards(gameHistory, translationHandler.translate("[[game-history-scene.my-turn]]").toString(), GamesHistoryType.MY_TURN);
            }
        });
    }

    private Observable<List<BaseCardView>> loadTheirTurnMatches(int pageSize) {
        return gameService.historyTheirTurn(pageSize, null, null).map(new Func1<MatchHistoryResponse, List<BaseCardView>>() {
            @Override
            public List<BaseCardView> call(MatchHistoryResponse gameHistory) {
                return toCards(gameHistory, translationHandler.translate("[[game-result-sharing.their-turn]]").toString(), GamesHistoryType.THEIR_TURN);
            }
        });
    }

    private Observable<List<BaseCardView>> loadCompletedHistory(int pageSize) {
        return gameService.historyComplete(pageSize, null, null).map(new Func1<GameHistoryResponse, List<BaseCardView>>() {

            @Override
            public List<BaseCardView> call(GameHistoryResponse gameHistory) {
                return toCards(gameHistory, translationHandler.translate("[[game-history-scene.completed]]").toString(), GamesHistoryType.COMPLETED);
            }
        });
    }



    /**
     * The empty header text is only used for COLLECTION, and in that mode toCards never stores a
     * next page, so loadMoreData never reaches here in that mode.
     */
    private Observable<List<BaseCardView>> loadPagedMatches(String nextPage) {
        return gameService.pagedMatches(nextPage).map(new Func1<MatchHistoryResponse, List<BaseCardView>>() {
            @Override
            public List<BaseCardView> call(MatchHistoryResponse gameHistory) {
                return toCards(gameHistory, "", historyType);
            }
        });
    }

    /**
     * nextPage is cleared on every response, so only the latest response decides whether more can
     * be loaded. In COLLECTION mode a non-empty section gets a header whose see-all link shows
     * only when the server reports another page. In the other modes that page token is saved for
     * paging instead. An empty response yields no header and no cards.
     */
    private List<BaseCardView> toCards(GameHistoryResponse gameHistoryResponse, String headerText, GamesHistoryType type) {
        nextPage = null;

        List<BaseCardView> cardViews = new ArrayList<>();
        int numberOfItems = gameHistoryResponse.games.size();


        if (historyType == GamesHistoryType.COLLECTION && numberOfItems > 0) {
            cardViews.add(gameInfoCardFactory.createSeeAllHeaderCard(headerText, type, gameHistoryResponse.getNextPage() != null));
        } else {
            if (numberOfItems > 0) {
                if (gameHistoryResponse.getNextPage() != null) {
                    nextPage = gameHistoryResponse.getNextPage();
                }
            }
        }

        cardViews.addAll(gameInfoCardFactory.createGameInfoCards(gameHistoryResponse, type));

        return cardViews;
    }

    @Override
    public void onSetTopBar() {
        topBarWidgetAdapter.setTitle(title);
        topBarWidgetAdapter.setNormalTopBar();
        topBarWidgetAdapter.hideFunctionalButton();
    }

    @Override
    public void onDestroyScene() {

    }

    @Override
    public void onStartScene() {

    }

    @Override
    public void onRefresh() {
        // Cleared first so the reload does not append to the old cards.
        sceneAdapter.clear();
        loadHistory();
    }

    @Override
    public void onStopScene() {

    }

    @Override
    public void loadMoreData() {
        // Does nothing when the last response had no next page.
        if (nextPage != null) {
            loadPagedMatches(nextPage).observeOn(scheduler).subscribe(new CardsObserver());
        }
    }

    /**
     * The type is stored under the same "type" key that bindScene reads.
     */
    public static Bundle createArguments(GamesHistoryType type) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("type", type);
        return bundle;
    }

    @Override
    public void onCreateScene(Object scene, Bundle arguments) {
        bindScene((GamesHistorySceneAdapter)scene, arguments);
    }

    /**
     * One observer is made per load, and each onNext list is appended to the scene in arrival
     * order.
     */
    private class CardsObserver implements Observer<List<BaseCardView>>{
        @Override
        public void onCompleted() {
            sceneAdapter.setRefreshing(false);
            // The load-more state turns on only when a next page token was saved.
            sceneAdapter.setIsLoadingMore(nextPage != null);
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors are logged and the refreshing state is reset.
            throwable.printStackTrace();
            sceneAdapter.setRefreshing(false);
        }

        @Override
        public void onNext(List<BaseCardView> cards) {
            addCards(cards);
        }

        public void addCards(List<BaseCardView> cards) {
            sceneAdapter.addCards(cards);
        }
    }

}
