/*
 * Runs one chat session between a player and a friend, combining a channel connection for live
 * events with a chat service for storing messages and joining the chat. The constructor gets a
 * listener object and a connection from the factory by reflection. sendMessage, isTyping and
 * typingCleared push into two PublishSubjects, and startChat merges player, received, connection
 * and presence streams into one stream of ChatEventStructure for rendering. The isTyping and
 * compatibilityMode flags are shared between the outgoing and incoming paths. Because the subjects
 * are PublishSubjects, anything pushed before startChat's stream is subscribed reaches no
 * subscriber.
 */
package com.solvotec.logic.chat;

import com.solvotec.entities.chat.ChatMessage;
import com.solvotec.logic.chat.protocol.ChatEventSerializer;
import com.solvotec.logic.chat.protocol.ChatFieldClearedEvent;
import com.solvotec.logic.chat.protocol.ChatMessageEvent;
import com.solvotec.logic.chat.protocol.ChatMessageReceivedEvent;
import com.solvotec.logic.chat.protocol.ChatStartedTypingEvent;
import com.solvotec.service.model.chat.api.ChatService;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import o.EventSerializer;
import com.solvotec.logic.chat.ChatEvent;
import o.ChannelConnection;
import app.events.ChannelAuthorizer;
import o.ReflectionHelper;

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

/**
 * Responsible for logic of sending and receiving messages between a user and a friend
 */
public class ChatLogic {

    private static final Logger log = LoggerFactory.getLogger(ChatLogic.class);

    /**
     * Read each time typingEvents() is called, so a replacement must be set before startChat runs;
     * the constructor sets it to the computation scheduler as its last step.
     */
    protected Scheduler scheduler;
    /**
     * Starts true and is set to false by convertEvent when the friend's started-typing event
     * carries version "2"; nothing in this class sets it back to true.
     */
    protected boolean compatibilityMode = true;

    private final ChatService chatService;
    private final ChannelAuthorizer authorizer;
    private final String playerId;
    private final String friendId;
    private final ChannelConnection channel;
    private final Object connectionListener;

    /**
     * Outgoing messages built by sendMessage; each one is turned into a sending event followed by
     * the store result in playerMessages().
     */
    private final PublishSubject<ChatMessage> playerMessages;
    /**
     * Outgoing typing events, which are throttled and sent on the channel but never shown in the
     * rendered stream.
     */
    private final PublishSubject<ChatEvent> typingEvents;
    /**
     * Always null, so every message sent from here carries a null gameId.
     */
    private final String gameId = null;

    /**
     * A single SecureRandom is reused for every generated message id.
     */
    private final SecureRandom random;

    public ChatLogic(Object channelConnectionFactory,
                     ChatService chatService,
                     ChannelAuthorizer authorizer,
                     String playerId,
                     String friendId) {
        this.chatService = chatService;
        this.authorizer = authorizer;
        this.playerId = playerId;
        this.friendId = friendId;
        this.playerMessages = PublishSubject.create();
        this.typingEvents = PublishSubject.create();
        this.random = new SecureRandom();
        Object listener;
        try {
            // Calls a no-argument method on the factory and keeps its result as the listener used
            // later for start, status and socket id streams. A reflective failure is rethrown as
            // its cause, without the wrapping InvocationTargetException.
            listener = ReflectionHelper.forName("o.\u1d20").getMethod("\u02ca").invoke(channelConnectionFactory);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        this.connectionListener = listener;
        ChatEventSerializer serializer = new ChatEventSerializer();
        ChannelConnection connection;
        try {
            // Calls the two-argument method on the factory with the player id and a new
            // ChatEventSerializer, and keeps the result as the channel for all sends and incoming
            // streams.
            connection = (ChannelConnection) ReflectionHelper.forName("o.\u1d20")
                    .getMethod("\u02ca", String.class, EventSerializer.class)
                    .invoke(channelConnectionFactory, playerId, serializer);
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        this.channel = connection;
        this.scheduler = Schedulers.computation();
    }

    /**
     * Send a message from the player to their friend
     */
    public void sendMessage(final String text) {
        // Null or whitespace-only text is dropped. For example "  " trims to "" and sends nothing.
        if (text != null && !text.trim().isEmpty()) {
            // Resetting the flag lets the next isTyping() call send a started-typing event again.
            isTyping = false;
            // The friend is the recipient and the player the sender, matching the field order used
            // by eventFromMessage.
            playerMessages.onNext(new ChatMessage(friendId, playerId, new Date(), gameId, generateRandomMessageId(), text));
        }
    }

    /**
     * Shared by sendMessage, isTyping() and typingCleared(); it records whether a started-typing
     * event was pushed since the last send or clear.
     */
    private boolean isTyping;

    /**
     * Alert the other side that we're typing
     */
    public void isTyping() {
        // In compatibility mode a started-typing event is pushed only once until a send or clear
        // resets the flag. After the friend shows version "2", every call pushes one, and
        // throttling in typingEvents() limits the rate.
        if (!isTyping || !compatibilityMode) {
            isTyping = true;
            typingEvents.onNext(new ChatStartedTypingEvent("2"));
        }
    }

    /**
     * We cleared the typing field
     */
    public void typingCleared() {
        isTyping = false;
        // The clear event goes through the same throttled subject as typing events, so only the
        // last event in a 500 ms window is sent.
        typingEvents.onNext(new ChatFieldClearedEvent());
    }

    /**
     * @return a stream of {@link ChatEventStructure} holding the different events needed to render the chat
     */
    @SuppressWarnings("unchecked")
    public Observable<ChatEventStructure> startChat() {
        try {
            log.info("Starting chat with={}", playerId);
            try {
                // Invokes a no-argument method on the listener before any stream is built, so the
                // call happens when startChat is called, not when its result is subscribed.
                ReflectionHelper.forName("o.\u1604").getMethod("\u02ca").invoke(connectionListener);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // Each helper reads its source stream by reflection right now, so a reflective failure
            // in any of them is thrown from startChat itself.
            Observable<ChatEventStructure> events = Observable.merge(playerEvents(),
                    receivedEvents(),
                    connectionEvents(),
                    presenceEvents());
            // Invokes one no-argument method on the channel and then one on the listener. The
            // action is handed to an operator built by reflection and lifted onto the merged
            // stream.
            Action0 onUnsubscribe = new Action0() {
                @Override
                public void call() {
                    try {
                        ReflectionHelper.forName("o.\u14f3").getMethod("\u02cb").invoke(channel);
                    } catch (Throwable e) {
                        throw sneakyThrow(e.getCause());
                    }
                    try {
                        ReflectionHelper.forName("o.\u1604").getMethod("\u02cb").invoke(connectionListener);
                    } catch (Throwable e) {
                        throw sneakyThrow(e.getCause());
                    }
                }
            };
            Observable.Operator<ChatEventStructure, ChatEventStructure> unsubscribeOperator;
            try {
                unsubscribeOperator = (Observable.Operator<ChatEventStructure, ChatEventStructure>) ReflectionHelper
                        .forName("o.\u14aa").getDeclaredConstructor(Action0.class).newInstance(onUnsubscribe);
            } catch (Throwable e) {
                throw e.getCause();
            }
            return events.lift(unsubscribeOperator);
        } catch (Throwable t) {
            // The outer catch rethrows everything, including the checked causes thrown above,
            // unchecked and unchanged.
            throw sneakyThrow(t);
        }
    }

        /**
         * All events originating from the player (sending, errors, typing)
         */
    protected Observable<ChatEventStructure> playerEvents() {
        return Observable.merge(playerMessages(), typingEvents());
    }

    /**
     * concat guarantees that a message's sending event is emitted before its sent or failed event.
     * flatMap lets several messages be stored at once, so results for different messages may
     * interleave.
     */
    protected Observable<ChatEventStructure> playerMessages() {
        return playerMessages.flatMap(new Func1<ChatMessage, Observable<ChatEventStructure>>() {
            @Override
            public Observable<ChatEventStructure> call(final ChatMessage message) {
                return Observable.concat(
                        Observable.just(ChatEventStructure.sendingMessage(message)),
                        storeMessage(message)
                );
            }
        });
    }

    /**
     * Throttle typing events before sending them over the socket
     */
    protected Observable<ChatEventStructure> typingEvents() {
        // throttleLast emits only the latest event in each 500 ms window on the scheduler. For
        // example, a started-typing event followed by a clear within the same window sends only
        // the clear.
        return typingEvents
                .throttleLast(500, TimeUnit.MILLISECONDS, scheduler)
                .doOnNext(new Action1<ChatEvent>() {
                    @Override
                    public void call(ChatEvent event) {
                        try {
                            ReflectionHelper.forName("o.\u14f3").getMethod("\u02ca", ChatEvent.class)
                                    .invoke(channel, event);
                        } catch (Throwable e) {
                            throw sneakyThrow(e.getCause());
                        }
                    }
                })
                .ignoreElements().cast(ChatEventStructure.class);
    }

    /**
     * Store the message through the chat service, then send it over the socket
     */
    protected Observable<ChatEventStructure> storeMessage(final ChatMessage chatMessage) {
        boolean hasMultipleMembers;
        try {
            // Reads an integer from the channel when storeMessage is called for a message, not
            // when the store completes. A value above 1 sets the flag on the store request, so 2
            // gives true and 1 or 0 gives false.
            hasMultipleMembers = ((Integer) ReflectionHelper.forName("o.\u14f3").getMethod("\u02bc")
                    .invoke(channel)).intValue() > 1;
        } catch (Throwable e) {
            throw sneakyThrow(e.getCause());
        }
        return chatService.store(new ChatService.ChatStoreRequest(hasMultipleMembers, chatMessage))
                .map(new Func1<Response, ChatEventStructure>() {
                    @Override
                    public ChatEventStructure call(Response response) {
                        // The message is sent on the channel only after the service responds, and
                        // the sent event carries the same message id the UI first saw as sending.
                        ChatMessageEvent event = eventFromMessage(chatMessage);
                        try {
                            ReflectionHelper.forName("o.\u14f3").getMethod("\u02ca", ChatEvent.class)
                                    .invoke(channel, event);
                        } catch (Throwable e) {
                            throw sneakyThrow(e.getCause());
                        }
                        return ChatEventStructure.sentMessage(chatMessage.messageId);
                    }
                })
                .onErrorReturn(new Func1<Throwable, ChatEventStructure>() {
                    @Override
                    public ChatEventStructure call(Throwable throwable) {
                        log.error("Error sending chat", throwable);
                        return ChatEventStructure.sendingFailed(chatMessage.messageId);
                    }
                });
    }

    /**
     * Reports socket disconnects, skipping the disconnected states before the first connection
     */
    @SuppressWarnings("unchecked")
    protected Observable<ChatEventStructure> connectionStatusEvents() throws Throwable {
        Observable<Enum> statusChanges;
        try {
            statusChanges = (Observable<Enum>) ReflectionHelper.forName("o.\u1604").getMethod("\u02cf")
                    .invoke(connectionListener);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // skipWhile drops the leading statuses equal to a static field read by reflection, and
        // filter then keeps only later statuses equal to that same field. Each kept status becomes
        // one disconnected event; every other status produces nothing.
        return statusChanges
                .skipWhile(new Func1<Enum, Boolean>() {
                    @Override
                    public Boolean call(Enum status) {
                        try {
                            return (status == ReflectionHelper.forName("o.\u14a7").getField("\u02cb").get(null));
                        } catch (Throwable t) {
                            throw sneakyThrow(t);
                        }
                    }
                })
                .filter(new Func1<Enum, Boolean>() {
                    @Override
                    public Boolean call(Enum status) {
                        try {
                            return (status == ReflectionHelper.forName("o.\u14a7").getField("\u02cb").get(null));
                        } catch (Throwable t) {
                            throw sneakyThrow(t);
                        }
                    }
                })
                .map(new Func1<Enum, ChatEventStructure>() {
                    @Override
                    public ChatEventStructure call(Enum status) {
                        return ChatEventStructure.disconnected();
                    }
                });
    }

    /**
     * When the socket is connected we join the chat with the friend and subscribe to its channel with an auth-token
     */
    @SuppressWarnings("unchecked")
    protected Observable<ChatEventStructure> channelJoinEvents() throws Throwable {
        Observable<String> socketIds;
        try {
            socketIds = (Observable<String>) ReflectionHelper.forName("o.\u1604").getMethod("\u02ce")
                    .invoke(connectionListener);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // Each socket id from the listener triggers a join request to the chat service for this
        // friend, and each channel returned is handled once in map.
        return socketIds
                .flatMap(new Func1<String, Observable<ChatService.ChatChannel>>() {
                    @Override
                    public Observable<ChatService.ChatChannel> call(String socketId) {
                        return chatService.join(new ChatService.ChatJoinRequest(friendId, socketId));
                    }
                }).map(new Func1<ChatService.ChatChannel, ChatEventStructure>() {
                    @Override
                    public ChatEventStructure call(final ChatService.ChatChannel chatChannel) {
                        try {
                            // The auth entry is keyed by the channel name with a "presence-"
                            // prefix, so channel "abc" gives key "presence-abc". It is added
                            // before the channel is called with the bare name.
                            String channelKey = "presence-" + chatChannel.channelName;
                            authorizer.log.info("Adding channel auth for channel: {}", channelKey);
                            authorizer.channelAuths.put(channelKey, authorizer.authFactory.create(chatChannel));
                            try {
                                ReflectionHelper.forName("o.\u14f3").getMethod("\u02cb", String.class)
                                        .invoke(channel, chatChannel.channelName);
                            } catch (Throwable e) {
                                throw e.getCause();
                            }
                            return ChatEventStructure.connecting();
                        } catch (Throwable t) {
                            throw sneakyThrow(t);
                        }
                    }
                });
    }

    /**
     * Socket status changes together with the chat channel joins
     */
    protected Observable<ChatEventStructure> connectionEvents() throws Throwable {
        return Observable.merge(connectionStatusEvents(), channelJoinEvents());
    }

    /**
     * All the messages pushed from the other side arrive here
     */
    @SuppressWarnings("unchecked")
    protected Observable<ChatEventStructure> receivedEvents() throws Throwable {
        Observable<ChatEvent> events;
        try {
            events = (Observable<ChatEvent>) ReflectionHelper.forName("o.\u14f3").getMethod("\u02bb")
                    .invoke(channel);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // Acknowledgement runs before conversion, so incoming messages are acknowledged even
        // though the UI receives them afterwards.
        return events.doOnNext(acknowledgeMessage)
                .map(new Func1<ChatEvent, ChatEventStructure>() {
                    @Override
                    public ChatEventStructure call(ChatEvent chatEvent) {
                        return convertEvent(chatEvent);
                    }
                })
                .filter(new Func1<ChatEventStructure, Boolean>() {
                    @Override
                    public Boolean call(ChatEventStructure chatEventStructure) {
                        // convertEvent returns null for unrecognised event types, and this filter
                        // drops them.
                        return chatEventStructure != null;
                    }
                });
    }

    private ChatMessageEvent eventFromMessage(ChatMessage chatMessage) {
        return new ChatMessageEvent(chatMessage.toPlayer, chatMessage.fromPlayer, chatMessage.created, chatMessage.gameId, chatMessage.messageId, chatMessage.text);
    }

    private ChatMessage messageFromEvent(ChatMessageEvent chatEvent) {
        return new ChatMessage(chatEvent.toPlayer, chatEvent.fromPlayer, chatEvent.created, chatEvent.gameId, chatEvent.messageId, chatEvent.text);
    }

    /**
     * Maps the four known incoming event types to render events and returns null for any other
     * type. A started-typing event with version "2" switches compatibility mode off before
     * userStartedTyping is built, so that event already carries true.
     */
    private ChatEventStructure convertEvent(ChatEvent chatEvent) {
        if (chatEvent instanceof ChatMessageEvent) {
            return ChatEventStructure.messageReceived(messageFromEvent((ChatMessageEvent) chatEvent));
        } else if (chatEvent instanceof ChatStartedTypingEvent) {
            ChatStartedTypingEvent typingEvent = (ChatStartedTypingEvent) chatEvent;
            if ("2".equals(typingEvent.version)) {
                log.info("Detected version={}, exiting compatibility mode", typingEvent.version);
                compatibilityMode = false;
            }
            return ChatEventStructure.userStartedTyping(!compatibilityMode);
        } else if (chatEvent instanceof ChatFieldClearedEvent) {
            return ChatEventStructure.chatFieldCleared();
        } else if (chatEvent instanceof ChatMessageReceivedEvent) {
            return ChatEventStructure.delivered(((ChatMessageReceivedEvent) chatEvent).messageId);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected Observable<? extends ChatEventStructure> presenceEvents() throws Throwable {
        Observable<String> presence;
        try {
            presence = (Observable<String>) ReflectionHelper.forName("o.\u14f3").getMethod("\u02ce")
                    .invoke(channel);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // The string value is ignored; every item from the channel's stream becomes a connected
        // event.
        return presence.map(new Func1<String, ChatEventStructure>() {
            @Override
            public ChatEventStructure call(String chatEvent) {
                return ChatEventStructure.connected();
            }
        });
    }

    private String generateRandomMessageId() {
        // Builds the player id, a dash and a 130-bit random number in base 32. Since 130 / 5 = 26,
        // the random part has at most 26 digits, and fewer when its leading digits are zero. For
        // example "p1-" followed by up to 26 characters from 0-9 and a-v.
        return String.format("%s-%s", playerId, new BigInteger(130, random).toString(32));
    }

    /**
     * Replies on the channel to each incoming ChatMessageEvent with a ChatMessageReceivedEvent
     * carrying the same message id; convertEvent turns such replies into delivered events. Other
     * event types are not acknowledged.
     */
    private final Action1<ChatEvent> acknowledgeMessage = new Action1<ChatEvent>() {
        @Override
        public void call(ChatEvent chatEvent) {
            if (chatEvent instanceof ChatMessageEvent) {
                ChatMessageReceivedEvent receivedEvent = new ChatMessageReceivedEvent(((ChatMessageEvent) chatEvent).messageId);
                try {
                    ReflectionHelper.forName("o.\u14f3").getMethod("\u02ca", ChatEvent.class)
                            .invoke(channel, receivedEvent);
                } catch (Throwable e) {
                    throw sneakyThrow(e.getCause());
                }
            }
        }
    };

    /**
     * Rethrows any throwable without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at call sites, and the cast is erased, so the
        // original throwable propagates without being declared or wrapped. The method never
        // returns; its return type only lets callers write throw sneakyThrow(...) so the compiler
        // treats the branch as ending.
        throw (T) thrown;
    }
}
