package com.solvotec.logic.game.protocol.events;

import o.Event;

/**
 * Chat response event with no payload; its only content is the "CHAT_RESPONSE" type name.
 */
public class ChatResponse extends Event {

  public ChatResponse() {
    super("CHAT_RESPONSE");
  }
}
