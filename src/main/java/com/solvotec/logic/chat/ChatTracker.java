/*
 * Callbacks reporting chat drawer opening and closing, sent messages and ended sessions.
 */
package com.solvotec.logic.chat;

import java.util.List;

public interface ChatTracker {
  void trackDrawerOpened();
  void trackDrawerClosed(int unreadCount, List<String> playerIds, boolean openingStartedByUser);
  void trackMessageSent(String to, String text, String mode);
  void trackSessionEnded();
}
