package com.solvotec.logic.game.protocol.events;

import o.Event;

/**
 * Chat request event with no payload; its only content is the "CHAT_REQUEST" type name.
 */
public class ChatRequest extends Event {

  public ChatRequest() {
    super("CHAT_REQUEST");
  }
}
