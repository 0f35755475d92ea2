/*
 * Immutable set of four timings for match logic, each a long amount paired with its TimeUnit.
 * DEFAULT_CONFIG uses 5 seconds for the ghost delay, 10 for the channel timeout, 5 for the user
 * join timeout and 10 for the socket timeout.
 */
package com.solvotec.logic.game.matchup;

import java.util.concurrent.TimeUnit;

public class MatchLogicBuilderConfig {

  public static final MatchLogicBuilderConfig DEFAULT_CONFIG = new MatchLogicBuilderConfig(
      5, TimeUnit.SECONDS,  // ghostDelay
      10, TimeUnit.SECONDS,  // channelTimeout
      5, TimeUnit.SECONDS,  // userJoinTimeout
      10, TimeUnit.SECONDS  // socketTimeout
  );

  public final long ghostDelay;

  public final TimeUnit ghostDelayUnit;

  public final long channelTimeout;

  public final TimeUnit channelTimeoutUnit;

  public final long userJoinTimeout;

  public final TimeUnit userJoinTimeoutUnit;

  public final long socketTimeout;

  public final TimeUnit socketTimeoutUnit;

  /**
   * Arguments come in pairs of amount then unit, in field order. Nothing is validated, so negative
   * amounts or null units are stored as given; a caller converts with the unit, and for the
   * default config ghostDelayUnit.toMillis(ghostDelay) gives 5000.
   */
  public MatchLogicBuilderConfig(
      long ghostDelay,
      TimeUnit ghostDelayUnit,
      long channelTimeout,
      TimeUnit channelTimeoutUnit,
      long userJoinTimeout,
      TimeUnit userJoinTimeoutUnit,
      long socketTimeout,
      TimeUnit socketTimeoutUnit) {
    this.ghostDelay = ghostDelay;
    this.ghostDelayUnit = ghostDelayUnit;
    this.channelTimeout = channelTimeout;
    this.channelTimeoutUnit = channelTimeoutUnit;
    this.userJoinTimeout = userJoinTimeout;
    this.userJoinTimeoutUnit = userJoinTimeoutUnit;
    this.socketTimeout = socketTimeout;
    this.socketTimeoutUnit = socketTimeoutUnit;
  }

}
