/*
 * Handles user actions on the single feed card shown in a post's detail scene, reusing
 * FeedCardHandler and changing a few of its responses. Comment and like taps are forwarded to a
 * CommentsActions listener, which must be set through setFeedActionListener before either tap
 * arrives. A default action on a static image opens an image popup. While a card is bound, two
 * feed subscriptions pop the scene off the router stack, once when the feed reloads and once when
 * this card's own item leaves the cache; onRemoveCard unsubscribes them.
 */
package com.solvotec.logic.comments;

import com.solvotec.logic.Notifier;
import com.solvotec.logic.LikeHelper;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.Reaction;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.feed.ReportHelper;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.feed.analytics.FeedItemActionTracker;
import com.solvotec.logic.feed.cards.FeedCardHandler;
import com.solvotec.logic.feed.cards.GifsStore;
import com.solvotec.logic.permissions.PermissionHandler;
import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.logic.uifactory.DialogFactory;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.SolvoTecToaster;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.core.card.BaseCardAdapter;
import com.solvotec.ui.dialogs.ModerationDialogs;
import com.solvotec.ui.router.Router;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Scheduler;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class DetailedFeedCardHandler extends FeedCardHandler {

    private final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * Null until setFeedActionListener is called. onCommentBtnClick and onLikeBtnClick use it
     * without a null check.
     */
    private CommentsActions feedActionListener;
    private DialogFactory dialogFactory;
    /**
     * Holds the two feed subscriptions of the most recent bind. It is null before the first bind.
     */
    private CompositeSubscription subscriptions;

    @Inject
    public DetailedFeedCardHandler(Router router,
                                   LikeHelper likeHelper,
                                   GifsStore gifsStore,
                                   SolvoTecErrorHandler errorHandler,
                                   ReportHelper reportHelper,
                                   Bundler bundler,
                                   Notifier deleteDialogsPresenter,
                                   FeedItemActionTracker itemActionAnalytics,
                                   FeedStore feedManager,
                                   ModerationDialogs moderationDialogs,
                                   AbManager abManager,
                                   AnalyticsManager analyticsManager,
                                   ReportEventBuilder reportEventBuilder,
                                   TrackingNavigationInfo trackingNavigationInfo,
                                   @MainScheduler Scheduler mainScheduler,
                                   DialogFactory dialogFactory,
                                   ShareHelper shareHelper,
                                   PermissionHandler permissionHandler,
                                   SolvoTecToaster toaster,
                                   PlayerManager playerManager) {
        // The superclass takes gifsStore before likeHelper and bundler before reportHelper, so
        // this order differs from the parameter list above. dialogFactory is kept only by this
        // class and is not passed up.
        super(router, gifsStore, likeHelper, errorHandler, bundler, reportHelper, deleteDialogsPresenter,
                itemActionAnalytics, feedManager, moderationDialogs, abManager, analyticsManager, reportEventBuilder,
                trackingNavigationInfo, mainScheduler, shareHelper, permissionHandler, toaster, playerManager);
        this.dialogFactory = dialogFactory;
    }

    @Override
    protected void onCommentBtnClick(FeedItemUi item) {
        // The item argument is unused; a comment tap only asks the listener to refresh.
        feedActionListener.refresh();
    }

    @Override
    protected void onDefaultAction(FeedItemUi item) {
        // Only static images react to the default action; every other content type is ignored
        // here.
        if (item.contentType == FeedItemUi.ContentType.STATIC_IMAGE) {
            router.displayDialog(dialogFactory.createImagePopup(item.contentUrl));
        }
    }

    @Override
    protected void onDeletePost() {
        String tag = cardAdapter.getCardData().tag;
        // Uses the tag from the bound card's data, so a card must be bound before a delete is
        // requested.
        deleteDialogsPresenter.showMessageWithTitle(tag, null);
    }

    @Override
    public void onLikeBtnClick(boolean isDoubleTap) {
        // The superclass is always told false, whatever isDoubleTap was. The reaction is then read
        // from hasLiked as it stands after that call: true gives LIKE and false gives DISLIKE.
        super.onLikeBtnClick(false);

        Reaction reaction = cardAdapter.getCardData().hasLiked ? Reaction.LIKE : Reaction.DISLIKE;
        feedActionListener.onRequestResult(reaction);
    }

    public void setFeedActionListener(CommentsActions feedActionListener) {
        this.feedActionListener = feedActionListener;
    }

    @Override
    public void onAddCard(BaseCardAdapter<FeedItemUi> card) {
        // Adding a card is the same as binding it, so calling bindCard directly has the same
        // effect.
        bindCard(card);
    }

    public void bindCard(BaseCardAdapter<FeedItemUi> cardAdapter) {
        super.onAddCard(cardAdapter);

        cardAdapter.disableDisposeOnRecycle();

        // Leave the detail scene when the feed reloads or this item is dropped from the cache
        subscriptions = new CompositeSubscription();
        // Any block-change event pops the scene, and observeOn runs the pop on the main scheduler.
        // If the stream errors, the error is only logged; under the Rx contract no further events
        // arrive, so later reloads no longer pop the scene.
        subscriptions.add(feedManager.observeBlockChanges().observeOn(mainScheduler).subscribe(
            new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    router.popFromStack();
                }
            },
            new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    log.error("Failed to process feed reload request", throwable);
                }
            }));
        // Only the removal of this card's own item from the cache pops this scene.
        final String itemTag = cardAdapter.getCardData().tag;
        subscriptions.add(feedManager.observeItemRemovalsFromCache().observeOn(mainScheduler).subscribe(
            new Action1<String>() {
                @Override
                public void call(String s) {
                    // The tag is captured once, at bind time. A removal event carrying any other
                    // tag, such as that of a different cached item, is ignored.
                    if (s.equals(itemTag)) {
                        router.popFromStack();
                    }
                }
            },
            new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    log.error("Failed to process feed item removal from cache", throwable);
                }
            }));
    }

    @Override
    public void onRemoveCard() {
        super.onRemoveCard();

        // This is null only if the card is removed before any bind. Each bind replaces the field,
        // so only the subscriptions from the most recent bind are cancelled here.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }
}
