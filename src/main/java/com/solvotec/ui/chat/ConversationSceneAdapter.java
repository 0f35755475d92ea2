/*
 * Callbacks the scene handler uses to push loading state, conversation pages, drawer closing and
 * profile requests to the screen.
 */
package com.solvotec.ui.chat;

import com.solvotec.ui.chat.drawer.ConversationData;
import com.solvotec.ui.core.scene.BaseSceneAdapter;

import java.util.Collection;

public interface ConversationSceneAdapter extends BaseSceneAdapter {
  void isLoading(boolean isLoading);

  void conversationsLoaded(Collection<ConversationData> data, boolean append);
  void onDrawerClosed();

  void openProfile(ConversationData item);
}
