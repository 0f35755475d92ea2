/*
 * A payload-free PusherEvent whose event name is CHAT_REQUEST.
 */
package com.solvotec.logic.game.protocol.events;

import app.events.PusherEvent;

public class ChatRequest extends PusherEvent {

  public ChatRequest() {
    super("CHAT_REQUEST");
  }
}
