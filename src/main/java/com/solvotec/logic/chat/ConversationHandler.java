/*
 * Backs the chat drawer's conversation list. A swipe opening of the drawer reloads conversations
 * through a cache store keyed by the current player's id. Each response is mapped on the main
 * scheduler into ConversationData, followed players are appended as fallback rows, and the list
 * goes to the bound scene adapter. loadMoreConversations appends pages using the nextPage token
 * from the last response. While the drawer is open, chat push notifications edit the in-memory
 * list and republish it, and a swipe close reports the unread count and player ids to ChatTracker.
 * The scene adapter must be bound through onCreateScene before any load, since loading calls it
 * directly.
 */
package com.solvotec.logic.chat;

import android.os.Bundle;
import android.util.Log;

import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.Notifier;
import com.solvotec.logic.ValueResolver;
import com.solvotec.service.model.chat.api.ChatService;
import com.solvotec.service.model.chat.api.ConversationResponse;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.ui.Bundler;
import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.annotations.MainScheduler;
import com.solvotec.ui.chat.ConversationSceneAdapter;
import com.solvotec.ui.chat.ConversationSceneHandler;
import com.solvotec.ui.chat.drawer.ConversationData;
import com.solvotec.ui.profile.ProfileScene;
import com.solvotec.ui.router.Router;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.BasePlayer;
import app.events.CacheFetcher;
import app.events.CacheStoreFactory;
import app.events.ChatConversation;
import app.events.ChatMessageNotification;
import app.events.IronBankCache;
import app.events.Notification;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

@Singleton
public class ConversationHandler implements DrawerHandler.Listener, ConversationSceneHandler {

  /**
   * Pairs a response with the cache key it was fetched for, so ConversationFetcher.getValueKey can
   * report the key back to the store.
   */
  static class CachedConversations {

    private ConversationResponse response;
    private String key;

    public CachedConversations(ConversationResponse response, String key) {
      this.response = response;
      this.key = key;
    }
  }

  private final Logger logger = LoggerFactory.getLogger(getClass());

  private static final String LOG_TAG = ConversationHandler.class.getName();

  private final ChatService chatService;

  private ConversationSceneAdapter sceneAdapter;

  private final ValueResolver pictureChooser;

  private final DrawerHandler drawerHandler;

  private final PlayerManager playerManager;

  private final Router router;

  private final ErrorHandler errorHandler;

  /**
   * Set by each reload. While a load is in flight, refresh and paging are blocked until it
   * delivers its first result, fails or is unsubscribed.
   */
  private Subscription loadSubscription;

  /**
   * Subscription of the latest paging load.
   */
  private Subscription pageSubscription;

  /**
   * True from the start of a load until its first result or error, or until it is unsubscribed.
   */
  private boolean loadInFlight;

  /**
   * Paging token from the most recent response, whether from a reload or a page; null stops
   * loadMoreConversations.
   */
  private String nextPage;

  private final NotificationManager notificationManager;

  /**
   * Live from a swipe opening until a swipe close or onDestroyScene; nulled after unsubscribing,
   * so a second unsubscribe does nothing.
   */
  private Subscription notificationSubscription;

  private final Scheduler scheduler;

  private final Bundler bundler;

  private final Notifier deleteDialogsPresenter;

  /**
   * Created once in the constructor under the name cache-conversations, with ConversationFetcher
   * as its source.
   */
  private final IronBankCache<CachedConversations> conversationCache;

  private final ChatTracker chatTracker;

  /**
   * Ids and unread count of the rows published since the last full load; they are passed to
   * trackDrawerClosed.
   */
  private List<String> playerIds;

  private int unreadCount;

  /**
   * In-memory copy of the shown list: cleared and refilled by a reload, appended to by pages,
   * edited by push notifications and deletion.
   */
  private List<ConversationData> conversations;

  @Inject
  public ConversationHandler(Router router, ErrorHandler errorHandler,
                             ChatService chatService, ValueResolver pictureChooser,
                             DrawerHandler drawerHandler, PlayerManager playerManager,
                             NotificationManager notificationManager, ChatTracker chatTracker,
                             @MainScheduler Scheduler scheduler, Bundler bundler,
                             Notifier deleteDialogsPresenter, CacheStoreFactory cacheFactory) {
    this.router = router;
    this.errorHandler = errorHandler;
    this.chatService = chatService;
    this.pictureChooser = pictureChooser;
    this.drawerHandler = drawerHandler;
    this.playerManager = playerManager;
    this.notificationManager = notificationManager;
    this.scheduler = scheduler;
    this.chatTracker = chatTracker;
    this.bundler = bundler;
    this.deleteDialogsPresenter = deleteDialogsPresenter;

    this.conversationCache = cacheFactory
            .createStore("cache-conversations", CachedConversations.class,
                         new ConversationFetcher(chatService));

    this.playerIds = new ArrayList<>();
    this.conversations = new ArrayList<>();

  }

  @Override
  public void onCreateScene(Object sceneAdapter, Bundle bundle) {
    bindScene((ConversationSceneAdapter) sceneAdapter, bundle);
  }

  @Override
  public void onItemClicked(final ConversationData data) {
    router.displayChat(data.playerId, true);
    drawerHandler.closeChatDrawer();
  }

  @Override
  public void onDeleteConversationData(final ConversationData data) {
    // The row is removed only from the local list, and only when the callback's onDone runs.
    deleteDialogsPresenter
            .showMessageWithAction(data.playerId, data.playerName, new Notifier.Callback() {
              @Override
              public void onDone() {
                removeConversation(data);
              }
            });
  }

  @Override
  public void openProfile(ConversationData data) {
    router.displayScene(ProfileScene.class, bundler.createPlayerBundle(data.playerId),
                        Router.Navigators.BOTH_WITH_ANIMATION);
    drawerHandler.closeChatDrawer();
  }

  @Override
  public void onDestroyScene() {
    // Cancels both reload and paging loads and stops push updates. sceneAdapter is kept, so a
    // later bindScene logs the duplicate warning.
    unsubscribeLoad();
    drawerHandler.removeListener(this);
    unsubscribeNotifications();
  }

  @Override
  public void onSetTopBar() {
  }

  public void bindScene(ConversationSceneAdapter sceneAdapter, Bundle bundle) {
    // A second bind only logs, then replaces the adapter and calls addListener again.
    if(this.sceneAdapter != null) {
      Log.w(LOG_TAG,
            "onCreateScene called multiple times current=" + this.sceneAdapter + ", adding=" +
            sceneAdapter);
    }
    this.sceneAdapter = sceneAdapter;
    drawerHandler.addListener(this);
  }

  protected void reloadConversations() {
    // Cancels any running reload and page first, so only the new load updates the list.
    unsubscribeLoad();

    // The store is keyed by the current player's id. Each emitted value resets playerIds and
    // unreadCount before subscribeConversations maps it.
    Observable<ConversationResponse> observable = conversationCache
            .getReloadAndListen(playerManager.getMyId()).map(
                    new Func1<CachedConversations, ConversationResponse>() {
                      @Override
                      public ConversationResponse call(CachedConversations cached) {
                        return cached.response;
                      }
                    }).doOnNext(new Action1<ConversationResponse>() {
              @Override
              public void call(ConversationResponse response) {
                playerIds = new ArrayList<>();
                unreadCount = 0;
              }
            });

    subscribeConversations(observable, false);
  }

  private void unsubscribeLoad() {
    if(loadSubscription != null) {
      loadSubscription.unsubscribe();
    }
    if(pageSubscription != null) {
      pageSubscription.unsubscribe();
    }
    // Clearing the flag here unblocks onRefresh and loadMoreConversations even though no result
    // arrived.
    loadInFlight = false;
  }

  private void unsubscribeNotifications() {
    if(notificationSubscription != null) {
      notificationSubscription.unsubscribe();
      notificationSubscription = null;
    }
  }

  @Override
  public void loadMoreConversations() {
    // Paging needs a token and no load in flight. A load counts as idle once it has delivered its
    // first result, failed or been unsubscribed.
    if(nextPage != null && !loadInFlight) {
      subscribeConversations(chatService.getPagedConversations(nextPage), true);
    }
  }

  @Override
  public void onRefresh() {
    // A refresh during a running load is ignored, not queued.
    if(!loadInFlight) {
      reloadConversations();
    }
  }

  protected void subscribeConversations(Observable<ConversationResponse> observable,
                                        final boolean isPaging) {
    // Calls sceneAdapter directly, so a scene must have been bound before any load starts.
    this.sceneAdapter.isLoading(true);
    loadInFlight = true;

    // observeOn moves every callback below onto the main scheduler, so all writes to the list,
    // token and counters happen there.
    Subscription subscription = observable.observeOn(scheduler)
            .doOnNext(new Action1<ConversationResponse>() {
              @Override
              public void call(ConversationResponse response) {
                // Both paging and reload responses overwrite the token.
                ConversationHandler.this.nextPage = response.getNextPage();
              }
            }).map(new Func1<ConversationResponse, List<ConversationData>>() {
              @Override
              public List<ConversationData> call(ConversationResponse response) {
                List<ConversationData> conversationData =
                        toConversationData(response.conversations);
                if(!isPaging) {
                  // Only a full load gets fallback rows for followed players, so they follow the
                  // fetched conversations and are not repeated on each page.
                  addFollowingPlayers(conversationData);
                }

                return conversationData;
              }
            }).subscribe(new Action1<List<ConversationData>>() {

              @Override
              public void call(List<ConversationData> list) {
                // The flag is cleared on the first result, not on completion, so a listening
                // reload that emits again does not block refresh or paging.
                loadInFlight = false;

                if(!isPaging) {
                  // A full load replaces the list and a page appends to it; for example, 10 loaded
                  // rows plus a page of 5 gives 15 rows.
                  conversations.clear();
                }

                conversations.addAll(list);

                notifyConversationsLoaded(list, isPaging);
              }
            }, new Action1<Throwable>() {

              @Override
              public void call(Throwable error) {
                // Errors also clear the flag and the spinner. ErrorHandler gets the first chance,
                // and only errors it does not handle are logged.
                loadInFlight = false;
                sceneAdapter.isLoading(false);

                if(!errorHandler.handleError(error)) {
                  Log.e(LOG_TAG, "Error loading conversations", error);
                }
              }
            });

    // Only the newest subscription of each kind is kept for unsubscribeLoad.
    if(isPaging) {
      pageSubscription = subscription;
    } else {
      loadSubscription = subscription;
    }
  }

  protected void addFollowingPlayers(List<ConversationData> list) {
    ConversationData data;
    // Fallback rows have an empty message, are not unread, and take the photo url only when a
    // profile photo exists.
    for(BasePlayer profile : playerManager.getFollowing()) {
      data = new ConversationData(profile.profilePhoto == null ? null : profile.profilePhoto.url,
                                  profile.name, "", profile.isPresent(), profile.id, false,
                                  profile.tournamentCrown, profile.tournamentLaurel);

      data.isFallback = true;

      // ConversationData.equals decides whether a followed player already in the list is skipped.
      if(!list.contains(data)) {
        list.add(data);
      }
    }
  }

  private void notifyConversationsLoaded(List<ConversationData> data, final boolean isPaging) {
    // Every publish, including those from pushes and deletion, marks all conversations as seen
    // through NotificationManager.
    notificationManager.markAllConversationsAsSeen();
    sceneAdapter.conversationsLoaded(data, isPaging);
    sceneAdapter.isLoading(false);
    // Counts restart on full loads and accumulate over pages. For example, a reload of 3 rows with
    // 1 unread gives 3 ids and 1 unread; a following page of 2 unread rows gives 5 ids and 3
    // unread.
    if(!isPaging) {
      playerIds = new ArrayList<>();
      unreadCount = 0;
    }
    countUnread(data);
  }

  private void countUnread(List<ConversationData> data) {
    for(ConversationData conversationData : data) {
      playerIds.add(conversationData.playerId);
      if(conversationData.isUnread) {
        unreadCount++;
      }
    }
  }

  /**
   * Expects the current player, and each item's player and lastMessage, to be present.
   */
  private List<ConversationData> toConversationData(List<ChatConversation> conversations) {
    BasePlayer me = playerManager.getPlayer();

    List<ConversationData> conversationDataList = new ArrayList<ConversationData>(
            conversations.size());
    ConversationData data;
    for(ChatConversation item : conversations) {
      data = new ConversationData(pictureChooser.resolveOffer(item.player), item.player.name,
                                  item.lastMessage.text, item.player.isPresent(), item.player.id,
                                  !item.isRead(), item.player.tournamentCrown,
                                  item.player.tournamentLaurel);

      // The caller's own picture is added only to rows whose last message the caller sent.
      if(item.lastMessage.fromPlayer.equals(me.id)) {
        data.myPictureUrl = pictureChooser.resolveOffer(me);
      }

      conversationDataList.add(data);
    }
    return conversationDataList;
  }

  @Override
  public void onStartScene() {
    router.releaseOrientationLock();
  }

  @Override
  public void onStopScene() {

  }

  @Override
  public void onDrawerOpened(boolean isSwipe) {
    // Only swipe openings trigger a reload, tracking and push updates.
    if(isSwipe) {
      reloadConversations();
      chatTracker.trackDrawerOpened();

      subscribePushNotifications();
    }
  }

  @Override
  public void onDrawerClosed(boolean isSwipe) {
    if(isSwipe) {
      if(sceneAdapter != null) {//in swipe we call onDrawerClosed from sceneAdapter
        sceneAdapter.onDrawerClosed();
      }

      // Passes false for openingStartedByUser, with the counts from the last publish.
      chatTracker.trackDrawerClosed(unreadCount, playerIds, false);

      unsubscribeNotifications();
    }
  }

  private void subscribePushNotifications() {
    // Cancels any earlier push subscription, so repeated swipe openings keep only one.
    unsubscribeNotifications();
    notificationSubscription = notificationManager.observePushNotifications()
            .observeOn(scheduler).subscribe(new Action1<Notification>() {

              @Override
              public void call(Notification notification) {
                if(notification instanceof ChatMessageNotification) {
                  ChatMessageNotification message = (ChatMessageNotification) notification;

                  String playerId = message.senderId;

                  boolean exists = false;
                  ConversationData data = null;
                  for(Iterator<ConversationData> iterator = conversations.iterator();
                      iterator.hasNext(); ) {
                    data = iterator.next();
                    // Matches by sender id and stops at the first hit. The row is updated in
                    // place, marked unread, and loses myPictureUrl because its last message is now
                    // the sender's, but it keeps its position.
                    if(exists = data.playerId.equals(playerId)) {
                      data.message = message.message;
                      data.isUnread = true;
                      data.myPictureUrl = null;
                      break;
                    }
                  }

                  if(!exists) {
                    BasePlayer sender = message.sender;
                    data = new ConversationData(pictureChooser.resolveOffer(sender), sender.name,
                                                message.message,
                                                sender.isPresent(), sender.id, true,
                                                sender.tournamentCrown, sender.tournamentLaurel);
                    // A sender with no row gets a new unread row at the top.
                    conversations.add(0, data);
                  }

                  // The whole list is republished as a full load, so the counters are rebuilt from
                  // every row.
                  notifyConversationsLoaded(conversations, false);
                }
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                logger.error("Error in chat notifications subscription", throwable);
              }
            });
  }

  private void removeConversation(ConversationData data) {
    // Removal relies on ConversationData.equals; nothing is sent to ChatService here.
    conversations.remove(data);
    notifyConversationsLoaded(conversations, false);
  }

  private static class ConversationFetcher implements CacheFetcher<CachedConversations> {

    private final ChatService chatService;

    public ConversationFetcher(ChatService service) {
      chatService = service;
    }

    @Override
    public String getValueKey(CachedConversations value) {
      return value.key;
    }

    /**
     * The key only tags the result; getConversations takes no key, so the request is the same for
     * every key.
     */
    @Override
    public Observable<CachedConversations> fetch(final String key) {
      return chatService.getConversations().map(new Func1<ConversationResponse, CachedConversations>() {
        @Override
        public CachedConversations call(ConversationResponse response) {
          return new CachedConversations(response, key);
        }
      });
    }
  }
}
