package com.solvotec.logic.game.protocol.events;

import o.Event;

/**
 * Pong event with no payload, sent under the type name "PONG".
 */
public class Pong extends Event {

  public Pong() {
    super("PONG");
  }
}
