package com.solvotec.logic.game.protocol.events;

import o.Event;

/**
 * Event with no payload for when both players ask for a rematch.
 */
public class RematchBothRequested extends Event {

  public RematchBothRequested() {
    super("REMATCH_BOTH_REQUESTED");
  }
}
