/*
 * Drives a ChatSession between "me" and "opponent" built by ChatLogicFactory. Its ChatService is a
 * proxy whose store call returns a settable result, and its Pusher channel records every event it
 * triggers. A message goes through store first and is pushed only on success, while
 * outgoingMessageEvents reports sending and then sent or failed. Typing signals are timed on a
 * TestScheduler placed in computationScheduler, and compatibilityMode switches between one signal
 * per message and one per throttled window.
 */
package com.solvotec.logic.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.solvotec.service.model.chat.api.ChatService;

import app.events.ChatFieldClearedMessage;
import app.events.PusherChatMessage;
import app.events.ChatStartedTypingMessage;
import app.events.ConnectionStateTracker;
import app.events.PusherChannelFactory;
import app.events.PusherChannelHandle;
import app.events.PusherEvent;
import app.events.PusherEventSerializer;
import retrofit.client.Header;
import retrofit.client.Response;
import rx.Observable;
import rx.schedulers.TestScheduler;

/** A chat with another player: messages are stored, then pushed; typing signals are rationed. */
@RunWith(RobolectricTestRunner.class)
public class ChatSessionTest {

  /**
   * Every event the session triggers on its channel, in order.
   */
  private final List<PusherEvent> pushed = new ArrayList<>();
  /**
   * Read each time store is called, so a test may replace it after setUp and before sending.
   */
  private Observable<Response> storeResult =
      Observable.just(new Response("http://localhost/chat", 200, "OK", Collections.<Header>emptyList(), null));
  private ChatSession session;

  @Before public void setUp() {
    ChatLogicFactory factory = new ChatLogicFactory();
    factory.chatService = (ChatService) Proxy.newProxyInstance(ChatService.class.getClassLoader(),
        new Class<?>[] {ChatService.class}, (proxy, method, args) -> method.getName().equals("store") ? storeResult : null);
    // No connection tracker is created, and channels are anonymous handles that still run the
    // normal trigger before recording.
    factory.pusherHelper = new PusherChannelFactory(null) {
      @Override public ConnectionStateTracker createConnectionTracker() {
        return null;
      }

      @Override public PusherChannelHandle createChannel(String userId, PusherEventSerializer serializer) {
        return new PusherChannelHandle(userId, null, serializer) {
          @Override public void trigger(PusherEvent event) {
            super.trigger(event);
            pushed.add(event);
          }

          @Override public int getSubscriberCount() {
            return 2;
          }
        };
      }
    };
    session = factory.createChatLogic("opponent", "me");
  }

  @Test public void aMessageIsStoredThenPushedFromMeToTheOpponentAndBlankOnesAreDropped() {
    List<ChatEvent> events = new ArrayList<>();
    session.outgoingMessageEvents().subscribe(events::add);

    // Whitespace only, so nothing is stored, pushed or reported; only the two events for "hi"
    // follow.
    session.sendMessage("   ", null);
    session.sendMessage("hi", null);

    assertEquals(2, events.size());
    assertEquals(ChatEvent.ChatEventType.MESSAGE_SENDING, events.get(0).state);
    assertEquals("hi", events.get(0).message.text);
    assertEquals(ChatEvent.ChatEventType.MESSAGE_SENT, events.get(1).state);
    // The sending and sent events share the message id, which ties the result back to the pending
    // message.
    assertEquals(events.get(0).message.messageId, events.get(1).messageId);
    PusherChatMessage wire = (PusherChatMessage) pushed.get(0);
    assertEquals("hi", wire.text);
    assertEquals("me", wire.fromPlayer);
    assertEquals("opponent", wire.toPlayer);
    assertEquals("me", wire.sender);
  }

  @Test public void aMessageTheServerRefusesIsMarkedFailedAndNotPushed() {
    storeResult = Observable.error(new RuntimeException("offline"));
    List<ChatEvent> events = new ArrayList<>();
    session.outgoingMessageEvents().subscribe(events::add);

    session.sendMessage("hi", null);

    // The refused store still emits its SENDING event first, so the failure is the second event.
    assertEquals(ChatEvent.ChatEventType.MESSAGE_SENDING_FAILED, events.get(1).state);
    assertTrue(pushed.isEmpty());
  }

  @Test public void anOldPeerGetsOneTypingSignalPerMessageANewOneEveryThrottledWindow() {
    TestScheduler clock = new TestScheduler();
    // Throttle windows now move only when the test advances this clock.
    session.computationScheduler = clock;
    session.throttledEvents().subscribe();

    session.sendTyping();
    // A repeat before any time passes, and another after 500 ms, add nothing while the first
    // signal stands.
    session.sendTyping();
    clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
    session.sendTyping();
    clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
    assertEquals(1, pushed.size());
    assertTrue(pushed.get(0) instanceof ChatStartedTypingMessage);

    // Clearing the field is pushed, and after it the next keystroke signals typing again.
    session.stopTyping();
    clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
    session.sendTyping();
    clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
    assertTrue(pushed.get(1) instanceof ChatFieldClearedMessage);
    assertTrue(pushed.get(2) instanceof ChatStartedTypingMessage);

    // Outside compatibility mode, a new typing signal goes out after its window with no clear in
    // between.
    session.compatibilityMode = false;
    session.sendTyping();
    clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
    assertEquals(4, pushed.size());
  }
}
