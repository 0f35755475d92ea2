/*
 * A PONG PusherEvent with no payload; only the event name is set.
 */
package com.solvotec.logic.game.protocol.events;

import app.events.PusherEvent;

public class Pong extends PusherEvent {

  public Pong() {
    super("PONG");
  }
}
