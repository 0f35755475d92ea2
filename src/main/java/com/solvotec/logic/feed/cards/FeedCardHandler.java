/*
 * Responds to user actions on a single feed card: play, comment, like, link taps, re-share, share,
 * GIF loading, profile taps, the default tap, saving a picture, reporting, deleting, and hiding or
 * revealing an author's posts. Each handler reads the current card from the inherited cardAdapter,
 * opens scenes or dialogs through Router, and most record the action through
 * feedItemActionTracker. Most collaborators arrive through the constructor, but Picasso, Context
 * and TranslationHandler are field-injected afterwards and can only be used once injection has
 * finished. Shared mutable state is small: one GIF subscription, cancelled by every new load and
 * by card removal, a comment-tap timestamp used for debouncing, and the current save-picture
 * target.
 */
package com.solvotec.logic.feed.cards;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solvotec.logic.LikeHelper;
import com.solvotec.logic.Notifier;
import com.solvotec.logic.SolvoTecErrorHandler;
import com.solvotec.logic.Reaction;
import com.solvotec.logic.abtesting.AbExperiment;
import com.solvotec.logic.abtesting.AbManager;
import com.solvotec.logic.abtesting.AbVariant;
import com.solvotec.logic.feed.FeedStore;
import com.solvotec.logic.feed.ReportHelper;
import com.solvotec.logic.feed.SaveImageTarget;
import com.solvotec.logic.feed.analytics.FeedItemActionAnalytics;
import com.solvotec.logic.feed.analytics.FeedItemActionTracker;
import com.solvotec.logic.location.ManyFeedItemsHandler;
import com.solvotec.logic.permissions.PermissionHandler;
import com.solvotec.logic.play.PlayTopicHandler;
import com.solvotec.logic.play.PlayUserHandler;
import com.solvotec.logic.report.ReportEventBuilder;
import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.share.ShareObject;
import com.solvotec.logic.share.ShareHelper;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.tracking.AnalyticsManager;
import com.solvotec.tracking.EventNames;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.SolvoTecToaster;
import com.solvotec.ui.R;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.card.feed.BaseFeedCardHandler;
import com.solvotec.ui.card.feed.FeedCardHelper;
import com.solvotec.ui.card.feed.entity.FeedItemUi;
import com.solvotec.ui.card.feed.entity.ManyFeedItemUi;
import com.solvotec.ui.comments.CommentsScene;
import com.solvotec.ui.comments.CommentsSceneHandler;
import com.solvotec.ui.core.dialog.ErrorDialog;
import com.solvotec.ui.core.translation.TranslationHandler;
import com.solvotec.ui.dialogs.ModerationDialogs;
import com.solvotec.ui.home.many.ManyFeedItemsScene;
import com.solvotec.ui.play.entities.PlayUserUi;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.play.fullscreen.FullScreenSceneWrapper;
import com.solvotec.ui.play.topic.PlayTopicScene;
import com.solvotec.ui.play.user.PlayUserScene;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import app.events.FeedItemAction;
import app.events.Post;
import app.events.ReportContentEvent;

import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedCardHandler extends BaseFeedCardHandler {

  private static final String logTag = FeedCardHandler.class.getName();
  private final GifsStore gifsStore;
  private final LikeHelper likeHelper;
  private final Bundler bundler;
  private final ReportHelper reportHelper;
  private final FeedItemActionTracker feedItemActionTracker;
  private final SolvoTecErrorHandler errorHandler;
  private final ReportEventBuilder reportEventBuilder;
  private final TrackingNavigationInfo trackingNavigationInfo;
  private final AnalyticsManager analyticsManager;
  protected final FeedStore feedManager;
  protected final Router router;
  protected final Notifier deleteDialogsPresenter;
  protected final AbManager abManager;
  private final ModerationDialogs moderationDialogs;
  private ShareHelper shareHelper;
  private final PermissionHandler permissionHandler;
  /**
   * Kept in a field so a strong reference to the Picasso target outlives the load call; each new
   * save replaces it.
   */
  private SaveImageTarget savePictureTarget;
  private final PlayerManager playerManager;

  /**
   * These three are set by member injection after construction, so they are null inside the
   * constructor.
   */
  @Inject Picasso picasso;
  @Inject Context context;
  @Inject TranslationHandler translationHandler;
  /**
   * mainScheduler comes from the MainScheduler-qualified constructor argument; ioScheduler is
   * always Schedulers.io().
   */
  protected Scheduler mainScheduler;
  protected Scheduler ioScheduler;
  protected SolvoTecToaster toaster;
  /**
   * Subscription of the GIF load in flight, if any; replaced on each loadGif and cancelled on card
   * removal.
   */
  private Subscription gifSubscription;

  /**
   * Time of the last accepted comment tap, in milliseconds; 0 means no tap has been accepted yet.
   */
  private long lastCommentClickTime = 0;

  @Inject
  public FeedCardHandler(Router router, GifsStore gifsStore, LikeHelper likeHelper,
      SolvoTecErrorHandler errorHandler, Bundler bundler, ReportHelper reportHelper,
      Notifier deleteDialogsPresenter,
      FeedItemActionTracker feedItemActionTracker, FeedStore feedStore,
      ModerationDialogs moderationDialogs, AbManager abManager, AnalyticsManager analyticsManager,
      ReportEventBuilder reportEventBuilder, TrackingNavigationInfo trackingNavigationInfo,
      @MainScheduler Scheduler scheduler,
      ShareHelper shareHelper, PermissionHandler permissionHandler, SolvoTecToaster toaster,
      PlayerManager playerManager) {
    this.router = router;
    this.likeHelper = likeHelper;
    this.gifsStore = gifsStore;
    this.errorHandler = errorHandler;
    this.bundler = bundler;
    this.feedItemActionTracker = feedItemActionTracker;
    this.reportHelper = reportHelper;
    this.deleteDialogsPresenter = deleteDialogsPresenter;
    this.feedManager = feedStore;
    this.moderationDialogs = moderationDialogs;
    this.abManager = abManager;
    this.analyticsManager = analyticsManager;
    this.reportEventBuilder = reportEventBuilder;
    this.trackingNavigationInfo = trackingNavigationInfo;
    this.shareHelper = shareHelper;
    this.permissionHandler = permissionHandler;
    this.playerManager = playerManager;

    ioScheduler = Schedulers.io();
    mainScheduler = scheduler;
    this.toaster = toaster;
  }

  @Override
  public void onPlayBtnClick() {
    // Records the current scene as the one the game started from before any popup is shown.
    trackingNavigationInfo.setLastGameStartedScene(trackingNavigationInfo.getCurrentScene());
    FeedItemUi feedItem = cardAdapter.getCardData();
    PlayUserUi playerData = feedItem.playBtnData;
    TopicUi topicData = feedItem.topic;

    ArrayList<String> topicSlugs = feedItem.getParticipants();

    FullScreenSceneWrapper fullScreenData = null;

    // The player popup is chosen only when play-button data exists and another player
    // participated; otherwise topic data opens a topic popup, with opponents when the participant
    // list is non-empty. For example, a card with a topic and participants ["a","b"] but no
    // play-button data opens the topic-with-opponents popup.
    if (playerData != null && feedItem.otherPlayerParticipated()) {
      fullScreenData = new PlayUserScene.FullScreen(PlayUserHandler.createBundle(playerData));
    } else if (topicData != null) {

      if (topicSlugs != null && !topicSlugs.isEmpty()) {
        fullScreenData = new PlayTopicScene.FullScreen(
            PlayTopicHandler.createTopicBundleWithOpponents(topicData, topicSlugs));
      } else {
        fullScreenData = new PlayTopicScene.FullScreen(PlayTopicHandler.createTopicBundle(topicData));
      }
    }

    if (fullScreenData != null) {
      router.showFullScreenPopup(fullScreenData);
    } else {
      // With neither player nor topic data no popup opens, but the action is still tracked below.
      Log.w(logTag, "Trying to Play from News Feed without player or topic data: type="
          + feedItem.type);
    }

    // A missing link URL is tracked as the analytics not-applicable value.
    String linkUrl = feedItem.linkUrl != null ? feedItem.linkUrl : FeedItemActionAnalytics.notApplicableValue;

    // PostsSortOrder.valueOf requires sortedBy to be the exact name of an enum constant; a null
    // throws NullPointerException and an unknown name throws IllegalArgumentException.
    feedItemActionTracker
        .trackAction(FeedItemAction.ActionType.PLAY, null, cardAdapter.getCardData().tag,
            FeedItemAction.PostsSortOrder.valueOf(cardAdapter.getCardData().sortedBy),
            feedItem.contentType, linkUrl, null,
            cardAdapter.getCardData().authorId, feedItem.getTopicSlug());
  }

  @Override
  protected void onCommentBtnClick(FeedItemUi feedItemUi) {
    Log.d(LOGTAG, "onCommentBtnClick()");
    // The comment button opens comments with the keyboard shown and the card's own sort order.
    showCommentScene(feedItemUi, CommentsSceneHandler.ForceShowKeyboard.TRUE,
        CommentsSceneHandler.ForceBestSort.FALSE);
  }

  @Override
  public synchronized void showCommentScene(FeedItemUi feedItemUi,
      CommentsSceneHandler.ForceShowKeyboard forceShowKeyboard,
      CommentsSceneHandler.ForceBestSort forceBestSort) {
    long thisClickTime = System.currentTimeMillis();
    long lastClickTime = lastCommentClickTime;
    // Ignore repeated taps within 600 ms
    if (lastClickTime != 0 && (thisClickTime - lastClickTime) < 600)
    {
      return;
    }
    lastCommentClickTime = thisClickTime;

    Bundle bundle = new Bundle();
    bundle.putString("feed_item_id", feedItemUi.tag);
    bundle.putBoolean("FEED_SHOW_KEYBOARD", forceShowKeyboard == CommentsSceneHandler.ForceShowKeyboard.TRUE);
    // A forced best sort overrides the card's sortedBy with the BEST constant name.
    String feedSort = forceBestSort == CommentsSceneHandler.ForceBestSort.TRUE ? FeedItemAction.PostsSortOrder.BEST.name() : cardAdapter.getCardData().sortedBy;
    bundle.putString("feed_sort", feedSort);
    // The content type is sent by enum name, or as null when the card has none.
    bundle.putString("item_type", cardAdapter.getCardData().contentType != null ? cardAdapter.getCardData().contentType.name() : null);
    bundle.putString("link_url", cardAdapter.getCardData().linkUrl);
    // The current fragment fades out before the comments scene slides in with the top bar.
    router.fadeOutCurrentFragment();
    router.animateSlideTransaction().displayScene(CommentsScene.class, bundle, Router.Navigators.TOP_BAR_WITH_ANIMATION);
  }

  @Override
  public void onRemoveCard() {
    super.onRemoveCard();
    // Cancelling the GIF load keeps its callback from firing for a card that has been removed.
    unsubscribeGif();
  }

  @Override protected void onReport() {
    FeedItemUi feedItem = cardAdapter.getCardData();
    String tag = feedItem.tag;
    String playerId = feedItem.authorId;
    reportHelper.reportPost(tag, playerId);
  }

  @Override protected void onDeletePost() {
    FeedItemUi feedItem = cardAdapter.getCardData();
    String tag = feedItem.tag;
    // Deletion goes through the Notifier with the post tag and topic slug; this handler does
    // nothing else.
    deleteDialogsPresenter.showMessageWithTitle(tag, feedItem.getTopicSlug());
  }

  @Override
  public void onLikeBtnClick(boolean trackEvent) {
    FeedItemUi itemUi = cardAdapter.getCardData();
    final String tag = itemUi.tag;
    // A toggle: a card already liked sends DISLIKE, otherwise LIKE.
    final Reaction newReaction = itemUi.hasLiked ? Reaction.DISLIKE : Reaction.LIKE;
    // The current like count goes along with the reaction; the emitted Post carries the server's
    // count and liked state.
    likeHelper.react(newReaction, tag, itemUi.likeCount.intValue()).subscribe(new Observer<Post>() {
      @Override public void onCompleted() {}

      @Override public void onNext(Post post) {
        updateLikeState(post);
      }

      @Override public void onError(Throwable error) {
        // The error handler gets first refusal; only errors it reports as unhandled are logged and
        // shown in an error dialog.
        if (!errorHandler.handleError(error)) {
          Log.e(logTag, "Error when trying to perform (un)like action on story with id " + tag, error);
          router.showSolvoTecDialog(ErrorDialog.build().setTitle(R.string.solvotec_dialog_title_error)
              .setText(R.string.feed_item_like_error)
              .setTracker(FeedCardHandler.class, "onLikeBtnClick",
                  "Error when trying to perform (un)like action on story with id " + tag, error));
        }
      }

      public void updateLikeState(Post post) {
        // Skipped when cardAdapter is null; otherwise it writes into whatever card the adapter
        // holds when the Post arrives and redraws it.
        if (cardAdapter != null) {
          FeedItemUi feedItem = cardAdapter.getCardData();
          feedItem.likeCount = post.likes;
          feedItem.hasLiked = post.hasLiked;
          cardAdapter.updateCard();
        }
      }
    });

    // Tracking happens right after subscribing, before the outcome is known, so failed reactions
    // are still tracked. LIKE maps to the LIKE action and DISLIKE to UNLIKE.
    if (trackEvent) {
      switch (newReaction) {
        case LIKE:
          String linkUrl =
              itemUi.linkUrl != null ? itemUi.linkUrl : FeedItemActionAnalytics.notApplicableValue;
          feedItemActionTracker
              .trackAction(FeedItemAction.ActionType.LIKE, null, cardAdapter.getCardData().tag,
                  FeedItemAction.PostsSortOrder.valueOf(itemUi.sortedBy), itemUi.contentType,
                  linkUrl, null, itemUi.authorId, itemUi.getTopicSlug());
          break;
        case DISLIKE:
          linkUrl =
              itemUi.linkUrl != null ? itemUi.linkUrl : FeedItemActionAnalytics.notApplicableValue;
          feedItemActionTracker
              .trackAction(FeedItemAction.ActionType.UNLIKE, null,
                  cardAdapter.getCardData().tag,
                  FeedItemAction.PostsSortOrder.valueOf(itemUi.sortedBy),
                  itemUi.contentType, linkUrl, null, itemUi.authorId, itemUi.getTopicSlug());
          break;
        default:
          break;
      }
    }
  }

  @Override
  public void onLinkClick(String linkToOpen) {
    FeedItemUi itemUi = cardAdapter.getCardData();
    String newLink = linkToOpen;
    if (!newLink.startsWith("http://") && !newLink.startsWith("https://")) {
      newLink = "http://" + newLink;
    }
    router.openBrowser(newLink);
    feedItemActionTracker
        .trackAction(FeedItemAction.ActionType.TAP_LINK, null, cardAdapter.getCardData().tag,
            FeedItemAction.PostsSortOrder.valueOf(cardAdapter.getCardData().sortedBy),
            cardAdapter.getCardData().contentType, newLink, null, cardAdapter.getCardData().authorId, itemUi.getTopicSlug());
  }

  /**
   * Opens the same comments scene as showCommentScene, but marks the item as RE_SHARE, passes the
   * inner content type separately and flags the re-share link tap. The keyboard is never forced
   * and there is no debounce.
   */
  @Override protected void onReShareClick(FeedItemUi feedItem) {
    Bundle bundle = new Bundle();
    bundle.putString("feed_item_id", feedItem.tag);
    bundle.putBoolean("FEED_SHOW_KEYBOARD", false);
    String feedSort = feedItem.sortedBy;
    bundle.putString("feed_sort", feedSort);
    bundle.putString("item_type", FeedItemUi.ContentType.RE_SHARE.name());
    bundle.putString("re_share_content",
        feedItem.contentType != null ? feedItem.contentType.name() : null);
    bundle.putString("link_url", feedItem.linkUrl);
    bundle.putBoolean("tap_re_share_link", true);
    router.fadeOutCurrentFragment();
    router.animateSlideTransaction()
        .displayScene(CommentsScene.class, bundle, Router.Navigators.TOP_BAR_WITH_ANIMATION);
  }

  @Override
  public void loadGif(final String url, final FeedCardHelper.IOnGifLoaded callback) throws IOException {
    // Cancelling first means only the most recent request's callback fires when loads overlap.
    unsubscribeGif();
    // The fetch runs on the IO scheduler, and the result and error callbacks run on the main
    // scheduler.
    gifSubscription =
        gifsStore.fetchGif(url).subscribeOn(ioScheduler).observeOn(mainScheduler)
            .subscribe(new Action1<GifsStore.GifResult>() {
          public void call(GifsStore.GifResult gifResDecoder) {
            handleGif(gifResDecoder);
          }

          public void handleGif(GifsStore.GifResult gifResDecoder) {
            // The callback receives the raw GIF bytes; decoding is left to it.
            callback.onLoaded(gifResDecoder.getBytes());
          }
        }, new Action1<Throwable>() {
          public void call(Throwable throwable) {
            handleGifError(throwable);
          }

          public void handleGifError(Throwable throwable) {
            callback.onError();
            Log.e(logTag, "Error displaying gif: " + url, throwable);
          }
        });
  }

  private void unsubscribeGif() {
    // Guarded so a missing or already finished subscription is left alone.
    if (gifSubscription != null && !gifSubscription.isUnsubscribed()) {
      gifSubscription.unsubscribe();
    }
  }

  @Override protected void onProfileClick(String playerSlug) {
    super.onProfileClick(playerSlug);
    // A null or empty slug gets only the base class handling and no profile navigation.
    if (!TextUtils.isEmpty(playerSlug)) {
      Bundle playerBundle = bundler.createPlayerBundle(playerSlug);
      router.displayScene(ProfileScene.class, playerBundle);
    }
  }

  @Override protected void onDefaultAction(FeedItemUi feedItem) {
    super.onDefaultAction(feedItem);

    // Returns early when there is no adapter or no card data.
    if (cardAdapter == null || cardAdapter.getCardData() == null) {
      Log.d(logTag, "card data is null , perhaps in comment scene, so no action ");
      return;
    }
    Log.d(logTag, "Feed type :" + cardAdapter.getCardData().type);
    // MANY cards open the list of child items; every other type opens comments without the
    // keyboard, through the same debounce as the comment button.
    switch (cardAdapter.getCardData().type) {
      case MANY:
        openManyFeedItems();
        break;
      default:
        showCommentScene(cardAdapter.getCardData(), CommentsSceneHandler.ForceShowKeyboard.FALSE,
            CommentsSceneHandler.ForceBestSort.FALSE);
    }
  }

  private void openManyFeedItems() {
    // The cast relies on MANY-type card data being a ManyFeedItemUi; any other class throws
    // ClassCastException.
    ManyFeedItemUi parentFeedItem = (ManyFeedItemUi) cardAdapter.getCardData();
    Bundle bundle = ManyFeedItemsHandler.buildArguments(parentFeedItem.children);
    router.displayScene(ManyFeedItemsScene.class, bundle);
  }

  @Override protected void onSavePicture(final String imageUrl) {
    // Nothing is saved until storage permission is granted; the callback decides between saving
    // and a toast.
    permissionHandler.ensureStoragePermission(new PermissionHandler.PermissionCallback() {
      @Override public void onGranted() {
        // A null or empty URL shows an error dialog with the URL as its parameter instead of
        // starting a download.
        if (imageUrl != null && !imageUrl.equals("")) {
          savePictureTarget = new SaveImageTarget(context, translationHandler, imageUrl);
          // Picasso writes the loaded image through the target stored in savePictureTarget.
          picasso.load(imageUrl).into(savePictureTarget);
        } else {
          router.showSolvoTecDialog(ErrorDialog.build().setText(R.string.solvotec_dialog_text_error_with_parameter).setParams(imageUrl).setTracker(FeedCardHandler.class, "onSavePicture"));
        }

        // Tracked whenever permission is granted and card data exists, even if the URL was empty;
        // the link field always gets the not-applicable value.
        if (cardAdapter != null && cardAdapter.getCardData() != null) {
          feedItemActionTracker.trackAction(FeedItemAction.ActionType.SAVE_PICTURE, null,
              cardAdapter.getCardData().tag, FeedItemAction.PostsSortOrder.valueOf(cardAdapter.getCardData().sortedBy),
              cardAdapter.getCardData().contentType, FeedItemActionAnalytics.notApplicableValue, null,
              cardAdapter.getCardData().authorId, cardAdapter.getCardData().getTopicSlug());
        }
      }

      @Override public void onDenied() {
        // A denial only shows the translated toast and records no action.
        toaster.showToast("[[save-picture-notification.picture-not-saved]]");
      }
    });
  }

  @Override protected void onNotRelevantClick() {
    FeedItemUi feedItem = cardAdapter.getCardData();
    String tag = feedItem.tag;
    String playerId = feedItem.authorId;
    String topicSlug = feedItem.getTopicSlug();
    reportHelper.reportNotRelevant(tag, playerId, topicSlug);
  }

  @Override protected boolean shouldGetNotRelevantButton() {
    // The not-relevant button appears only for users in variant B of the OFF_TOPIC experiment.
    return abManager.isInGroup(AbExperiment.OFF_TOPIC, AbVariant.B);
  }

  /*
   * Returns the energy charged for playing, or -1 when charging is disabled
   */
  @Override public int getChargeEnergy() {
    return playerManager.isChargeEnabled() ? playerManager.getChargeEnergy() : -1;
  }

  @Override public void onShareClicked(FeedItemUi feedItem) {

    // For a re-share, the inner item is shared rather than the wrapper; this assumes
    // reShareFeedItem is set.
    if (feedItem.contentType == FeedItemUi.ContentType.RE_SHARE) {
      feedItem = feedItem.reShareFeedItem;
    }

    ShareObject shareData;
    // The description is the posted text when present and non-empty, otherwise the translated
    // default. The topic slug is null when there is no topic, and the thumbnail comes from
    // getLinkThumbnailUrl.
    shareData = new ShareObject(feedItem.mainLabel.text, (feedItem.postedText != null && !feedItem.postedText.text.equals("")) ?
        feedItem.postedText.text : translationHandler.translate("[[feed-item.share-description]]").toString(),
        feedItem.tag, ShareObject.ShareType.FEED_ITEM,
        (feedItem.topic!=null)?feedItem.topic.slug:null,
        getLinkThumbnailUrl(feedItem),
        feedItem.authorId, feedItem.contentType);

    shareHelper.share(shareData, feedItem);
  }

  @Override public void hidePostsFromUser(final String userId) {
    super.hidePostsFromUser(userId);
    // Blocking runs only from the dialog's runnable, but the report event below is tracked at
    // once, whether or not the user confirms.
    moderationDialogs.showHidePostsFromUserDialog(new Runnable() {
      @Override
      public void run() {
        feedManager.blockPlayer(userId);
      }
    });
    ReportContentEvent event = reportEventBuilder.buildHideEvent(userId);
    analyticsManager.trackEvent(EventNames.REPORT, event, event.getType().toString());
  }

  @Override public void revealPostsFromUser(final String userId) {
    super.revealPostsFromUser(userId);
    // Unblocking likewise runs only from the dialog's runnable; no analytics event is sent for
    // reveals.
    moderationDialogs.showRevealPostsFromUserDialog(new Runnable() {
      @Override
      public void run() {
        feedManager.unblockPlayer(userId);
      }
    });
  }

  @Override public boolean isUserPostsHidingEnabled() {
    // Enabled for variants B and C of the hide-user-posts experiment.
    return abManager.isInAnyGroup(AbExperiment.ANDROID_HIDE_USER_POSTS,
        Arrays.asList(AbVariant.B, AbVariant.C));
  }

  /**
   * Picks the first non-null URL in this order: link thumbnail, content URL, medium picture, then
   * big picture (which may itself be null).
   */
  protected String getLinkThumbnailUrl(FeedItemUi feedItem) {
    String mediumPicUrl = null;
    if (feedItem.linkThumbnailUrl != null) {
      mediumPicUrl = feedItem.linkThumbnailUrl;
    } else if (feedItem.contentUrl != null) {
      mediumPicUrl = feedItem.contentUrl;
    } else if (feedItem.mediumPictureUrl != null) {
      mediumPicUrl = feedItem.mediumPictureUrl;
    } else {
      mediumPicUrl = feedItem.bigPictureUrl;
    }

    // The query string is cut at the first '?', so a.jpg?w=200&h=100 becomes a.jpg; a URL without
    // '?' is returned unchanged.
    if (mediumPicUrl != null && mediumPicUrl.contains("?")) {
      mediumPicUrl = mediumPicUrl.substring(0, mediumPicUrl.indexOf("?"));
    }

    Log.d("FeedCardHandler", "image url: " + mediumPicUrl);
    return mediumPicUrl;
  }
}
