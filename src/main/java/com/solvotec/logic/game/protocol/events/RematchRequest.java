package com.solvotec.logic.game.protocol.events;

import o.Event;

/**
 * Event with no payload that asks the opponent for a rematch.
 */
public class RematchRequest extends Event {

  public RematchRequest() {
    super("REMATCH_REQUEST");
  }
}
