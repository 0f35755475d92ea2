/*
 * A payload-free PusherEvent whose event name is REMATCH_BOTH_REQUESTED.
 */
package com.solvotec.logic.game.protocol.events;

import app.events.PusherEvent;

public class RematchBothRequested extends PusherEvent {

  public RematchBothRequested() {
    super("REMATCH_BOTH_REQUESTED");
  }
}
