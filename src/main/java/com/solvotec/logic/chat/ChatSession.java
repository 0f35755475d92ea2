/*
 * Runs one live chat with a single peer over a Pusher channel. startChat connects the tracker and
 * returns one merged stream of ChatEvents built from outgoing sends, throttled typing signals,
 * incoming channel events and connection changes. sendMessage, sendTyping and stopTyping only push
 * into two subjects, and the streams subscribed through startChat do the work. Those streams store
 * each message through ChatService before triggering it on the channel, and forward only the
 * latest typing signal per 500 ms window. Each socket id from the tracker is joined through
 * ChatService, the channel authorization is cached and the channel subscribed, and unsubscribing
 * from startChat's stream unsubscribes the channel and disconnects the tracker.
 */
package com.solvotec.logic.chat;

import com.solvotec.service.model.chat.api.ChatService;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.events.ChatFieldClearedMessage;
import app.events.ChatMessage;
import app.events.PusherChatMessage;
import app.events.ChatMessageReceivedMessage;
import app.events.ChatProtocolRegistry;
import app.events.ChatStartedTypingMessage;
import app.events.ChannelAuthorizer;
import app.events.ConnectionStatus;
import app.events.ConnectionStateTracker;
import app.events.PusherChannelFactory;
import app.events.PusherChannelHandle;
import app.events.PusherEvent;
import app.events.UnsubscribeOperator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.client.Response;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class ChatSession {

  private static final Logger LOG = LoggerFactory.getLogger(ChatSession.class);

  private final String gameId;

  private final ChatService chatService;

  /**
   * Fed by sendMessage; a PublishSubject replays nothing, so messages sent before startChat's
   * stream is subscribed are dropped.
   */
  private final PublishSubject<ChatMessage> outgoingSubject;

  /**
   * Carries the local typing and field-cleared signals from sendTyping and stopTyping to
   * throttledEvents, which triggers them on the channel.
   */
  private final PublishSubject<PusherEvent> incomingSubject;

  private final PusherChannelHandle connection;

  private final SecureRandom random;

  private final ConnectionStateTracker session;

  private final String peerId;

  private final String ownId;

  /**
   * Read only when throttledEvents builds its stream, so a replacement must be set before
   * startChat.
   */
  protected Scheduler computationScheduler;

  /**
   * In compatibility mode this limits typing signals to one per message: set by sendTyping,
   * cleared by sendMessage and stopTyping.
   */
  private boolean typingSent;

  // cleared once the peer reports typing protocol version "2"
  protected boolean compatibilityMode = true;

  private final ChannelAuthorizer channelStore;

  /**
   * Creates a chat session with a friend, without a gameId.
   */
  public ChatSession(PusherChannelFactory channelFactory,
                     ChatService pushNotificationService, ChannelAuthorizer channelStore, String peer, String me) {
    chatService = pushNotificationService;
    this.channelStore = channelStore;
    peerId = peer;
    ownId = me;

    gameId = null;

    outgoingSubject = PublishSubject.create();

    incomingSubject = PublishSubject.create();

    random = new SecureRandom();
    // Neither is connected here; startChat calls connect, and joinChannelEvents subscribes the
    // channel once a socket id arrives.
    session = channelFactory.createConnectionTracker();
    connection = channelFactory.createChannel(peer, new ChatProtocolRegistry());

    computationScheduler = Schedulers.computation();
  }

  public void sendMessage(String message, String stickerUrl) {

    // Blank or whitespace-only text sends nothing and leaves the typing flag as it was.
    if(message == null || message.trim().isEmpty()) {
      return;
    }

    // Reset so that the first keystroke after a send emits a new typing signal, even in
    // compatibility mode.
    typingSent = false;

    outgoingSubject.onNext(new ChatMessage(ownId, peerId, new Date(), gameId, newMessageId(),
                                           message, stickerUrl));
  }

  /**
   * Acknowledges each incoming chat message by triggering a receipt with its id on the channel;
   * toChatEvent maps such receipts to MESSAGE_DELIVERED.
   */
  private final Action1<PusherEvent> messageHandler = new Action1<PusherEvent>() {
    @Override
    public void call(PusherEvent event) {
      if(event instanceof PusherChatMessage) {
        connection.trigger(new ChatMessageReceivedMessage(((PusherChatMessage) event).messageId));
      }
    }
  };

  public void sendTyping() {

    // Outside compatibility mode every call emits; inside it, only the first call after a send or
    // stop does. Bursts are still collapsed by the throttle in throttledEvents.
    if(!typingSent || !compatibilityMode) {
      typingSent = true;
      incomingSubject.onNext(new ChatStartedTypingMessage("2"));
    }
  }

  public void stopTyping() {

    typingSent = false;
    incomingSubject.onNext(new ChatFieldClearedMessage());
  }

  public Observable<ChatEvent> startChat() {
    LOG.info("Starting chat with={}", peerId);

    // Connects at call time, not when the returned stream is subscribed.
    session.connect();

    // Sends and typing signals do nothing until this merged stream is subscribed, because only
    // chatMessageEvents runs their pipelines.
    return Observable.merge(chatMessageEvents(), incomingEvents(), connectionEvents(),
                            connectedEvents())
            .lift(new UnsubscribeOperator<ChatEvent>(new Action0() {
              @Override
              public void call() {

                connection.unsubscribe();
                session.disconnect();
              }
            }));
  }

  protected Observable<ChatEvent> chatMessageEvents() {
    return Observable.merge(outgoingMessageEvents(), throttledEvents());

  }

  protected Observable<ChatEvent> outgoingMessageEvents() {
    return outgoingSubject.flatMap(new Func1<ChatMessage, Observable<ChatEvent>>() {
      @Override
      public Observable<ChatEvent> call(ChatMessage message) {
        // concat emits MESSAGE_SENDING before subscribing to storeMessage, so the pending state
        // comes before the request starts. flatMap lets several sends run at once, so their
        // results can interleave.
        return Observable
                .concat(Observable.just(ChatEvent.messageSending(message)), storeMessage(message));
      }
    });
  }

  protected Observable<ChatEvent> throttledEvents() {
    // throttleLast keeps only the newest signal per 500 ms window. For example, typing at 0 ms and
    // a field clear at 300 ms trigger just the clear.
    return incomingSubject.throttleLast(500, TimeUnit.MILLISECONDS, computationScheduler).
            doOnNext(new Action1<PusherEvent>() {
              @Override
              public void call(PusherEvent event) {
                connection.trigger(event);
              }
            }).ignoreElements().cast(ChatEvent.class);
  }

  protected Observable<ChatEvent> storeMessage(final ChatMessage message) {
    // A subscriber count above 1 is sent as participantPresent; it is read once per message, when
    // this stream is built.
    boolean participantPresent = connection.getSubscriberCount() > 1;
    ChatService.ChatStoreRequest request = new ChatService.ChatStoreRequest(participantPresent,
                                                                            message);
    return chatService.store(request).map(new Func1<Response, ChatEvent>() {
      @Override
      public ChatEvent call(Response response) {

        // The message is triggered on the channel only after the store call succeeds. On failure
        // it is never triggered, and MESSAGE_SENDING_FAILED is emitted instead of an error, so the
        // merged stream survives.
        connection.trigger(toWireMessage(message));

        return ChatEvent.messageSent(message.messageId);
      }
    }).onErrorReturn(new Func1<Throwable, ChatEvent>() {
      @Override
      public ChatEvent call(Throwable throwable) {
        LOG.error("Error sending chat", throwable);
        return ChatEvent.messageSendingFailed(message.messageId);
      }
    });
  }

  protected Observable<ChatEvent> disconnectEvents() {
    // For states DISCONNECTED, DISCONNECTED, CONNECTED, DISCONNECTED, DISCONNECTED this yields two
    // disconnected events and none from the initial state.
    return session.getState().skipWhile(new Func1<ConnectionStatus, Boolean>() {
      @Override
      public Boolean call(ConnectionStatus state) {
        return state == ConnectionStatus.DISCONNECTED;
      }
      //skip the leading disconnected states
    }).filter(new Func1<ConnectionStatus, Boolean>() {
      @Override
      public Boolean call(ConnectionStatus state) {
        return state == ConnectionStatus.DISCONNECTED;
      }
      //take only when we're disconnected
    }).map(new Func1<ConnectionStatus, ChatEvent>() {
      @Override
      public ChatEvent call(ConnectionStatus state) {
        //convert it to Disconnected
        return ChatEvent.disconnected();
      }
    });
  }


  protected Observable<ChatEvent> joinChannelEvents() {
    // Each socket id the tracker reports starts its own join request. A failed join is not caught
    // here, so it ends the whole merged stream with an error.
    return session.getResult().flatMap(new Func1<String, Observable<ChatService.ChatChannel>>() {
      @Override
      public Observable<ChatService.ChatChannel> call(String socketId) {
        //join a channel with the unique socketId
        return chatService.join(new ChatService.ChatJoinRequest(ownId, socketId));
      }
    }).map(new Func1<ChatService.ChatChannel, ChatEvent>() {
      @Override
      public ChatEvent call(ChatService.ChatChannel channel) {
        //save to cache
        channelStore.cacheAuthorization("presence-" + channel.channelName, channel);
        //subscribe to it
        connection.subscribe(channel.channelName);
        //This is still in a "connecting" state
        return ChatEvent.connecting();
      }
    });
  }

  protected Observable<ChatEvent> connectionEvents() {
    return Observable.merge(disconnectEvents(), joinChannelEvents());
  }

  protected Observable<ChatEvent> incomingEvents() {
    // messageHandler runs before mapping, so receipts go out as messages arrive. toChatEvent
    // returns null for event types it does not handle, and the filter drops those.
    return connection.getEvents()
            .doOnNext(messageHandler)
            .map(new Func1<PusherEvent, ChatEvent>() {
              @Override
              public ChatEvent call(PusherEvent event) {
                return toChatEvent(event);
              }
            })
            .filter(new Func1<ChatEvent, Boolean>() {
              @Override
              public Boolean call(ChatEvent event) {
                return event != null;
              }
            });
  }

  protected Observable<? extends ChatEvent> connectedEvents() {
    // Each subscription result, whatever its string, becomes one CONNECTED event.
    return connection.getSubscriptionResult().map(new Func1<String, ChatEvent>() {
      @Override
      public ChatEvent call(String ignored) {
        return ChatEvent.connected();
      }
    });
  }

  private PusherChatMessage toWireMessage(ChatMessage message) {
    return new PusherChatMessage(message.toPlayer, message.fromPlayer, message.created, message.gameId,
                               message.messageId, message.text, message.stickerUrl);
  }

  private ChatMessage fromWireMessage(PusherChatMessage message) {
    return new ChatMessage(message.toPlayer, message.fromPlayer, message.created, message.gameId,
                           message.messageId, message.text, message.stickerUrl);
  }

  /**
   * Typing events also clear compatibilityMode as a side effect, which changes sendTyping from
   * then on; nothing in this class sets it back.
   */
  private ChatEvent toChatEvent(PusherEvent event) {

    if(event instanceof PusherChatMessage) {
      return ChatEvent.messageReceived(fromWireMessage((PusherChatMessage) event));
    } else if(event instanceof ChatStartedTypingMessage) {
      ChatStartedTypingMessage startedTypingMessage = (ChatStartedTypingMessage) event;
      if("2".equals(startedTypingMessage.version)) {
        LOG.info("Detected version={}, exiting compatibility mode", startedTypingMessage.version);
        compatibilityMode = false;
      }
      // Reports true from the first version "2" onwards; for example, a version "1" message after
      // a "2" still reports true.
      return ChatEvent.userTyping(!compatibilityMode);
    } else if(event instanceof ChatFieldClearedMessage) {
      return ChatEvent.chatFieldCleared();
    } else if(event instanceof ChatMessageReceivedMessage) {
      return ChatEvent.messageDelivered(((ChatMessageReceivedMessage) event).messageId);
    }

    return null;
  }

  private String newMessageId() {
    // 130 random bits in base 32 give up to 26 digits, prefixed with the peer id and a dash.
    return String.format("%s-%s", peerId, new BigInteger(130, random).toString(32));
  }
}
