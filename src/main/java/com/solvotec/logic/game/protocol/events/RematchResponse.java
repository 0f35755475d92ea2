package com.solvotec.logic.game.protocol.events;

import o.Event;

/**
 * Answers a rematch request: true accepts it, false declines.
 */
public class RematchResponse extends Event {

  public boolean response;

  public RematchResponse(boolean response) {
    super("REMATCH_RESPONSE");
    this.response = response;
  }
}
