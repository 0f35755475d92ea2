/*
 * Actions the conversation screen sends to its handler: paging, refresh, opening or deleting a
 * conversation, and opening a profile.
 */
package com.solvotec.ui.chat;

import com.solvotec.ui.chat.drawer.ConversationData;
import com.solvotec.ui.core.scene.BaseSceneHandler;

public interface ConversationSceneHandler extends BaseSceneHandler<ConversationSceneAdapter> {
  void loadMoreConversations();
  void onRefresh();
  void onItemClicked(ConversationData conversationData);

  void onDeleteConversationData(ConversationData data);

  void openProfile(ConversationData item);
}
