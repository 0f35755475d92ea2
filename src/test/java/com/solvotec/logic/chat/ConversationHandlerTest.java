/*
 * Runs a ConversationHandler on immediate schedulers, with every service, router and scene adapter
 * a proxy built by fake, so each load finishes within the call that starts it. The adapter's
 * conversationsLoaded call feeds shown and counts loads. NotificationManager.fetchNotification
 * pulls whatever push last staged, which lets a test play an incoming chat message. The server
 * holds one conversation with b, the player follows c and b, and the tests expect conversations
 * placed before followed players, with no one listed twice.
 */
package com.solvotec.logic.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.google.gson.Gson;
import com.solvotec.logic.ErrorHandler;
import com.solvotec.logic.Notifier;
import com.solvotec.logic.ValueResolver;
import com.solvotec.service.model.chat.api.ChatService;
import com.solvotec.service.model.chat.api.ConversationResponse;
import com.solvotec.service.model.notifications.NotificationManager;
import com.solvotec.service.model.notifications.api.NotificationService;
import com.solvotec.service.model.notifications.api.response.NotificationResponse;
import com.solvotec.service.model.player.PlayerManager;
import com.solvotec.service.model.player.api.PlayerService;
import com.solvotec.store.DiskCacheFactory;
import com.solvotec.ui.DrawerHandler;
import com.solvotec.ui.chat.ConversationSceneAdapter;
import com.solvotec.ui.chat.drawer.ConversationData;
import com.solvotec.ui.router.Router;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.events.BasePlayer;
import app.events.CacheStoreFactory;
import app.events.ChatConversation;
import app.events.ChatMessage;
import app.events.ChatMessageNotification;
import app.events.Player;
import retrofit.client.Header;
import retrofit.client.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/** The chat drawer: conversations, followed players to start one with, and incoming messages. */
@RunWith(RobolectricTestRunner.class)
public class ConversationHandlerTest {

  /**
   * Gives each disk and cache store a fresh directory, so no cached conversations carry over
   * between tests.
   */
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Holds only the list from the latest conversationsLoaded call.
   */
  private final List<ConversationData> shown = new ArrayList<>();
  private ChatMessageNotification pushed;
  private int loads;

  private static BasePlayer player(String id) {
    BasePlayer p = new BasePlayer();
    p.id = id;
    // Names are the upper-cased id, which keeps them distinct and predictable.
    p.name = id.toUpperCase();
    return p;
  }

  @SuppressWarnings("unchecked")
  private <T> T fake(Class<T> type) {
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      switch (method.getName()) {
        case "getConversations":
          // A read conversation with b whose last message came from me.
          ChatConversation conversation = new ChatConversation();
          conversation.player = player("b");
          conversation.read = true;
          conversation.lastMessage = new ChatMessage();
          conversation.lastMessage.fromPlayer = "me";
          conversation.lastMessage.text = "hello";
          ConversationResponse response = new ConversationResponse();
          response.conversations = new ArrayList<>(Arrays.asList(conversation));
          return Observable.just(response);
        case "getNotification":
          NotificationResponse notification = new NotificationResponse();
          // Whatever push staged last; null until a test calls push.
          notification.notification = pushed;
          return Observable.just(notification);
        case "deleteNotifications":
          return Observable.just(new Response("http://x", 204, "", new ArrayList<Header>(), null));
        case "conversationsLoaded":
          loads++;
          shown.clear();
          // Cleared first, so shown mirrors the list the adapter was last given.
          shown.addAll((List<ConversationData>) args[0]);
          return null;
        default:
          // A proxy cannot return null for a primitive boolean, so such methods answer false; all
          // others get null.
          return method.getReturnType() == boolean.class ? false : null;
      }
    });
  }

  /**
   * Stages a chat notification from senderId for the next getNotification call to return.
   */
  private void push(String senderId, String text) {
    pushed = new ChatMessageNotification();
    pushed.type = ChatMessageNotification.TYPE;
    pushed.senderId = senderId;
    pushed.sender = player(senderId);
    pushed.message = text;
  }

  private NotificationManager notifications;

  private ConversationHandler open() throws Exception {
    DiskCacheFactory disk = new DiskCacheFactory(1, folder.newFolder(), new Gson());
    final Player self = new Player();
    self.id = "me";
    // Only identity and following are overridden, and the follows come as c then b.
    PlayerManager playerManager = new PlayerManager(null, fake(PlayerService.class), null, null, null, null, null, null,
        null, null, null, Schedulers.immediate(), disk, null) {
      @Override public String getMyId() {
        return "me";
      }

      @Override public Player getPlayer() {
        return self;
      }

      @Override public List<BasePlayer> getFollowing() {
        return Arrays.asList(player("c"), player("b"));
      }
    };
    notifications = new NotificationManager(fake(NotificationService.class), null, null, Schedulers.immediate());
    ConversationHandler handler = new ConversationHandler(fake(Router.class), fake(ErrorHandler.class), fake(ChatService.class),
        fake(ValueResolver.class), new DrawerHandler(Fragment.class), playerManager, notifications, fake(ChatTracker.class),
        Schedulers.immediate(), null, fake(Notifier.class), new CacheStoreFactory(1, folder.newFolder(), new Gson()));
    // Attaches the fake adapter, whose conversationsLoaded collects the lists checked below.
    handler.onCreateScene(fake(ConversationSceneAdapter.class), null);
    return handler;
  }

  @Test public void aSwipeListsConversationsThenFollowedPlayersAndMessagesUpdateTheListLive() throws Exception {
    ConversationHandler handler = open();
    handler.onDrawerOpened(true);
    // b is followed and has a conversation, so it appears once as a real entry; c, followed
    // without a conversation, comes next as a fallback.
    assertEquals(2, shown.size());
    assertEquals("b", shown.get(0).playerId);
    assertFalse(shown.get(0).isFallback);
    assertEquals("c", shown.get(1).playerId);
    assertTrue(shown.get(1).isFallback);

    push("c", "hi");
    // The incoming message reloads the list once more, and c's row, still second, now shows "hi"
    // as unread.
    notifications.fetchNotification("1", "hi");
    assertEquals(2, loads);
    assertEquals("c", shown.get(1).playerId);
    assertEquals("hi", shown.get(1).message);
    assertTrue(shown.get(1).isUnread);

    push("d", "yo");
    // A sender not yet in the list gets a new unread row at the top, so the list grows to three.
    notifications.fetchNotification("2", "yo");
    assertEquals(3, shown.size());
    assertEquals("d", shown.get(0).playerId);
    assertTrue(shown.get(0).isUnread);
  }

  @Test public void aPullToRefreshReloadsTheListThatTheSwipeLoaded() throws Exception {
    ConversationHandler handler = open();
    handler.onDrawerOpened(true);
    int swiped = loads;
    // Refreshing after the swipe loads the list again rather than keeping the swiped one.
    handler.onRefresh();
    assertTrue(loads > swiped);
  }
}
