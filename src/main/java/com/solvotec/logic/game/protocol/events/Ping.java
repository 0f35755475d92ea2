/*
 * A PING PusherEvent with no payload; only the event name is set.
 */
package com.solvotec.logic.game.protocol.events;

import app.events.PusherEvent;

public class Ping extends PusherEvent {

  public Ping() {
    super("PING");
  }
}
