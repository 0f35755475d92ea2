/*
 * Drives the scene that lists everyone who liked a post, paging through likers from the feed
 * store. The scene calls onCreateScene, which binds the adapter and renders the first page from
 * the arguments built by createArguments. Each loadMoreLikers call then fetches the page named by
 * the stored cursor, turns the author of every returned story into a person card, and appends
 * those cards. The handler also serves as the card-handler provider for those cards, and
 * onDestroyScene cancels a pending page request.
 */
package com.solvotec.logic.comments;

import android.os.Bundle;
import android.util.Log;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.omnisearch.PersonCardHandler;
import com.solvotec.logic.uifactory.SimpleListItemFactory;
import com.solvotec.service.model.feed.api.response.FeedResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.people.PersonCard;
import com.solvotec.ui.card.people.PersonDataUi;
import com.solvotec.ui.comments.LikersSceneAdapter;
import com.solvotec.ui.comments.LikersSceneHandler;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import app.events.Post;
import app.events.BasePlayer;

import rx.Observer;
import rx.Scheduler;
import rx.Subscription;

public class LikersHandler implements LikersSceneHandler, BaseCardHandlerProvider {
    private static final String LOG_TAG = LikersHandler.class.getSimpleName();

    protected final PlayerManager playerManager;
    protected final SolvoTecErrorHandler errorHandler;
    protected final Router router;
    protected final SimpleListItemFactory listItemFactory;
    protected final TopBarWidgetAdapter topBarWidgetAdapter;
    protected final Provider<PersonCardHandler> personCardHandlerProvider;
    protected final TranslationHandler translationHandler;

    protected LikersSceneAdapter likersAdapter;

    protected Subscription likersSubscription;

    /**
     * Paging cursor: null means there is no further page, which turns loadMoreLikers into a no-op.
     */
    protected String nextPage = null;

    /**
     * errorHandler and router are read only when a callback fires, after the constructor has set
     * them, so declaring the observer before their assignment works.
     */
    private final Observer<FeedResponse> likersObserver = new Observer<FeedResponse>() {
        @Override
        public void onCompleted() {
            //no-op
        }

        @Override
        public void onError(Throwable e) {
            Log.e(LOG_TAG, "Error when grabbing likers for story", e);
            // A dialog is shown only when the shared error handler did not handle the error. The
            // cursor is left unchanged, so the next loadMoreLikers call retries the same page.
            if (!errorHandler.handleError(e)) {
                router.showSolvoTecDialog(ErrorDialog.build().setText(
                    R.string.solvotec_dialog_text_error).setTracker(LikersHandler.class, "observer",
                    "Error when grabbing likers for story", e));
            }
        }

        @Override
        public void onNext(FeedResponse feedResponse) {
            // Each story contributes its author as one liker. For example, a response with three
            // stories appends three person cards, and its next-page value replaces the cursor.
            List<BasePlayer> likers = new ArrayList<>();
            for (Post post : feedResponse.stories) {
                likers.add(post.getAuthor());
            }
            addLikers(likers, feedResponse.getNextPage());
        }
    };

    private final FeedStore feedManager;
    private final Scheduler mainScheduler;

    @Override
    public void onCreateScene(Object scene, Bundle bundle) {
        bindScene((LikersSceneAdapter) scene, bundle);
    }

    @Inject
    public LikersHandler(FeedStore feedManager, SolvoTecErrorHandler errorHandler, Router router, PlayerManager playerManager,
                         SimpleListItemFactory listItemFactory, TopBarWidgetAdapter topBarWidgetAdapter,
                         Provider<PersonCardHandler> personCardHandlerProvider,
                         final @MainScheduler Scheduler mainScheduler,
                         TranslationHandler translationHandler) {
        this.playerManager = playerManager;
        this.errorHandler = errorHandler;
        this.router = router;
        this.listItemFactory = listItemFactory;
        this.topBarWidgetAdapter = topBarWidgetAdapter;
        this.personCardHandlerProvider = personCardHandlerProvider;
        this.mainScheduler = mainScheduler;
        this.feedManager = feedManager;
        this.translationHandler = translationHandler;
    }

    public void bindScene(LikersSceneAdapter adapter, Bundle arguments) {
        likersAdapter = adapter;
        // The keys must match createArguments. A missing next-page entry leaves the cursor null,
        // so no further pages are loaded.
        nextPage = arguments.getString("next-page");
        List<PersonDataUi> likers = arguments.getParcelableArrayList("likers");
        List<BaseCardView> personCards = listItemFactory.createCards(likers, this);
        adapter.addCards(personCards);
    }

    @Override
    public void loadMoreLikers() {
        if (nextPage != null) {
            // Results are delivered on the main scheduler before likersObserver touches the
            // adapter. Each call replaces likersSubscription.
            likersSubscription = feedManager.getPagedLikes(nextPage).observeOn(mainScheduler).subscribe(likersObserver);
        }
    }

    @Override
    public void onStartScene() {

    }

    @Override
    public void onStopScene() {
    }

    @Override
    public void onDestroyScene() {
        // Skips the unsubscribe when no page was ever requested or the request has already ended.
        if (likersSubscription != null && !likersSubscription.isUnsubscribed()) {
            likersSubscription.unsubscribe();
        }
    }

    @Override
    public void onSetTopBar() {
        topBarWidgetAdapter.setTitle("[[story-likes-scene.title]]");
        topBarWidgetAdapter.setNormalTopBar();
        topBarWidgetAdapter.hideFunctionalButton();
    }

    protected void addLikers(List<BasePlayer> likers, String nextPage) {
        this.nextPage = nextPage;
        // Cards are appended rather than replaced, so earlier pages stay on screen. The cursor is
        // updated first, so it already points past this page.
        List<BaseCardView> likersCards = listItemFactory.createPersonCards(likers, playerManager, this, translationHandler);
        likersAdapter.addCards(likersCards);
    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView card) {
        // Each PersonCard gets a new handler from the provider; any other card type gets null.
        return card instanceof PersonCard ? personCardHandlerProvider.get() : null;
    }

    public static Bundle createArguments(String nextPage, List<PersonDataUi> likers) {
        Bundle args = new Bundle();
        args.putString("next-page", nextPage);
        // The cast requires the passed list to be an ArrayList at runtime. The keys used here are
        // the ones bindScene reads back.
        args.putParcelableArrayList("likers", (ArrayList) likers);
        return args;
    }
}
