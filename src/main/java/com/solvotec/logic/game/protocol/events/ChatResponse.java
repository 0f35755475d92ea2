/*
 * A PusherEvent with no fields of its own, named CHAT_RESPONSE.
 */
package com.solvotec.logic.game.protocol.events;

import app.events.PusherEvent;

public class ChatResponse extends PusherEvent {

  public ChatResponse() {
    super("CHAT_RESPONSE");
  }
}
