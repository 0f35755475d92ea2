/*
 * An IS_READY PusherEvent that carries a list of answered questions or a game id; each public
 * constructor fills at most one of them and leaves the other null.
 */
package com.solvotec.logic.game.protocol.events;

import java.util.List;

import app.events.PusherEvent;

public class IsReadyEvent extends PusherEvent {

  public List<QuestionAnswered> answers;

  public String gameId;

  private IsReadyEvent(List<QuestionAnswered> answers, String gameId) {
    super("IS_READY");
    this.answers = answers;
    this.gameId = gameId;
  }

  public IsReadyEvent() {
    this(null, null);
  }

  public IsReadyEvent(List<QuestionAnswered> answers) {
    this(answers, null);
  }

  public IsReadyEvent(String gameId) {
    this(null, gameId);
  }
}
