/*
 * A payload-free PusherEvent whose event name is SURRENDER.
 */
package com.solvotec.logic.game.protocol.events;

import app.events.PusherEvent;

public class Surrender extends PusherEvent {

  public Surrender() {
    super("SURRENDER");
  }
}
