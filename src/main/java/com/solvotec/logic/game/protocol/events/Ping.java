package com.solvotec.logic.game.protocol.events;

import o.Event;

/**
 * Ping event with no payload, sent under the type name "PING".
 */
public class Ping extends Event {

  public Ping() {
    super("PING");
  }
}
