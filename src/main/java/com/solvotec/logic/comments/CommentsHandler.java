/*
 * Drives the comments screen for one feed item: it reads the scene arguments, then loads the feed
 * card, the likers line and the first comment page as three delayed streams combined into one card
 * list. A CommentsTree kept per sort order is then updated by later page, sort, reply and send
 * calls. The scene and card handlers call back into it through the interfaces it implements, and
 * it hands out the matching handler per card type. Fetch results are observed on the main-thread
 * scheduler and collected in one CompositeSubscription, created in initScene and unsubscribed in
 * onDestroyScene. Reply state is two paths: when replyToPath differs from rootPath, a comment is
 * selected and the other comments get an alpha overlay.
 */
package com.solvotec.logic.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.Reaction;
import com.solvotec.logic.feed.FeedException;
import com.solvotec.logic.feed.FeedItemFactory;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.feed.analytics.FeedItemActionAnalytics;
import com.solvotec.logic.feed.analytics.FeedItemActionTracker;
import com.solvotec.service.model.feed.api.response.FeedResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.topics.TopicsManager;
import com.solvotec.ui.R;
import com.solvotec.ui.card.comments.comment.CommentCard;
import com.solvotec.ui.card.comments.comment.entity.CommentDataUi;
import com.solvotec.ui.card.comments.comment.entity.CommentsTreeLeaf;
import com.solvotec.ui.card.comments.liked.LikedLineCard;
import com.solvotec.ui.card.comments.liked.entity.LikedLineDataUi;
import com.solvotec.ui.card.comments.loadmore.LoadMoreCard;
import com.solvotec.ui.card.comments.loadmore.entity.LoadMoreDataUi;
import com.solvotec.ui.card.feed.BaseFeedCard;
import com.solvotec.ui.card.feed.FeedCard;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.card.feed.entity.FeedItemUi.ContentType;
import com.solvotec.ui.card.sort.SortCard;
import com.solvotec.ui.card.sort.entity.SortDataUi;
import com.solvotec.ui.comments.CommentsSceneAdapter;
import com.solvotec.ui.comments.CommentsSceneHandler;
import com.solvotec.ui.core.card.BaseCardHandler;
import com.solvotec.ui.core.card.BaseCardHandlerProvider;
import com.solvotec.ui.core.card.BaseCardView;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.dialog.SimpleDialog;
import com.solvotec.ui.core.rotation.RotationSceneHandler;
import com.solvotec.ui.core.styles.StyleFactory;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.core.widget.EditTextListener;
import com.solvotec.ui.rotation.RotationHandler;
import com.solvotec.ui.router.Router;
import com.solvotec.ui.widget.topbar.TopBarWidgetAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Provider;

import app.events.CommentData;
import app.events.CommentPage;
import app.events.CommentSortType;
import app.events.FeedItemAction;
import app.events.FeedItemAction.PostsSortOrder;
import app.events.Post;

import static app.events.FeedItemAction.PostsSortOrder.NOT_APPLICABLE;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts at once as the scene handler, the card handler provider and the target of comment actions.
 */
public class CommentsHandler implements CommentsActions, CommentsSceneHandler, BaseCardHandlerProvider, EditTextListener {

    private static final String TAG = CommentsHandler.class.getSimpleName();

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Set from the scene passed to initScene. Every callback that touches the screen uses it, so
     * it is null before the scene is created.
     */
    protected CommentsSceneAdapter sceneAdapter;

    private final Context context;
    /**
     * Read once from the player manager in the constructor and used to mark the current user in
     * the likers line.
     */
    private final String myId;

    private final TranslationHandler translationHandler;
    private final SolvoTecErrorHandler errorHandler;
    private final FeedItemFactory feedItemFactory;
    private final FeedStore feedManager;
    /**
     * Holds the loaded comments per sort type, with paging tokens per path. The combiner clears
     * and rebuilds it on each combined emission.
     */
    private final CommentsTree commentsTree;
    private final Provider<CommentHandler> commentHandlerProvider;
    private final CommentsManager commentsManager;
    private final PlayerManager playerManager;
    private final DetailedFeedCardHandler detailedFeedCardHandler;
    private final LikedLineHandler likedLineHandler;
    private final SortCommentsHandler sortCommentsHandler;
    private final LoadMoreHandler loadMoreHandler;
    private final CommentsDataUiFactory commentsDataUiFactory;
    private final Router router;
    private final TopicsManager topicsManager;
    private final FeedItemActionTracker analytics;
    private final RotationSceneHandler rotationHandler;
    private final StyleFactory styleFactory;

    /**
     * Only created in initScene when the bundle is non-null. loadMore, setSortType, sendComment,
     * endOfListReached and loadFeedAndComments all add to it, so they rely on that.
     */
    protected CompositeSubscription subscriptions;
    /**
     * Set to the main-thread scheduler in the constructor; fetch results are observed on it before
     * the UI is touched.
     */
    protected Scheduler scheduler;

    /**
     * The id read from the bundle, used as the root path for fetches and in every analytics event.
     */
    private String feedItemId;
    // path of the item whose comments are shown on screen
    private String rootPath;
    // current path where a new comment would be inserted
    private String replyToPath;
    private LikedLineDataUi likedLineData;
    /**
     * True while the screen was opened from a deep link. It is cleared once the combined feed and
     * comments stream completes, which also ends the zero delays in loadFeedAndComments.
     */
    private boolean deepLinking;
    private String deepLinkCommentPath;
    /**
     * Set by the combiner from the feed card's data. It is null until the feed card arrives, and
     * getAuthorId maps that case to an empty string.
     */
    FeedItemUi feedItem;

    /**
     * Parsed with valueOf from the bundle, so an unknown name throws IllegalArgumentException in
     * initScene.
     */
    private ContentType reShareContentType;

    private ContentType feedItemContentType;

    /**
     * Starts as the analytics not-applicable value and is replaced only for LINK items whose
     * bundle carries a link URL.
     */
    private String linkUrl;

    /**
     * Null means refreshTitle falls back to the translated default title.
     */
    private String title;

    private final TopBarWidgetAdapter topBarAdapter;

    /**
     * Called through the injection adapter with the arguments in exactly this order.
     */
    @Inject
    public CommentsHandler(
            Activity context,
            CommentsManager commentsManager,
            DetailedFeedCardHandler detailedFeedCardHandler,
            FeedItemFactory feedItemFactory,
            FeedStore feedManager,
            LikedLineHandler likedLineHandler,
            LoadMoreHandler loadMoreHandler,
            PlayerManager playerManager,
            Provider<CommentHandler> commentHandlerProvider,
            SolvoTecErrorHandler errorHandler,
            Router router,
            CommentsDataUiFactory commentsDataUiFactory,
            SortCommentsHandler sortCommentsHandler,
            TopBarWidgetAdapter topBarAdapter,
            TopicsManager topicsManager,
            TranslationHandler translationHandler,
            FeedItemActionTracker analytics,
            RotationHandler rotationHandler,
            StyleFactory styleFactory) {
        this.commentHandlerProvider = commentHandlerProvider;
        this.commentsManager = commentsManager;
        this.context = context;
        this.errorHandler = errorHandler;
        this.detailedFeedCardHandler = detailedFeedCardHandler;
        this.feedItemFactory = feedItemFactory;
        this.feedManager = feedManager;
        this.likedLineHandler = likedLineHandler;
        this.loadMoreHandler = loadMoreHandler;
        this.router = router;
        this.commentsDataUiFactory = commentsDataUiFactory;
        this.sortCommentsHandler = sortCommentsHandler;
        this.topBarAdapter = topBarAdapter;
        this.topicsManager = topicsManager;
        this.translationHandler = translationHandler;
        this.analytics = analytics;
        this.rotationHandler = rotationHandler;
        this.styleFactory = styleFactory;

        this.playerManager = playerManager;
        myId = playerManager.getMyId();
        // The tree is created per handler instance, so comments never carry over between screens.
        this.commentsTree = new CommentsTree(this.context, commentsDataUiFactory);
        scheduler = AndroidSchedulers.mainThread();
        // The detail card, sort and load-more handlers call actions back on this instance, so they
        // are pointed here before any card is shown.
        detailedFeedCardHandler.setFeedActionListener(this);
        sortCommentsHandler.actions = this;
        loadMoreHandler.actions = this;

    }

    @Override
    public void onCreateScene(Object scene, Bundle bundle) {
        initScene((CommentsSceneAdapter) scene, bundle);
    }

    public void initScene(CommentsSceneAdapter scene, Bundle bundle) {
        // Stays NOT_APPLICABLE unless the bundle has a feed_sort name. Only BEST changes how
        // comments are first fetched.
        PostsSortOrder order = PostsSortOrder.NOT_APPLICABLE;
        sceneAdapter = scene;
        // Rotation is allowed while this scene is shown and is locked again in onStopScene.
        rotationHandler.releaseOrientationLock();
        linkUrl = FeedItemActionAnalytics.notApplicableValue;
        boolean tapLink = false;
        // With a null bundle, only an error dialog is shown and subscriptions and feedItemId stay
        // null. The opening analytics event below is still tracked.
        if (bundle != null) {
            boolean fromDeepLinking = bundle.getBoolean("is_deep_linking");
            if (fromDeepLinking) {
                sceneAdapter.isDeepLinking();
                deepLinking = true;
                deepLinkCommentPath = bundle.getString("comment_path");
            }
            if (bundle.getBoolean("FEED_SHOW_KEYBOARD")) {
                // Opens the keyboard 600 ms later on the main thread, but only when the caller
                // asked for it.
                Observable.timer(600, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                sceneAdapter.showKeyboard();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                logger.error("Error opening keyboard", throwable);
                            }
                        });
            }
            // Starting with rootPath and replyToPath equal means no comment is selected, so a sent
            // comment goes to the feed item itself.
            feedItemId = bundle.getString("feed_item_id");
            rootPath = feedItemId;
            replyToPath = rootPath;
            subscriptions = new CompositeSubscription();
            // Any deleted comment reloads the whole feed card and comment list through onRefresh.
            // A failure in the deletion stream shows an auto-refresh error dialog instead.
            subscriptions.add(commentsManager.observeDeletedComments()
                    .observeOn(scheduler)
                    .subscribe(new Action1<CommentData>() {
                        @Override
                        public void call(CommentData data) {
                            onRefresh();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onDeleteError(throwable);
                        }

                        private void onDeleteError(Throwable throwable) {
                            router.showSolvoTecDialog(SimpleDialog.build(translationHandler.translate("[[generic.error-auto-refresh-failed]]").toString()));
                            logger.error("Failed to delete comment", throwable);
                        }
                    }));
            String sort = bundle.getString("feed_sort");
            if (sort != null) {
                // valueOf throws IllegalArgumentException for a name that is not a PostsSortOrder
                // constant.
                order = PostsSortOrder.valueOf(sort);
            }
            String type = bundle.getString("item_type");
            if (type != null) {
                feedItemContentType = ContentType.valueOf(type);
            }
            // The link URL is only taken for LINK items; for other types linkUrl keeps the
            // not-applicable value.
            if (feedItemContentType == ContentType.LINK && bundle.getString("link_url") != null) {
                linkUrl = bundle.getString("link_url");
            }
            // The first load uses the deep-link comment path when one was given, and the
            // best-sorted endpoint only when the feed was sorted by BEST.
            loadFeedAndComments(feedItemId, deepLinkCommentPath, order == PostsSortOrder.BEST);
            tapLink = bundle.getBoolean("tap_re_share_link");
            type = bundle.getString("re_share_content");
            if (type != null) {
                reShareContentType = ContentType.valueOf(type);
            }
        } else {
            router.showSolvoTecDialog(ErrorDialog.build()
                    .setText(R.string.solvotec_dialog_text_error)
                    .setButtons()
                    .setTracker(CommentHandler.class, "onCreateScene", "bundle is null"));
        }

        // One of two opening events is tracked: TAP_LINK when the bundle's tap flag is set,
        // EXPAND_STORY otherwise.
        if (tapLink) {
            analytics.trackAction(FeedItemAction.ActionType.TAP_LINK, commentsTree.getSortType(), feedItemId, order, feedItemContentType, linkUrl, reShareContentType, getAuthorId(), null);
        } else {
            analytics.trackAction(FeedItemAction.ActionType.EXPAND_STORY, commentsTree.getSortType(), feedItemId, order, feedItemContentType, linkUrl, reShareContentType, getAuthorId(), null);
        }

    }

    @Override
    public void onStopScene() {
        // Rotation is locked when the scene stops; onStartScene releases it again.
        rotationHandler.lockOrientation();
    }

    @Override
    public void onDestroyScene() {
        // subscriptions is null when initScene got a null bundle.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        // addFeedCard set this flag to true while the item is shown here, so it is reset when the
        // scene goes away.
        if (feedItem != null) {
            feedItem.disableFeedbackContentImage = false;
        }
        commentsTree.clear();
    }

    @Override
    public void onStartScene() {
        router.hideNavigator();
        rotationHandler.releaseOrientationLock();
    }

    @Override
    public void onSetTopBar() {
        refreshTitle();
        topBarAdapter.setNormalTopBar();
        topBarAdapter.hideFunctionalButton();
    }

    public void setTitle(String title) {
        this.title = title;
        refreshTitle();
    }

    /**
     * The default title is translated once and then kept in title, so only a later setTitle call
     * changes it.
     */
    public void refreshTitle() {
        if (title == null) {
            title = translationHandler.translate("[[story-detail-scene.title]]").toString();
        }
        topBarAdapter.setTitle(title);
    }

    /**
     * Fetches the page named by nextPage for commentPath and redraws all comment cards. The sort
     * type is captured at call time, so the page is stored under that sort even if the sort
     * changes before the page arrives.
     */
    @Override
    public void loadMore(String nextPage, final String commentPath) {
        final CommentSortType sort = commentsTree.getSortType();
        Observer<CommentPage> observer = new Observer<CommentPage>() {
            @Override
            public void onCompleted() {
                sortCommentsHandler.sortEnabled = true;
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "Error loading comments", e);
                sortCommentsHandler.sortEnabled = true;
                if (!errorHandler.handleError(e)) {
                    router.showSolvoTecDialog(ErrorDialog.build()
                            .setText(R.string.solvotec_dialog_text_error)
                            .setTracker(CommentHandler.class, "onLoadMoreClicked", "Error loading comments", e));
                }
            }

            @Override
            public void onNext(CommentPage page) {
                commentsTree.setNextPage(commentPath, page.getNextPage(), sort);
                commentsTree.setPrevPage(commentPath, page.getPrevPage(), sort);
                List<CommentDataUi> comments = commentsDataUiFactory.createCommentDataList(context, page);
                // The tree merges the page in and then yields the full leaf list for that sort, so
                // every comment card is rebuilt, not only the new ones.
                commentsTree.updatePage(page, comments, sort);
                List<CommentsTreeLeaf> leaves = commentsTree.getLeaves(sort);
                List<BaseCardView> cards = commentsDataUiFactory.createCommentCards(context, leaves, CommentsHandler.this);
                // While a reply target is selected, every leaf gets the alpha overlay so that the
                // rebuilt list stays dimmed.
                if (!rootPath.equals(replyToPath)) {
                    // insert comments with alpha on top
                    for (CommentsTreeLeaf leaf : leaves) {
                        leaf.addAlphaOverlay();
                    }
                }
                sceneAdapter.replaceAllComments(cards);
            }
        };
        // Sorting stays disabled while the page is in flight; onCompleted or onError turns it back
        // on.
        sortCommentsHandler.sortEnabled = false;
        subscriptions.add(commentsManager.fetchPagedComments(nextPage).observeOn(scheduler).subscribe(observer));
    }

    @Override
    public void setSortType(CommentSortType sort) {
        // Choosing the sort already shown does nothing, not even analytics.
        if (sort == commentsTree.getSortType()) {
            return;
        }
        sortCommentsHandler.sortEnabled = false;
        // A selected reply target is dropped before switching, since its position belongs to the
        // old sort.
        clearHighlights();
        commentsTree.setSortType(sort);
        // If the tree already has leaves for this sort, the cards are rebuilt from them without a
        // network call, and sorting is re-enabled at once.
        if (commentsTree.hasLeaves(sort)) {
            // already fetched this page before
            List<CommentsTreeLeaf> leaves = commentsTree.getLeaves(sort);
            List<BaseCardView> cards = new ArrayList<>();
            for (CommentsTreeLeaf leaf : leaves) {
                // Any leaf that is not a COMMENT is treated as a load-more entry and cast to
                // LoadMoreDataUi.
                cards.add(leaf.getType() == CommentsTreeLeaf.LeafType.COMMENT
                    ? new CommentCard(context, (CommentDataUi) leaf, this)
                    : new LoadMoreCard(context, (LoadMoreDataUi) leaf, this));
            }
            sceneAdapter.replaceAllComments(cards);
            sortCommentsHandler.sortEnabled = true;
        } else {
            // no sending while the sorted comments are fetched
            sceneAdapter.disableSendButton();
            Observer<CommentPage> observer = new Observer<CommentPage>() {
                @Override
                public void onCompleted() {
                    sortCommentsHandler.sortEnabled = true;
                    sceneAdapter.enableSendButton();
                }

                @Override
                public void onError(Throwable e) {
                    Log.d(TAG, "Error loading comments", e);
                    sortCommentsHandler.sortEnabled = true;
                    sceneAdapter.enableSendButton();
                    if (!errorHandler.handleError(e)) {
                        router.showSolvoTecDialog(ErrorDialog.build()
                                .setText(R.string.solvotec_dialog_text_error)
                                .setTracker(CommentHandler.class, "onSortCommentsClicked", "Error loading comments", e));
                    }
                }

                @Override
                public void onNext(CommentPage page) {
                    // The factory builds the cards from the page and the tree. An empty result
                    // clears the comment list instead of replacing it.
                    List<BaseCardView> cards = commentsDataUiFactory.buildCommentCards(context, page, commentsTree, CommentsHandler.this);
                    if (!cards.isEmpty()) {
                        sceneAdapter.replaceAllComments(cards);
                    } else {
                        sceneAdapter.removeAllComments();
                    }
                }
            };
            // The sorted fetch is made for the root item, not for a selected comment.
            subscriptions.add(commentsManager.fetchSortedComments(rootPath, sort.value).observeOn(scheduler).subscribe(observer));
        }
        // The event is tracked right away, whether the cards came from the tree or are still being
        // fetched.
        analytics.trackAction(FeedItemAction.ActionType.CHANGE_COMMENT_SORTING, commentsTree.getSortType(), feedItemId, NOT_APPLICABLE, feedItemContentType, linkUrl, reShareContentType, getAuthorId(), null);
    }

    /**
     * Acts only while a comment is selected: it resets the reply target to the root item, removes
     * the overlay from every leaf of the current sort and unselects every comment leaf. Callers
     * still have to redraw the cards, as loadReplies and onKeyboardDismissed do.
     */
    private void clearHighlights() {
        if (!rootPath.equals(replyToPath)) {
            replyToPath = rootPath;
            // remove selection and alpha overlays
            for (CommentsTreeLeaf leaf : commentsTree.getLeaves(commentsTree.getSortType())) {
                leaf.removeAlphaOverlay();
                if (leaf.getType() == CommentsTreeLeaf.LeafType.COMMENT) {
                    ((CommentDataUi) leaf).isSelected = false;
                }
            }
        }
    }

    @Override
    public void logAction(FeedItemAction.ActionType type) {
        analytics.trackAction(type, commentsTree.getSortType(), feedItemId, NOT_APPLICABLE, feedItemContentType, linkUrl, reShareContentType, getAuthorId(), null);
    }

    @Override
    public BaseCardHandler getCardHandler(BaseCardView card) {
        // Each comment card gets its own CommentHandler from the provider, wired to send reply
        // taps here. The other card types share one handler each.
        if (card instanceof CommentCard) {
            CommentHandler handler = commentHandlerProvider.get();
            handler.setReplyHandler(this);
            return handler;
        } else if (card instanceof LikedLineCard) {
            return likedLineHandler;
        } else if (card instanceof FeedCard) {
            return detailedFeedCardHandler;
        } else if (card instanceof SortCard) {
            return sortCommentsHandler;
        } else if (card instanceof LoadMoreCard) {
            return loadMoreHandler;
        }
        // Unknown card types get no handler.
        return null;
    }

    @Override
    public void sendComment(String text) {
        // The target path and the sort are captured now, so a selection change while the request
        // is in flight does not move the new comment.
        final String path = replyToPath;
        final CommentSortType sort = commentsTree.getSortType();
        Observer<CommentData> observer = new Observer<CommentData>() {
            @Override
            public void onCompleted() {
                sortCommentsHandler.sortEnabled = true;
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "Error sending comment", e);
                sortCommentsHandler.sortEnabled = true;
                if (!errorHandler.handleError(e)) {
                    router.showSolvoTecDialog(ErrorDialog.build()
                            .setText(R.string.solvotec_dialog_text_error)
                            .setTracker(CommentsHandler.class, "sendComment", "Error sending comment", e));
                }
            }

            @Override
            public void onNext(CommentData data) {
                // The returned comment's own path, not the captured one, decides where it lands in
                // the tree and on screen.
                CommentDataUi comment = commentsDataUiFactory.createCommentDataWithPath(context, data, data.path);
                commentsTree.addComment(data, comment, sort);
                int position = commentsTree.getPosition(data.path, sort, false);
                CommentCard card = new CommentCard(context, comment, CommentsHandler.this);
                sceneAdapter.insertComment(card, position);
                // After the insertion, the comment counter is bumped and the list scrolls to the
                // new card's position.
                sceneAdapter.incrementCommentCounter();
                sceneAdapter.scrollToCard(position);
            }

        };
        sortCommentsHandler.sortEnabled = false;
        subscriptions.add(commentsManager.addComment(text, path).observeOn(scheduler).subscribe(observer));
        // The COMMENT event is tracked when the send starts, before the server has answered.
        analytics.trackAction(FeedItemAction.ActionType.COMMENT, commentsTree.getSortType(), feedItemId, NOT_APPLICABLE, feedItemContentType, linkUrl, reShareContentType, getAuthorId(), null);
    }

    @Override
    public void onRefresh() {
        // A refresh always uses the default comments endpoint with no deep-link path, even if the
        // list was sorted by BEST.
        loadFeedAndComments(feedItemId, null, false);
    }

    /**
     * Combines three streams into one card list. Unless deep linking, likes start 600 ms and
     * comments 1000 ms after subscription, while the feed card is requested at once; with deep
     * linking, all three start at once. The deep-link path is checked first and the BEST flag
     * second to pick the comments endpoint.
     */
    protected void loadFeedAndComments(String feedId, String deepLinkCommentPath, boolean isSortedByBest) {
        // feed card, likes and comments are combined as each of them arrives
        Observable<FeedResponse> likedLineObservable = feedManager.getLikes(feedId).delaySubscription(deepLinking ? 0 : 600, TimeUnit.MILLISECONDS);
        Observable<CommentPage> commentsObservable;
        if (this.deepLinking && deepLinkCommentPath != null) {
            commentsObservable = commentsManager.fetchDeepLinkedComment(deepLinkCommentPath);
        } else if (isSortedByBest) {
            commentsObservable = commentsManager.fetchSortedComments(feedId, CommentSortType.BEST.value).delaySubscription(!this.deepLinking ? 1000 : 0, TimeUnit.MILLISECONDS);
        } else {
            commentsObservable = commentsManager.fetchComments(feedId).delaySubscription(!this.deepLinking ? 1000 : 0, TimeUnit.MILLISECONDS);
        }
        // Only the first feed item the store emits is used, mapped to a card; the mapper may yield
        // null.
        Observable<BaseCardView> feedItemObservable = feedManager.getReloadAndListen(feedId).first().map(new FeedItemMapper());
        FeedCommentsCombiner combiner = new FeedCommentsCombiner(deepLinkCommentPath, feedId);
        // Each source first emits null, so combineLatest can fire before every request has
        // answered. For example, the combiner runs with (null, null, null), then with the feed
        // card alone, again when likes arrive after about 600 ms, and again when comments arrive
        // after about 1000 ms. Each run rebuilds the full list.
        Observable<CommentsResult> combinedObservable = Observable.combineLatest(feedItemObservable.startWith((FeedCard) null), likedLineObservable.startWith((FeedResponse) null), commentsObservable.startWith((CommentPage) null), combiner);
        // Deep-link mode ends only when all three sources have completed, so every emission before
        // that still scrolls to the linked comment.
        Subscription combined = combinedObservable.observeOn(scheduler).doOnCompleted(new Action0() {
            @Override
            public void call() {
                deepLinking = false;
            }
        }).subscribe(new FeedCommentsObserver());
        subscriptions.add(combined);
    }

    @Override
    public void endOfListReached() {
        // Automatic paging at the end of the list happens only for the BEST sort; other sort types
        // ignore this call.
        if (commentsTree.getSortType() == CommentSortType.BEST) {
            final String currentPath = rootPath;
            String nextPage = commentsTree.getNextPage(currentPath, CommentSortType.BEST);
            // A null or empty next-page token means the last page was already loaded.
            if (nextPage != null && !nextPage.isEmpty()) {
                Observer<CommentPage> observer = new Observer<CommentPage>() {
                    @Override
                    public void onCompleted() {
                        sortCommentsHandler.sortEnabled = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        sortCommentsHandler.sortEnabled = true;
                        if (!errorHandler.handleError(e)) {
                            router.showSolvoTecDialog(ErrorDialog.build()
                                    .setText(R.string.solvotec_dialog_text_error)
                                    .setTracker(CommentsHandler.class, "endOfListReached", e));
                        }
                    }

                    @Override
                    public void onNext(CommentPage page) {
                        // add remaining comments to comment tree and models
                        List<CommentDataUi> comments = commentsDataUiFactory.createCommentDataList(context, page);
                        // The page's own sort type is used to store and read the leaves.
                        commentsTree.updatePage(page, comments, page.sortType);
                        List<CommentsTreeLeaf> leaves = commentsTree.getLeaves(page.sortType);
                        // insert comments with alpha on top
                        if (!rootPath.equals(replyToPath)) {
                            for (CommentsTreeLeaf leaf : leaves) {
                                leaf.addAlphaOverlay();
                            }
                        }
                        // start rendering comments from the first newly added comment
                        int previewPosition = commentsTree.getPosition(comments.get(0).path, page.sortType, false);
                        leaves = leaves.subList(previewPosition, leaves.size());
                        List<BaseCardView> cards = commentsDataUiFactory.createCommentCards(context, leaves, CommentsHandler.this);
                        sceneAdapter.addCards(cards);
                    }
                };
                sortCommentsHandler.sortEnabled = false;
                subscriptions.add(commentsManager.fetchPagedComments(nextPage).observeOn(scheduler).subscribe(observer));
            }
        }
    }

    @Override
    public void refresh() {
        sceneAdapter.setTextInputFocus();
    }

    @Override
    public void loadReplies(String commentPath) {
        // Tapping the already selected comment deselects it; tapping another comment moves the
        // selection there.
        if (commentPath.equals(replyToPath)) {
            clearHighlights();
        } else {
            if (!rootPath.equals(replyToPath)) {
                // The previous selection, if any, is cleared first so that only one comment stays
                // selected.
                commentsTree.getComment(replyToPath).isSelected = false;
            }
            replyToPath = commentPath;
            refresh();
            final int position = commentsTree.getPosition(commentPath, commentsTree.getSortType(), true);
            List<CommentsTreeLeaf> leaves = commentsTree.getLeaves(commentsTree.getSortType());
            // The selected leaf loses its overlay and every other leaf gets one, so the reply
            // target stands out.
            for (int i = 0, n = leaves.size(); i < n; i++) {
                if (i == position) {
                    CommentDataUi comment = (CommentDataUi) leaves.get(i);
                    comment.removeAlphaOverlay();
                    comment.isSelected = true;
                } else {
                    leaves.get(i).addAlphaOverlay();
                }
            }
            // The scroll is posted 250 ms later on a Handler tied to the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sceneAdapter.scrollToCard(position);
                }
            }, 250);
        }
        // Both branches change leaf state in place, so the scene redraws its cards afterwards.
        sceneAdapter.updateCards();
    }

    @Override
    public void onRequestResult(Reaction result) {
        // Like results are applied only when a likers line exists; otherwise they change nothing
        // and are not tracked.
        if (likedLineData != null) {
            boolean isLiked = result == Reaction.LIKE;
            if (!isLiked) {
                // removing story from likedLine
                if (likedLineData.likersQuant < 2) {
                    likedLineData = null;
                    sceneAdapter.removeLikedLineCard();
                } else {
                    commentsDataUiFactory.updateLikedLine(likedLineData, myId, isLiked);
                    sceneAdapter.updateLikedLineCard();
                }
                analytics.trackAction(FeedItemAction.ActionType.UNLIKE, commentsTree.getSortType(), feedItemId, NOT_APPLICABLE, feedItemContentType, linkUrl, reShareContentType, getAuthorId(), null);
            } else {
                commentsDataUiFactory.updateLikedLine(likedLineData, myId, isLiked);
                sceneAdapter.updateLikedLineCard();
                analytics.trackAction(FeedItemAction.ActionType.LIKE, commentsTree.getSortType(), feedItemId, NOT_APPLICABLE, feedItemContentType, linkUrl, reShareContentType, getAuthorId(), null);
            }
        }
    }

    @Override
    public void onKeyboardDismissed() {
        // clear overlay for selected comment/reply
        clearHighlights();
        sceneAdapter.updateCards();
    }

    /**
     * Sets only the item id and the comment path. initScene reads comment_path only when
     * is_deep_linking is also set.
     */
    public static Bundle createArguments(String id, String commentPath) {
        Bundle bundle = new Bundle();
        bundle.putString("feed_item_id", id);
        bundle.putString("comment_path", commentPath);
        return bundle;
    }

    /**
     * Maps the tree's sort to the analytics order. Any other sort, such as DEEP_LINKING, becomes
     * NOT_APPLICABLE.
     */
    public PostsSortOrder getSortAnalyticsType() {
        return commentsTree.getSortType() == CommentSortType.NEWEST
                ? PostsSortOrder.NEWEST
                : commentsTree.getSortType() == CommentSortType.BEST
                ? PostsSortOrder.BEST
                : NOT_APPLICABLE;
    }

    public String getAuthorId() {
        return feedItem == null ? "" : feedItem.authorId;
    }

    /**
     * Receives each combined result on the main thread and replaces the screen's cards with it.
     */
    private class FeedCommentsObserver implements Observer<CommentsResult> {


        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "Error constructing comments", e);
            boolean wasErrorHandled = false;
            // A 404 from the server shows a feed-specific dialog that closes the scene when
            // dismissed. Other errors go to the shared error handler first and fall back to a
            // generic dialog.
            if (e instanceof RetrofitError) {
                Response response = ((RetrofitError) e).getResponse();
                if (response != null && response.getStatus() == 404) {
                    wasErrorHandled = true;
                    router.showSolvoTecDialog(ErrorDialog.build()
                            .setText(R.string.solvotec_dialog_feed_error)
                            .setListener(new ErrorDialog.DialogListener() {
                                @Override
                                public void onDismiss() {
                                    sceneAdapter.closeScene();
                                }
                            }));
                }
            }
            if (!wasErrorHandled) {
                if (!errorHandler.handleError(e)) {
                    router.showSolvoTecDialog(ErrorDialog.build()
                            .setText(R.string.solvotec_dialog_text_error)
                            .setTracker(CommentsHandler.class, "FeedCommentsObserver", "Error constructing comments", e));
                }
            }
        }

        @Override
        public void onNext(CommentsResult result) {
            render(result);
        }

        public void render(CommentsResult result) {
            // The scroll position is passed only in deep-link mode, placing the linked comment on
            // screen.
            if (result.deepLinking) {
                sceneAdapter.replaceCards(result.cards, result.scrollPosition);
            } else {
                sceneAdapter.replaceCards(result.cards);
            }
            sceneAdapter.finishedRefreshing();
        }


    }

    /**
     * Turns the feed item into its detail card. If the factory throws FeedException, the error is
     * reported and null is returned, which the combiner treats as a missing feed card.
     */
    private class FeedItemMapper implements Func1<Post, BaseCardView> {
        @Override
        public BaseCardView call(Post feedItem) {
            BaseFeedCard detailCard = null;
            try {
                detailCard = feedItemFactory.createCardWithVisibility(feedItem, BaseFeedCard.Origin.COMMENTS, NOT_APPLICABLE, CommentsHandler.this, true);
            } catch (FeedException e) {
                Log.e(TAG, "Unhandled feed item", e);
                e.printStackTrace();
                if (!errorHandler.handleError(e)) {
                    router.showSolvoTecDialog(ErrorDialog.build()
                            .setText(R.string.solvotec_dialog_text_error)
                            .setTracker(CommentsHandler.class, "FeedItemMap", "Unhandled feed item", e));
                }
            }
            return detailCard;
        }
    }

    /**
     * Runs on each combined emission and rebuilds the whole card list: the feed card, an optional
     * likers line, an optional sort card, then the comments.
     */
    private class FeedCommentsCombiner implements Func3<BaseCardView, FeedResponse, CommentPage, CommentsResult> {
        private final String commentPath;
        private final String feedItemId;

        public FeedCommentsCombiner(String commentPath, String feedItemId) {
            this.commentPath = commentPath;
            this.feedItemId = feedItemId;
        }

        @Override
        public CommentsResult call(BaseCardView feedCard, FeedResponse feedResponse, CommentPage commentPage) {
            CommentsResult result = new CommentsResult();
            // deepLinking is read at emission time, not when the combiner was built.
            result.deepLinking = deepLinking;
            // The tree is emptied first because buildCommentCards refills it from the page.
            commentsTree.clear();
            // build comment cards
            List<BaseCardView> commentCards = null;
            if (commentPage != null) {
                commentCards = buildCommentCards(commentPage, result);
            }
            List<BaseCardView> cards = new ArrayList<>();
            if (feedCard != null) {
                addFeedCard(feedCard, feedResponse, cards);
            }
            if (commentCards != null && !commentCards.isEmpty()) {
                addSortCard(commentPage, result, commentCards, cards);
            }
            // EXPAND_STORY is tracked on every emission where both the feed card and the comments
            // are present, so a later emission from any source tracks it again.
            if (feedCard != null && commentPage != null) {
                analytics.trackAction(FeedItemAction.ActionType.EXPAND_STORY, commentsTree.getSortType(), feedItemId, getSortAnalyticsType(),
                        feedItemContentType, linkUrl, reShareContentType, getAuthorId(), null);

            }
            result.cards = cards;
            return result;
        }

        public void addSortCard(CommentPage commentPage, CommentsResult result, List<BaseCardView> commentCards, List<BaseCardView> cards) {
            SortDataUi sort = new SortDataUi();
            sort.isSortedByBest = commentPage.sortType == CommentSortType.BEST;
            sort.titleStringId = R.string.comments_sort_title;
            // The sort card is shown only when there are at least 3 comment cards.
            if (commentCards.size() >= 3) {
                cards.add(new SortCard(context, sort, CommentsHandler.this));
            }
            // scrollPosition was set as an index into the comment cards, so the number of cards
            // placed before them is added. For example, a feed card, a likers line and a sort card
            // make 3, so a linked comment at index 2 ends up at 5.
            result.scrollPosition += cards.size();
            cards.addAll(commentCards);
        }

        public void addFeedCard(BaseCardView feedCard, FeedResponse feedResponse, List<BaseCardView> cards) {
            FeedItemUi data = ((BaseFeedCard) feedCard).getFeedCardData();
            setTitle(data.sceneTitle);
            feedItem = data;
            feedItem.disableFeedbackContentImage = true;
            cards.add(feedCard);
            // The likers line appears only when the likes response has at least one story.
            if (feedResponse != null && feedResponse.stories.size() > 0) {
                likedLineData = commentsDataUiFactory.createLikedLineData(feedResponse, myId, feedItemId, data.likeCount, data.hasLiked);
                cards.add(new LikedLineCard(context, likedLineData, CommentsHandler.this));
            }
        }

        public List<BaseCardView> buildCommentCards(CommentPage commentPage, CommentsResult result) {
            if (deepLinking) {
                // A deep-link load overrides the page's sort type, so the tree stores the page
                // under DEEP_LINKING.
                commentPage.sortType = CommentSortType.DEEP_LINKING;
            }
            commentsTree.setSortType(commentPage.sortType);
            List<BaseCardView> commentCards = commentsDataUiFactory.buildCommentCards(context, commentPage, commentsTree, CommentsHandler.this);
            if (deepLinking) {
                // The first comment card whose path equals the linked path sets the scroll index;
                // if none matches, the index stays 0.
                for (int i = 0; i < commentCards.size(); i++) {
                    if (commentCards.get(i) instanceof CommentCard) {
                        CommentDataUi data = ((CommentCard) commentCards.get(i)).getCardData();
                        if (data.path.equals(commentPath)) {
                            result.scrollPosition = i;
                            break;
                        }
                    }
                }
            }
            return commentCards;
        }
    }

    /**
     * Carries one combined render: the card list, whether to scroll, and where to scroll.
     * scrollPosition starts at 0.
     */
    private class CommentsResult {

        private int scrollPosition;
        private List<BaseCardView> cards;
        private boolean deepLinking;
    }
}
