/*
 * Immutable value describing one chat state change: a ChatEventType plus at most one payload,
 * chosen by which private constructor a static factory calls. Connection and field-cleared events
 * carry nothing. Sending and receiving carry the whole ChatMessage. Sent, failed and delivered
 * carry only the message id, and typing carries a Boolean. Fields the chosen constructor does not
 * set stay null, so a consumer must switch on state before reading any payload field.
 */
package com.solvotec.logic.chat;

import app.events.ChatMessage;

public class ChatEvent {

    /**
     * Each constant is produced by exactly one static factory below.
     */
    public enum ChatEventType {
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        MESSAGE_SENDING,
        MESSAGE_SENT,
        MESSAGE_SENDING_FAILED,
        MESSAGE_DELIVERED,
        MESSAGE_RECEIVED,
        USER_STARTED_TYPING,
        CHAT_FIELD_CLEARED,
    }

    public final ChatMessage message;
    /**
     * Set only for MESSAGE_SENT, MESSAGE_SENDING_FAILED and MESSAGE_DELIVERED, so a consumer can
     * match it against the message it got earlier in MESSAGE_SENDING.
     */
    public final String messageId;
    public final ChatEventType state;
    /**
     * Boxed so it can be null; only USER_STARTED_TYPING sets it.
     */
    public final Boolean typing;

    private ChatEvent(ChatEventType state, ChatMessage message) {
        this.state = state;
        this.message = message;
        this.messageId = null;
        this.typing = null;
    }

    private ChatEvent(ChatEventType state, String messageId) {
        this.state = state;
        this.message = null;
        this.messageId = messageId;
        this.typing = null;
    }

    private ChatEvent(ChatEventType state) {
        this.state = state;
        this.message = null;
        this.messageId = null;
        this.typing = null;
    }

    private ChatEvent(ChatEventType state, boolean typing) {
        this.state = state;
        this.message = null;
        this.messageId = null;
        this.typing = typing;
    }

    public static ChatEvent connecting() {
        return new ChatEvent(ChatEventType.CONNECTING);
    }

    public static ChatEvent connected() {
        return new ChatEvent(ChatEventType.CONNECTED);
    }

    public static ChatEvent disconnected() {
        return new ChatEvent(ChatEventType.DISCONNECTED);
    }

    public static ChatEvent messageSending(ChatMessage message) {
        return new ChatEvent(ChatEventType.MESSAGE_SENDING, message);
    }

    public static ChatEvent messageSent(String messageId) {
        return new ChatEvent(ChatEventType.MESSAGE_SENT, messageId);
    }

    public static ChatEvent messageSendingFailed(String messageId) {
        return new ChatEvent(ChatEventType.MESSAGE_SENDING_FAILED, messageId);
    }

    public static ChatEvent messageDelivered(String messageId) {
        return new ChatEvent(ChatEventType.MESSAGE_DELIVERED, messageId);
    }

    public static ChatEvent messageReceived(ChatMessage message) {
        return new ChatEvent(ChatEventType.MESSAGE_RECEIVED, message);
    }

    /**
     * The flag ends up in typing, not in message; ChatSession passes true here once it has seen
     * the peer report typing version "2".
     */
    public static ChatEvent userTyping(boolean message) {
        return new ChatEvent(ChatEventType.USER_STARTED_TYPING, message);
    }

    public static ChatEvent chatFieldCleared() {
        return new ChatEvent(ChatEventType.CHAT_FIELD_CLEARED);
    }
}
