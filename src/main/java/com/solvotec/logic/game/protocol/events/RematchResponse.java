/*
 * A REMATCH_RESPONSE PusherEvent whose only payload is the boolean response flag.
 */
package com.solvotec.logic.game.protocol.events;

import app.events.PusherEvent;

public class RematchResponse extends PusherEvent {

  public boolean response;

  public RematchResponse(boolean response) {
    super("REMATCH_RESPONSE");
    this.response = response;
  }
}
