package com.solvotec.logic.game.protocol.events;

import o.Event;

/**
 * Event with no payload for giving up the current game.
 */
public class Surrender extends Event {

  public Surrender() {
    super("SURRENDER");
  }
}
