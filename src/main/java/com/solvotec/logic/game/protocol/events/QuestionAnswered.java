/*
 * One player's answer for a round, sent as a QUESTION_ANSWERED PusherEvent with value-based
 * equality. noAnswer builds the unanswered form, while equals and hashCode compare the same four
 * fields on top of the superclass checks.
 */
package com.solvotec.logic.game.protocol.events;

import app.events.PusherEvent;

public class QuestionAnswered extends PusherEvent {

  /**
   * If question was not answered, it should be "-1"
   */
  public String answerId;

  /**
   * If question was not answered, it should be 10.0
   */
  public Double answerTime;

  public Integer round;

  public Boolean readyForNextRound;

  /**
   * Creates a new {@link com.solvotec.logic.game.protocol.events.QuestionAnswered} for non-answered
   * case with a specified round.
   *
   * @param round the round to pass
   * @return the question answered
   */
  public static QuestionAnswered noAnswer(int round) {
    // Uses the sentinels given on the fields, answer id "-1" and time 10.0, and marks the player
    // ready for the next round, so an unanswered round still advances.
    return new QuestionAnswered("-1", 10D, round, true);
  }

  public QuestionAnswered(String answerId, Double answerTime, Integer round, Boolean readyForNextRound) {
    super("QUESTION_ANSWERED");
    this.answerId = answerId;
    this.answerTime = answerTime;
    this.round = round;
    this.readyForNextRound = readyForNextRound;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;

    QuestionAnswered that = (QuestionAnswered) o;

    // All four fields must be non-null here; a null field on this object makes equals throw
    // NullPointerException instead of returning false.
    if (!answerId.equals(that.answerId)) return false;
    if (!answerTime.equals(that.answerTime)) return false;
    if (!readyForNextRound.equals(that.readyForNextRound)) return false;
    if (!round.equals(that.round)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Folds the same four fields that equals compares into the superclass hash with the usual
    // multiply-by-31 step; a null field throws here too.
    int result = super.hashCode();
    result = 31 * result + answerId.hashCode();
    result = 31 * result + answerTime.hashCode();
    result = 31 * result + round.hashCode();
    result = 31 * result + readyForNextRound.hashCode();
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("QuestionAnswered{");
    sb.append("answerId='").append(answerId).append('\'');
    sb.append(", answerTime=").append(answerTime);
    sb.append(", round=").append(round);
    sb.append(", readyForNextRound=").append(readyForNextRound);
    sb.append('}');
    return sb.toString();
  }
}
