/*
 * Immutable value describing one chat event: a Type plus at most one payload. Instances come only
 * from the static factories. Each factory picks the private constructor that fills the matching
 * payload and leaves the other payload fields null. A consumer therefore switches on type and then
 * reads the single field that type carries.
 */
package com.solvotec.logic.chat;

import model.ChatMessage;

public class ChatEventStructure {

    public enum Type {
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

    public final Type type;
    /**
     * Set only for MESSAGE_SENDING and MESSAGE_RECEIVED; null for every other type.
     */
    public final ChatMessage message;
    /**
     * Holds the local message id for MESSAGE_SENT, MESSAGE_SENDING_FAILED and MESSAGE_DELIVERED;
     * null otherwise.
     */
    public final String text;
    /**
     * Boxed so null can mean no typing payload; only USER_STARTED_TYPING sets it, to true or
     * false.
     */
    public final Boolean typing;

    private ChatEventStructure(Type type, ChatMessage message) {
        this.type = type;
        this.message = message;
        this.text = null;
        this.typing = null;
    }

    private ChatEventStructure(Type type, String text) {
        this.type = type;
        this.message = null;
        this.text = text;
        this.typing = null;
    }

    private ChatEventStructure(Type type) {
        this.type = type;
        this.message = null;
        this.text = null;
        this.typing = null;
    }

    private ChatEventStructure(Type type, boolean isTyping) {
        this.type = type;
        this.message = null;
        this.text = null;
        this.typing = isTyping;
    }

    public static ChatEventStructure connecting() {
        return new ChatEventStructure(Type.CONNECTING);
    }

    public static ChatEventStructure connected() {
        return new ChatEventStructure(Type.CONNECTED);
    }

    public static ChatEventStructure disconnected() {
        return new ChatEventStructure(Type.DISCONNECTED);
    }

    public static ChatEventStructure sending(ChatMessage message) {
        return new ChatEventStructure(Type.MESSAGE_SENDING, message);
    }

    public static ChatEventStructure sent(String localId) {
        return new ChatEventStructure(Type.MESSAGE_SENT, localId);
    }

    public static ChatEventStructure sendingFailed(String localId) {
        return new ChatEventStructure(Type.MESSAGE_SENDING_FAILED, localId);
    }

    public static ChatEventStructure delivered(String localId) {
        return new ChatEventStructure(Type.MESSAGE_DELIVERED, localId);
    }

    public static ChatEventStructure received(ChatMessage message) {
        return new ChatEventStructure(Type.MESSAGE_RECEIVED, message);
    }

    /**
     * The type is USER_STARTED_TYPING even when isTyping is false, so consumers must read typing
     * rather than assume typing began.
     */
    public static ChatEventStructure typingStarted(boolean isTyping) {
        return new ChatEventStructure(Type.USER_STARTED_TYPING, isTyping);
    }

    public static ChatEventStructure fieldCleared() {
        return new ChatEventStructure(Type.CHAT_FIELD_CLEARED);
    }

}
