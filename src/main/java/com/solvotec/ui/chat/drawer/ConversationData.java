/*
 * Plain data for one conversation row, with public mutable fields. Identity is decided by
 * `playerId` alone.
 */
package com.solvotec.ui.chat.drawer;

import android.support.annotation.Nullable;

public class ConversationData {
  public String pictureUrl;
  @Nullable public String myPictureUrl;
  public String playerName;
  public String message;
  public boolean isOnline;
  public String playerId;
  public boolean isUnread;
  public String tournamentCrown;
  public String tournamentLaurel;
  /**
   * Not set by the constructor, so it stays false unless assigned later.
   */
  public boolean isFallback;

  public ConversationData(String pictureUrl, String playerName, String message, boolean isOnline, String playerId, boolean isUnread, String tournamentCrown, String tournamentLaurel) {
    this.pictureUrl = pictureUrl;
    this.playerName = playerName;
    this.message = message;
    this.isOnline = isOnline;
    this.playerId = playerId;
    this.isUnread = isUnread;
    this.tournamentCrown = tournamentCrown;
    this.tournamentLaurel = tournamentLaurel;
  }

  @Override public boolean equals(Object data) {
    if (data == null) {
      return false;
    }
    if (getClass() != data.getClass()) {
      return false;
    }
    // Only the player id is compared: two entries for the same player with different messages
    // count as equal. `hashCode` below uses the same field to stay consistent with this.
    return playerId.equals(((ConversationData) data).playerId);
  }

  @Override public int hashCode() {
    return playerId.hashCode();
  }
}
