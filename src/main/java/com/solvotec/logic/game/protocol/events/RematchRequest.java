/*
 * A payload-free PusherEvent whose event name is REMATCH_REQUEST.
 */
package com.solvotec.logic.game.protocol.events;

import app.events.PusherEvent;

public class RematchRequest extends PusherEvent {

  public RematchRequest() {
    super("REMATCH_REQUEST");
  }
}
